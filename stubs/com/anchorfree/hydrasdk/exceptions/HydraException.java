// Stand-in for the HydraSdk VPN SDK (a VPN and sign-in service that can't be had here): any error of the SDK.
package com.anchorfree.hydrasdk.exceptions;

public class HydraException extends Exception {
    public HydraException(String message) {
        super(message);
    }
}
