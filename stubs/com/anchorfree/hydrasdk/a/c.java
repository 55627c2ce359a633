// Stand-in for the HydraSdk VPN SDK (a VPN and sign-in service that can't be had here): the callback of a call that answers nothing.
package com.anchorfree.hydrasdk.a;

import com.anchorfree.hydrasdk.exceptions.HydraException;

public interface c {
    void a();

    void a(HydraException error);
}
