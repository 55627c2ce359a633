// Stand-in for the HydraSdk VPN SDK (a VPN and sign-in service that can't be had here): a login method; a() is the anonymous one.
package com.anchorfree.hydrasdk.api;

public class f {
    public static f a() {
        return new f();
    }
}
