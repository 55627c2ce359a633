// Stand-in for the HydraSdk VPN SDK (a VPN and sign-in service that can't be had here): an error of the VPN service, by code.
package com.anchorfree.hydrasdk.exceptions;

public class VPNException extends HydraException {
    private final int code;

    public VPNException(int code) {
        super("VPN error " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
