// Stand-in for the HydraSdk VPN SDK (a VPN and sign-in service that can't be had here): a traffic listener (bytes received, sent).
package com.anchorfree.hydrasdk.a;

public interface f {
    void a(long rx, long tx);
}
