package com.dalberia.speechtotext.utilities.ads;

import android.content.Context;

import com.appbrain.InterstitialBuilder;

/**
 * Process-wide singleton over one preloaded AppBrain interstitial, in the manner of AdMobManager.
 */
public class AppBrainManager {
    private static AppBrainManager mInstance = null;
    private final InterstitialBuilder interstitialBuilder;
    private IInterstitialListener mInterstitialListener;

    public static AppBrainManager getInstance(Context mContext) {
        if (mInstance == null) {
            mInstance = new AppBrainManager(mContext);
        }
        return mInstance;
    }

    private AppBrainManager(Context mContext) {
        // The done callback reads whichever listener is current, so only the latest showAd caller
        // hears the close.
        interstitialBuilder = InterstitialBuilder.create().setOnDoneCallback(() -> {
            if (mInterstitialListener != null) {
                mInterstitialListener.onAdClosed();
            }
        }).preload(mContext.getApplicationContext());
    }

    /**
     * The ad is shown on the given activity. The listener hears onAdClosed once a shown ad is
     * closed, or onAdNotLoaded at once when none could be shown.
     */
    public void showAd(Context activity, IInterstitialListener mListener) {
        mInterstitialListener = mListener;
        // When nothing can be shown, onAdNotLoaded goes at once, and only to a non-null listener.
        if (!interstitialBuilder.show(activity) && mListener != null) {
            mListener.onAdNotLoaded();
        }
    }

    public void empty_instance() {
        // The next getInstance builds and preloads a fresh interstitial on the application
        // context.
        mInstance = null;
    }

    public interface IInterstitialListener {
        void onAdClosed();

        void onAdNotLoaded();
    }
}
