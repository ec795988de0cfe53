/*
 * Loads and shows an app-open ad for a given activity. Construction resolves the ad unit id,
 * preferring the stored value over the bundled resource, and starts a portrait load; fetchAd skips
 * loading while an ad is cached. showAdIfAvailable shows the cached ad on the constructor's
 * activity and reports through AppOpenListener: true after dismissal, false when nothing could be
 * shown or showing failed, and onShowFullScreen once it appears.
 */
package com.dalberia.speechtotext.utilities.ads;

import android.app.Activity;
import android.util.Log;

import com.dalberia.speechtotext.R;
import com.dalberia.speechtotext.utilities.Constants;
import com.dalberia.speechtotext.utilities.SharedManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager {
    /**
     * Static, so every instance shares it and each constructor overwrites the value used by all.
     */
    private static String AD_UNIT_ID = "";
    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Also static: while any instance's ad is on screen, other instances refuse to show.
     */
    private static boolean isShowingAd = false;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public long loadTime = 0;
    private final Activity activity;

    public AppOpenManager(Activity activity) {
        this.activity = activity;
        AD_UNIT_ID = new SharedManager(activity).get_string_value(Constants.admob_app_open_id_key_shared);
        if (AD_UNIT_ID == null || AD_UNIT_ID.isEmpty()) {
            AD_UNIT_ID = activity.getString(R.string.aoa);
        }
        fetchAd(activity);
    }

    public void fetchAd(Activity activity) {
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                Log.e(LOG_TAG, "onAdLoaded...!");
                appOpenAd = ad;
                // Milliseconds since the epoch at which the cached ad arrived.
                loadTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e(LOG_TAG, "onAdFailedToLoad...! " + loadAdError.getMessage());
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        // The loading activity is the argument, while showing uses the activity passed to the
        // constructor.
        AppOpenAd.load(activity, AD_UNIT_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    public void showAdIfAvailable(final AppOpenListener listener) {
        Log.e(LOG_TAG, isShowingAd + ", isAdAvailable: " + isAdAvailable());
        if (!isShowingAd && isAdAvailable()) {
            Log.e(LOG_TAG, "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    if (listener != null) {
                        listener.onShowAdState(true);
                    }
                    // Only dismissal clears the cached ad and the showing flag, letting the next
                    // fetchAd start a new load.
                    appOpenAd = null;
                    isShowingAd = false;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // The cached ad is kept on this path, so fetchAd will not replace it until it
                    // is dismissed or emptied.
                    if (listener != null) {
                        listener.onShowAdState(false);
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                    if (listener != null) {
                        listener.onShowFullScreen();
                    }
                }
            };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(activity);
        } else {
            Log.e(LOG_TAG, "Can not show ad.");
            if (listener != null) {
                listener.onShowAdState(false);
            }
        }
    }

    public interface AppOpenListener {
        void onShowFullScreen();

        void onShowAdState(boolean wasShowed);
    }

    public void empty_instance() {
        try {
            appOpenAd = null;
            // Clears the static id for every instance as well as this instance's cached ad.
            AD_UNIT_ID = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
