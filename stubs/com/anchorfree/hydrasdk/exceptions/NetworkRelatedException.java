// Stand-in for the HydraSdk VPN SDK (a VPN and sign-in service that can't be had here): the backend can't be reached.
package com.anchorfree.hydrasdk.exceptions;

public class NetworkRelatedException extends HydraException {
    public NetworkRelatedException(String message) {
        super(message);
    }
}
