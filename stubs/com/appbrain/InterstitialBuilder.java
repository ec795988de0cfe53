/*
 * Stand-in for the AppBrain SDK, which no registry here serves. There is no ad server: an
 * interstitial never loads, so show() always answers that nothing was shown and the done callback
 * never runs.
 */
package com.appbrain;

import android.content.Context;

public class InterstitialBuilder {
    private Runnable onDoneCallback;

    private InterstitialBuilder() {
    }

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    /** Runs once a shown interstitial is closed. */
    public InterstitialBuilder setOnDoneCallback(Runnable onDoneCallback) {
        this.onDoneCallback = onDoneCallback;
        return this;
    }

    public InterstitialBuilder preload(Context context) {
        return this;
    }

    /** Returns whether an interstitial was shown: never, as none ever loads. */
    public boolean show(Context context) {
        // Always false, unlike AppBrain's, which can show one.
        return false;
    }
}
