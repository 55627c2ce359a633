// Stand-in for the HydraSdk VPN SDK (a VPN and sign-in service that can't be had here): a VPN state listener.
package com.anchorfree.hydrasdk.a;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.r;

public interface i {
    void a(r vpnState);

    void a(HydraException error);
}
