// Stand-in for the HydraSdk VPN SDK (a VPN and sign-in service that can't be had here): the callback of a call that answers a value.
package com.anchorfree.hydrasdk.a;

import com.anchorfree.hydrasdk.exceptions.HydraException;

public interface b_2<T> {
    void a(T value);

    void a(HydraException error);
}
