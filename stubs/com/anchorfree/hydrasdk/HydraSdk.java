// Stand-in for the HydraSdk VPN SDK and its backend (a VPN and sign-in service that can't be had
// here): the members the app calls, under their shipped names. The backend's countries are read from
// stubs/hydra-countries.txt; sessions and logins are kept in memory. Every answer is posted to the
// main looper, as a network SDK's would come later. Logins, country lists and session starts fail
// with a NetworkRelatedException while the device has no network.
package com.anchorfree.hydrasdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.anchorfree.hydrasdk.a.b_2;
import com.anchorfree.hydrasdk.a.c;
import com.anchorfree.hydrasdk.a.i;
import com.anchorfree.hydrasdk.api.ClientInfo;
import com.anchorfree.hydrasdk.api.data.Country;
import com.anchorfree.hydrasdk.api.data.ServerCredentials;
import com.anchorfree.hydrasdk.api.response.User;
import com.anchorfree.hydrasdk.exceptions.NetworkRelatedException;
import com.anchorfree.hydrasdk.vpnservice.r;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class HydraSdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<i> stateListeners = new ArrayList<>();
    private static final List<com.anchorfree.hydrasdk.a.f> trafficListeners = new ArrayList<>();
    private static ClientInfo clientInfo;
    private static Context context;

    public static void a(Context context, ClientInfo info) {
        HydraSdk.context = context.getApplicationContext();
        clientInfo = info;
    }

    /** Fails the call with a NetworkRelatedException, and answers true, while the device has no network. */
    private static boolean failedOffline(b_2<?> callback) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            callback.a(new NetworkRelatedException("No network"));
            return true;
        }
        return false;
    }

    public static void a(com.anchorfree.hydrasdk.api.f method, final b_2<User> callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (failedOffline(callback)) {
                    return;
                }
                callback.a(new User());
            }
        });
    }

    public static void countries(final b_2<List<Country>> callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (failedOffline(callback)) {
                    return;
                }
                List<Country> countries = new ArrayList<>();
                try {
                    for (String code : Files.readAllLines(Paths.get("stubs/hydra-countries.txt"), StandardCharsets.UTF_8)) {
                        if (!code.trim().isEmpty()) {
                            countries.add(new Country(code.trim()));
                        }
                    }
                } catch (IOException e) {
                    callback.a(new NetworkRelatedException(e.getMessage()));
                    return;
                }
                callback.a(countries);
            }
        });
    }

    public static void a(i listener) {
        stateListeners.add(listener);
    }

    public static void a(com.anchorfree.hydrasdk.a.f listener) {
        trafficListeners.add(listener);
    }

    public static void a(final SessionConfig config, final b_2<ServerCredentials> callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (failedOffline(callback)) {
                    return;
                }
                state(r.CONNECTED);
                callback.a(new ServerCredentials(config.country));
            }
        });
    }

    public static void a(String reason, final c callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                state(r.DISCONNECTING);
                state(r.IDLE);
                callback.a();
            }
        });
    }

    private static void state(r vpnState) {
        for (i listener : new ArrayList<>(stateListeners)) {
            listener.a(vpnState);
        }
    }
}
