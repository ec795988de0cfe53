/*
 * Stand-in for the AdMob SDK, which no registry here serves. There is no ad server: every load
 * reports on the main thread that no ad came, so nothing is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
        // nothing to start: there is no ad server
    }
}
