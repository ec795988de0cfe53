/*
 * Stand-in for the AdMob SDK, which no registry here serves. There is no ad server: every load
 * reports on the main thread that no ad came, so nothing is ever shown.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** The stand-in's one answer to a load: no ad came (no fill), told later on the main thread. */
public final class NoAdServer {
    public static final int ERROR_CODE_NO_FILL = 3;

    private NoAdServer() {
    }

    public static void reportNoFill(final LoadFailure failure) {
        new Handler(Looper.getMainLooper()).post(
                () -> failure.onFailed(new LoadAdError(ERROR_CODE_NO_FILL, "No ad server: no ad came")));
    }

    public interface LoadFailure {
        void onFailed(LoadAdError error);
    }
}
