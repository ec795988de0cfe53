/*
 * Holds ad state shared by every screen in static fields: lazily created managers for app-open,
 * AdMob and AppBrain ads, the ad settings read from shared storage, and one banner view reused
 * across activities. A subclass calls initial_ad_object first so the network flags are known.
 * initialMainActivityBanner builds and loads the banner, and setupMainBanner later moves it into a
 * layout. showInterstitialAd waits 1.5 seconds behind a progress bar, shows an interstitial from
 * one of two networks and reports the outcome through a listener, while empty_objects resets all
 * this state.
 */
package com.dalberia.speechtotext.views.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dalberia.speechtotext.R;
import com.dalberia.speechtotext.interfaces.ShowInterListener;
import com.dalberia.speechtotext.models.Ad;
import com.dalberia.speechtotext.utilities.Constants;
import com.dalberia.speechtotext.utilities.SharedManager;
import com.dalberia.speechtotext.utilities.Utilities;
import com.dalberia.speechtotext.utilities.ads.AdMobManager;
import com.dalberia.speechtotext.utilities.ads.AppBrainManager;
import com.dalberia.speechtotext.utilities.ads.AppOpenManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BaseActivity extends AppCompatActivity {
    /**
     * Static fields outlive a single activity, so managers and the banner created in one screen
     * are reused by the next until empty_objects clears them.
     */
    public static AdMobManager adMobManager;
    public static AppBrainManager  appBrainManager;
    public static AppOpenManager appOpenManager;
    public static boolean isBannerLoaded = false;
    /**
     * Makes the load callbacks fire only once per reset, even though a loaded banner can call
     * onAdLoaded again on later refreshes.
     */
    public static boolean isFirstLoadBanner = false;
    public static Ad ad;
    public static AdView mAdViewBanner;
    public static BannerCallback callback;

    /**
     * Set in onCreate, so any method that reads or writes stored values must run after it.
     */
    private SharedManager shared;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shared = new SharedManager(this);
    }

    /**
     * Creates the app-open manager only once; later calls from any activity keep the existing
     * instance.
     */
    public void check_app_open_instance() {
        if (appOpenManager == null) {
            appOpenManager = new AppOpenManager(this);
        }
    }

    public void check_adMob_instance() {
        if (adMobManager == null) {
            adMobManager = AdMobManager.getInstance(this);
        }
    }

    public void check_appBrain_instance() {
        if (appBrainManager == null) {
            appBrainManager = AppBrainManager.getInstance(this);
        }
    }

    /**
     * Reads stored settings only when none are cached; a null result leaves ad null, which the
     * other methods treat as AdMob on and AppBrain off.
     */
    public void initial_ad_object() {
        if (ad == null)
            ad = shared.get_ad_object();
    }

    /**
     * Replaces the static banner with a new one on every call, returning early only when settings
     * exist and turn AdMob off.
     */
    public void initialMainActivityBanner() {
        // check if using google ad or not
        if (ad != null && !ad.isIs_google_admob())
            return;

        // Falls back to the bundled resource id when no banner unit id is stored or the stored one
        // is empty.
        String banner_id = shared.get_string_value(Constants.admob_banner_key_shared);
        if (banner_id == null || banner_id.isEmpty())
            banner_id = getResources().getString(R.string.abnt);

        // initializing banner
        mAdViewBanner = new AdView(this);
        mAdViewBanner.setAdUnitId(banner_id);
        mAdViewBanner.setAdSize(Utilities.getAdSize(BaseActivity.this));


        AdRequest adRequest = new AdRequest.Builder().build();
        mAdViewBanner.loadAd(adRequest);

        mAdViewBanner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // Dropping the reference here means setupMainBanner must not run until a later
                // initialMainActivityBanner call succeeds, or it would dereference null.
                mAdViewBanner = null;
                isBannerLoaded = false;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                isBannerLoaded = true;
                // Both the static callback and this activity's own hook are told, but only on the
                // first success after a reset; later refreshes just update isBannerLoaded.
                if (!isFirstLoadBanner) {
                    isFirstLoadBanner = true;
                    if(callback != null) callback.onLoadedBanner();
                    onLoadedBanner();
                }
            }


        });

    }

    /**
     * Requires mAdViewBanner to be non-null. A view can have only one parent, so the banner is
     * detached from a previous activity's layout before being added; the target is emptied first
     * so the banner is its only child.
     */
    public void setupMainBanner(RelativeLayout adsContainer) {
        adsContainer.removeAllViews();
        if (mAdViewBanner.getParent() != null) {
            ((ViewGroup) mAdViewBanner.getParent()).removeView(mAdViewBanner);
        }
        adsContainer.addView(mAdViewBanner);
    }


    public void showInterstitialAd(ShowInterListener listener) {
        // Takes the AdMob path only while the stored "setStateShowInterAdMob" flag is false. A
        // closed AdMob or AppBrain ad sets it true, so the next call skips AdMob and falls to the
        // AppBrain branch, which always resets it to false, making the networks take turns. With no
        // ad object yet, AdMob is assumed and AppBrain is off, matching the banner check.
        if ((ad == null || ad.isIs_google_admob()) && !shared.get_boolean_value(Constants.key_state_show_inter_adMob)) {
            check_adMob_instance();
            Utilities.showProgressBar(this);
            // The listener is not called when the 1500 ms delay ends but only once the ad closes
            // or fails to show.
            new Handler().postDelayed(() -> {
                Utilities.dismissProgress();
                adMobManager.showInterstitialAd(BaseActivity.this, new AdMobManager.IInterstitialListener() {
                    @Override
                    public void onAdClosed() {
                        shared.store_boolean_value(Constants.key_state_show_inter_adMob, true);
                        if (listener != null) {
                            listener.onShowInter(true);
                        }
                    }

                    @Override
                    public void onAdNotLoaded() {
                        // When AdMob has nothing ready, AppBrain is tried only if settings exist
                        // and enable it. Example: flag false, AdMob not loaded, AppBrain shows and
                        // is closed, so the flag becomes true and the next call takes the else
                        // branch.
                        if (ad != null && ad.isIs_google_appbrain()) {
                            check_appBrain_instance();
                            appBrainManager.showAd(BaseActivity.this, new AppBrainManager.IInterstitialListener() {

                                @Override
                                public void onAdClosed() {
                                    shared.store_boolean_value(Constants.key_state_show_inter_adMob, true);
                                    if (listener != null)
                                        listener.onShowInter(true);
                                }

                                @Override
                                public void onAdNotLoaded() {
                                    shared.store_boolean_value(Constants.key_state_show_inter_adMob, false);
                                    if (listener != null)
                                        listener.onShowInter(false);
                                }
                            });
                        } else {
                            shared.store_boolean_value(Constants.key_state_show_inter_adMob, false);
                            if (listener != null) {
                                listener.onShowInter(false);
                            }
                        }

                    }
                });

            }, 1500);
        } else {
            // Reached when AdMob is off or the flag is true; a close and a failure both clear the
            // flag, so the following call tries AdMob again.
            if (ad != null && ad.isIs_google_appbrain()) {
                check_appBrain_instance();
                Utilities.showProgressBar(this);
                new Handler().postDelayed(() -> {
                    Utilities.dismissProgress();
                    appBrainManager.showAd(BaseActivity.this, new AppBrainManager.IInterstitialListener() {

                        @Override
                        public void onAdClosed() {
                            shared.store_boolean_value(Constants.key_state_show_inter_adMob, false);
                            if (listener != null)
                                listener.onShowInter(true);
                        }

                        @Override
                        public void onAdNotLoaded() {
                            shared.store_boolean_value(Constants.key_state_show_inter_adMob, false);
                            if (listener != null)
                                listener.onShowInter(false);
                        }
                    });
                }, 1500);
            } else {
                // Clearing the flag here means a true value left by an earlier close never keeps
                // AdMob skipped once AppBrain is unavailable.
                shared.store_boolean_value(Constants.key_state_show_inter_adMob, false);
                if (listener != null) {
                    listener.onShowInter(false);
                }
            }
        }
    }

    /**
     * Forwards to the AdMob manager only when AdMob is not turned off and a manager already
     * exists; it never creates one.
     */
    public void checkInterstitial(){
        if((ad == null) || ad.isIs_google_admob()){
            if(adMobManager != null){
                adMobManager.checkInterstitial();
            }
        }
    }

     /**
      * Destroys the banner before dropping it, and lets each manager clear its own instance before
      * nulling it, so the next screen starts unloaded. Exceptions are printed and swallowed, so a
      * failure partway leaves the later fields as they were.
      */
     public void empty_objects(){
        try{
            ad = null;
            if (mAdViewBanner != null) {
                mAdViewBanner.destroy();
            }
            mAdViewBanner = null;
            isBannerLoaded = false;
            isFirstLoadBanner = false;
            shared.store_boolean_value(Constants.key_state_show_inter_adMob, false);
            callback = null;
            if(appOpenManager != null){
                appOpenManager.empty_instance();
                appOpenManager = null;
            }
            if(adMobManager != null){
                adMobManager.empty_instance();
                adMobManager = null;
            }
            if(appBrainManager != null){
                appBrainManager.empty_instance();
                appBrainManager = null;
            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Registered through the static callback field and told about the first successful banner
     * load.
     */
    public interface BannerCallback {
        void onLoadedBanner();
    }
    /**
     * Called on the activity whose banner loaded, right after the static callback.
     */
    public void onLoadedBanner() {
        // to be overridden by subclasses
    }

}
