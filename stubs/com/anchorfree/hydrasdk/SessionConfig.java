// Stand-in for the HydraSdk VPN SDK (a VPN and sign-in service that can't be had here): a session's settings.
package com.anchorfree.hydrasdk;

public class SessionConfig {
    final String country;
    final String reason;

    SessionConfig(String country, String reason) {
        this.country = country;
        this.reason = reason;
    }

    /** Builder: b(country), a(reason), b() builds. */
    public static class a_2 {
        private String country;
        private String reason;

        public a_2 b(String country) {
            this.country = country;
            return this;
        }

        public a_2 a(String reason) {
            this.reason = reason;
            return this;
        }

        public SessionConfig b() {
            return new SessionConfig(country, reason);
        }
    }
}
