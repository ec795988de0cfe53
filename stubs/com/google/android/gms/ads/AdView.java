/*
 * Stand-in for the AdMob SDK, which no registry here serves. There is no ad server: every load
 * reports on the main thread that no ad came, so nothing is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view that stays empty. */
public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /** No ad is ever requested from a server, so the unit id is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** After this, a load under way reports to no one. */
    public void destroy() {
        adListener = null;
    }

    public void loadAd(AdRequest request) {
        // Always fails with no fill, where the SDK would fetch an ad.
        NoAdServer.reportNoFill(error -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(error);
            }
        });
    }
}
