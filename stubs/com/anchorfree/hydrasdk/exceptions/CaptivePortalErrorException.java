// Stand-in for the HydraSdk VPN SDK (a VPN and sign-in service that can't be had here): a captive portal holds the network.
package com.anchorfree.hydrasdk.exceptions;

public class CaptivePortalErrorException extends HydraException {
    public CaptivePortalErrorException() {
        super("Captive portal");
    }
}
