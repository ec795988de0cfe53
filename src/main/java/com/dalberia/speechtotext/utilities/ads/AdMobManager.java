/*
 * Keeps one interstitial ad preloaded for the whole process and shows it on demand. The singleton
 * starts a load as soon as it is built; a load flag prevents overlapping requests, a shown ad is
 * discarded, and closing or failing to show it triggers the next load. Callers learn the outcome
 * through IInterstitialListener: onAdClosed after the ad goes away, or onAdNotLoaded when nothing
 * was ready. checkInterstitial restarts loading when a connection exists and no ad is held or
 * loading.
 */
package com.dalberia.speechtotext.utilities.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalberia.speechtotext.R;
import com.dalberia.speechtotext.connections.NetworkUtil;
import com.dalberia.speechtotext.utilities.Constants;
import com.dalberia.speechtotext.utilities.SharedManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdMobManager {
    private static final String TAG = "AdMobManager";

    private static AdMobManager mInstance = null;
    String mInterstitialId;
    Context mContext;
    AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    SharedManager shared;
    private IInterstitialListener mInterstitialListener;
    boolean isLoading;

    /**
     * Not synchronized. Only the application context of the first caller is kept; an ad is shown on
     * the activity that asks for it.
     */
    public static AdMobManager getInstance(Context mContext) {
        if (mInstance == null) {
            mInstance = new AdMobManager(mContext);
        }
        return mInstance;
    }

    private AdMobManager(Context mContext) {
        shared = new SharedManager(mContext);
        // A stored non-empty unit id takes precedence over the bundled resource; the id is read
        // once here, so a newly stored id applies only after empty_instance lets a fresh instance
        // be built.
        mInterstitialId = !TextUtils.isEmpty(shared.get_string_value(Constants.admob_interstitial_id_key_shared)) ? shared.get_string_value(Constants.admob_interstitial_id_key_shared) : mContext.getResources().getString(R.string.ain);
        this.mContext = mContext.getApplicationContext();
        adRequest = new AdRequest.Builder().build();
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        // Returns while a request is outstanding; both load callbacks reset the flag to allow the
        // next attempt.
        if (isLoading) {
            return;
        }
        // Clearing first means showInterstitialAd reports onAdNotLoaded while a request is in
        // flight.
        mInterstitialAd = null;
        isLoading = true;
        InterstitialAd.load(mContext, mInterstitialId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                isLoading = false;
                mInterstitialAd = interstitialAd;
                Log.e(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e(TAG, loadAdError.getMessage());
                isLoading = false;
                mInterstitialAd = null;
            }
        });
    }

    public void showInterstitialAd(Activity activity, IInterstitialListener mListener) {
        // Kept in a field so the callbacks below notify the most recent caller's listener.
        mInterstitialListener = mListener;
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    if (mInterstitialListener != null) {
                        mInterstitialListener.onAdClosed();
                    }
                    loadInterstitialAd();
                    Log.e(TAG, "onAdDismissedFullScreenContent...");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    if (mInterstitialListener != null) {
                        mInterstitialListener.onAdClosed();
                    }
                    loadInterstitialAd();
                    Log.e(TAG, "onAdFailedToShowFullScreenContent...");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    // Dropped once on screen so a later call cannot show the same object again;
                    // the dismiss callback then loads a replacement.
                    mInterstitialAd = null;
                    Log.e(TAG, "onAdShowedFullScreenContent...");
                }
            });
        } else {
            if (mListener != null) {
                // No load is started on this path; checkInterstitial has to be called to retry.
                mListener.onAdNotLoaded();
            }
        }
    }

    public void checkInterstitial() {
        if (NetworkUtil.getInstance(mContext).haveNetworkConnection()) {
            if (!isLoading && mInterstitialAd == null) {
                loadInterstitialAd();
            }
        }
    }

    public void empty_instance() {
        try {
            // Only the static reference is dropped; a load already in flight still completes on
            // the old object.
            mInstance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface IInterstitialListener {
        void onAdClosed();

        void onAdNotLoaded();
    }
}
