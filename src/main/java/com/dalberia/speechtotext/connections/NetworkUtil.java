/*
 * Answers whether the device has an active, connected network, through the system
 * ConnectivityManager.
 */
package com.dalberia.speechtotext.connections;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class NetworkUtil {
    private final ConnectivityManager connectivityManager;

    private NetworkUtil(Context context) {
        // The application context is used so that the manager never holds on to an activity that
        // was passed in.
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static NetworkUtil getInstance(Context context) {
        // No caching: each call makes a fresh wrapper around the system service.
        return new NetworkUtil(context);
    }

    public boolean haveNetworkConnection() {
        // This is null when no network is active, for example in the test's offline(), so the
        // result is then false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
