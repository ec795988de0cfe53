/*
 * Keeps one lazily built Retrofit client for the whole process, aimed at Constants.BASEURL. Its
 * callbacks run on the main thread, so they may touch views.
 */
package com.dalberia.speechtotext.connections;

import android.os.Handler;
import android.os.Looper;

import com.dalberia.speechtotext.utilities.Constants;

import retrofit2.Retrofit;

/**
 * One Retrofit on Constants.BASEURL; its callbacks arrive on the main thread.
 */
public class APIClient {
    private static Retrofit retrofit;

    /**
     * Synchronized, so that two threads calling first cannot each build a client; every later call
     * returns the same object.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.BASEURL)
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }
}
