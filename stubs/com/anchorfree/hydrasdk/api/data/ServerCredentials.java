// Stand-in for the HydraSdk VPN SDK (a VPN and sign-in service that can't be had here): the credentials of a started session.
package com.anchorfree.hydrasdk.api.data;

public class ServerCredentials {
    final String country;

    public ServerCredentials(String country) {
        this.country = country;
    }
}
