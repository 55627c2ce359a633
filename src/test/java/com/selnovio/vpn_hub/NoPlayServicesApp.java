package com.selnovio.vpn_hub;

import android.app.Application;
import android.content.Intent;
import android.content.ServiceConnection;

/**
 * The host's application in tests and the start (robolectric.properties): a device without Play
 * Services, where the advertising-id service that the Facebook banner asks for can't be bound.
 */
public class NoPlayServicesApp extends Application {
    @Override
    public boolean bindService(Intent service, ServiceConnection connection, int flags) {
        return !"com.google.android.gms.ads.identifier.service.START".equals(service.getAction())
                && super.bindService(service, connection, flags);
    }
}
