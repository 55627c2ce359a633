// Stand-in for the HydraSdk VPN SDK (a VPN and sign-in service that can't be had here): the user a login answers.
package com.anchorfree.hydrasdk.api.response;

public class User {
}
