// Stand-in for NetStateDetector's NetStateChangeReceiver: on CONNECTIVITY_ACTION tells the observers
// when the network type differs from the last one it told them.
package com.tianma.netdetector.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class NetStateChangeReceiver extends BroadcastReceiver {

    private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();

    private final List<NetStateChangeObserver> observers = new ArrayList<>();
    private NetworkType lastType;
    /** The application the receiver is registered with (a new Application registers anew). */
    private Context registered;

    public static void registerReceiver(Context context) {
        Context app = context.getApplicationContext();
        if (INSTANCE.registered != app) {
            app.registerReceiver(INSTANCE, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            INSTANCE.registered = app;
            INSTANCE.lastType = null;
        }
    }

    public static void unregisterReceiver(Context context) {
        if (INSTANCE.registered == context.getApplicationContext()) {
            INSTANCE.registered.unregisterReceiver(INSTANCE);
            INSTANCE.registered = null;
            INSTANCE.lastType = null;
        }
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        if (observer != null && !INSTANCE.observers.contains(observer)) {
            INSTANCE.observers.add(observer);
        }
    }

    public static void unregisterObserver(NetStateChangeObserver observer) {
        INSTANCE.observers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkType type = getNetworkType(context);
        if (type == lastType) {
            return;
        }
        lastType = type;
        for (NetStateChangeObserver observer : new ArrayList<>(observers)) {
            if (type == NetworkType.NETWORK_NO) {
                observer.onNetDisconnected();
            } else {
                observer.onNetConnected(type);
            }
        }
    }

    /** Type of the active network: Wi-Fi, NETWORK_UNKNOWN for any other, NETWORK_NO when none is connected. */
    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.NETWORK_WIFI;
        }
        // Any connected network other than Wi-Fi, mobile data included, comes back as
        // NETWORK_UNKNOWN in this stub, unlike NetStateDetector, which reports mobile connections
        // by their generation.
        return NetworkType.NETWORK_UNKNOWN;
    }
}
