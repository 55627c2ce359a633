// Stand-in for the HydraSdk VPN SDK (a VPN and sign-in service that can't be had here): an error the backend's API answers.
package com.anchorfree.hydrasdk.exceptions;

public class ApiHydraException extends HydraException {
    private final String content;

    public ApiHydraException(String content, Throwable cause) {
        super(content);
        this.content = content;
        initCause(cause);
    }

    public String getContent() {
        return content;
    }
}
