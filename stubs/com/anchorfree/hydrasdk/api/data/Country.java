// Stand-in for the HydraSdk VPN SDK (a VPN and sign-in service that can't be had here): a country the backend serves.
package com.anchorfree.hydrasdk.api.data;

public class Country {
    private final String country;

    public Country(String country) {
        this.country = country;
    }

    /** The ISO code. */
    public String getCountry() {
        return country;
    }
}
