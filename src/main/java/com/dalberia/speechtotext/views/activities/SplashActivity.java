/*
 * Runs the launch screen. It records the installed version code, settles the UI language, fetches
 * ad settings from a server, gathers ad consent and then opens MainActivity. When no language is
 * stored, a validation request decides it: a true answer forces FA; otherwise the device locale
 * either picks FA directly or shows a language dialog. Every language path ends in
 * prepare_request, which fetches the ad object when online or goes straight to initial_ad when
 * offline. Network callbacks, dialog listeners and a delayed handler drive the later steps, so
 * they run after onCreate returns. The normal exit is startNextActivity.
 */
package com.dalberia.speechtotext.views.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalberia.speechtotext.R;
import com.dalberia.speechtotext.connections.APIClient;
import com.dalberia.speechtotext.connections.APIInterface;
import com.dalberia.speechtotext.connections.NetworkUtil;
import com.dalberia.speechtotext.models.Ad;
import com.dalberia.speechtotext.utilities.Constants;
import com.dalberia.speechtotext.utilities.LanguageUtil;
import com.dalberia.speechtotext.utilities.SharedManager;
import com.dalberia.speechtotext.utilities.Utilities;
import com.dalberia.speechtotext.utilities.ads.AppOpenManager;
import com.dalberia.speechtotext.views.dialogs.LanguageDialog;
import com.dalberia.speechtotext.views.dialogs.WarningDialog;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";
    TextView title, subTitle;
    APIInterface apiInterface;
    private SharedManager shared;

    //UMP
    private ConsentInformation consentInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_splash);

        // initial must run first because it creates shared, which checkVersionCode and the
        // language lookup below both use.
        initial();
        checkVersionCode();
        empty_objects();

        // A null or empty stored language means none has been chosen yet, and only then is the
        // network validation request made.
        String langAvailable = shared.get_string_value(Constants.KEY_LANGUAGE);
        if (langAvailable == null || langAvailable.isEmpty()) {
            checkValidation();
        } else {
            // The locale is switched before the texts are set again, so getString returns strings
            // for the stored language.
            LanguageUtil.changeLanguage(SplashActivity.this, langAvailable);
            title.setText(getString(R.string.app_name));
            subTitle.setText(getString(R.string.splash_sub_title));

            prepare_request();
        }
    }

    private void initial() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        shared = new SharedManager(this);

        // These four fixed values are written on every launch and overwrite whatever was stored
        // under the same keys.
        shared.store_string_value(Constants.request_one, "//$/8@sf");
        shared.store_string_value(Constants.url_two, "&%1/^*@5");
        shared.store_string_value(Constants.url_one, "z-H&WTlB");
        shared.store_string_value(Constants.request_two, "Mh/dfx@w");

        title = findViewById(R.id.title_splash);
        subTitle = findViewById(R.id.sub_title_splash);
    }

    private void checkVersionCode() {
        //get app version code
        int versionCode;
        // If the package lookup fails, versionCode falls back to 0.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = 0;
        }

        // A stored 0 is treated as the first run and just records the version. Example: with 5
        // stored and 6 installed, the rating-bar flag is reset to false and 6 is stored. A lower
        // or equal installed version leaves both values unchanged.
        if (shared.get_int_value(Constants.key_VersionCode) == 0) {
            shared.store_int_value(Constants.key_VersionCode, versionCode);
        } else if (shared.get_int_value(Constants.key_VersionCode) < versionCode) {
            shared.store_boolean_value(Constants.key_StatClickRatingBar, false);
            shared.store_int_value(Constants.key_VersionCode, versionCode);
        }
    }

    private void checkValidation() {
        // Retrofit delivers these callbacks on the Android main thread, so they can update views
        // and show dialogs.
        apiInterface.checkValidation(Constants.url_validation).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "check validation isSuccessful...!");
                    try {
                        JSONObject jObject = new JSONObject(response.body().string());
                        // getBoolean throws JSONException when the key is missing or not a
                        // boolean, which sends the flow to checkDeviceLang like any other failure.
                        boolean isValid = jObject.getBoolean("is_valid");

                        if (isValid) {
                            // Storing FA here means later launches take the stored-language branch
                            // in onCreate and skip this request.
                            shared.store_string_value(Constants.KEY_LANGUAGE, Constants.FA);
                            changeLanguage();
                            prepare_request();
                        } else {
                            checkDeviceLang();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        checkDeviceLang();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        checkDeviceLang();
                    }
                } else {
                    Log.d(TAG, "check validation Failed...!");
                    checkDeviceLang();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d(TAG, "check validation Failed...!");
                checkDeviceLang();
            }
        });
    }

    private void checkDeviceLang() {
        // Resources.getSystem reads the system configuration, so any locale this app set earlier
        // does not affect the result.
        String lang = Resources.getSystem().getConfiguration().locale.getLanguage();
        // Any language other than FA collapses to EN, so the dialog branch below covers every
        // non-FA device, not only English ones.
        lang = lang.equalsIgnoreCase(Constants.FA) ? Constants.FA : Constants.EN;

        if (lang.equalsIgnoreCase(Constants.EN)) {
            // The listener ignores selected. changeLanguage reads KEY_LANGUAGE from shared
            // storage, so the choice takes effect only if it is stored there by the time this
            // listener runs.
            LanguageDialog languageDialog = new LanguageDialog(this, selected -> {
                changeLanguage();
                prepare_request();
            }, true);
            Window window = languageDialog.getWindow();
            // requireNonNull throws if the dialog has no window, and the dialog is then never
            // shown.
            Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            languageDialog.show();
        } else {
            // FA devices get their language stored and applied without being asked.
            shared.store_string_value(Constants.KEY_LANGUAGE, lang);
            changeLanguage();
            prepare_request();
        }
    }

    private void changeLanguage() {
        String langAvailable = shared.get_string_value(Constants.KEY_LANGUAGE);
        // When nothing is stored, the views keep their current texts.
        if (langAvailable != null && !langAvailable.isEmpty()) {
            LanguageUtil.changeLanguage(SplashActivity.this, langAvailable);
            title.setText(getString(R.string.app_name));
            subTitle.setText(getString(R.string.splash_sub_title));
        }
    }

    private void prepare_request() {

        // Offline, no request is made, and initial_ad works from whatever ad object an earlier
        // launch cached.
        if (NetworkUtil.getInstance(this).haveNetworkConnection()) {
            request_ad_object();
        } else {
            initial_ad();
        }

    }

    private void request_ad_object() {
        String url = Utilities.decryptRequest(getResources().getString(R.string.my_url), this);
        String sha1 = Utilities.get_sign_App(this, "SHA1");
        // If either value is empty, no request is sent and the warning dialog is shown instead.
        if (!url.isEmpty() && !sha1.isEmpty()) {

            // Every "/v3/" segment is replaced after the query is appended. Example: "a/v3/b"
            // becomes "a/v4/b?package=" followed by the package name.
            String url_with_packageName = (url + "?package=" + this.getPackageName()).replace("/v3/", "/v4/");
            // The token encrypts the package name and the signature digest joined by an
            // underscore. Any line breaks in it are stripped before it is added to the request
            // data.
            String token = Utilities.encryptRequest(this.getPackageName() + "_" + sha1, this);
            HashMap<String, String> data = new HashMap<>();
            data.put(Constants.key_pc1, sha1);
            data.put("tn", token.replace("\n", ""));
            data.put(Constants.KEY_VERSION_CODE, String.valueOf(Utilities.getVersionCode(this)));
            data.put(Constants.KEY_VERSION_NAME, Utilities.getVersionName(this));
            data.put(Constants.KEY_S, Constants.KEY_S_VALUE);
            Call<ResponseBody> call_ad = apiInterface.getAdInfo(url_with_packageName, data, this.getPackageName());

            call_ad.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only an unsuccessful HTTP status stops the flow at the warning dialog; a
                    // transport failure in onFailure still continues with initial_ad.
                    if (response.isSuccessful()) {
                        try {
                            Ad ad = Utilities.parse_ad_json(response.body().string());
                            // A null parse result keeps the previously cached ad object. An
                            // IOException also falls through to initial_ad with the cache
                            // unchanged.
                            if (ad != null) {
                                shared.set_ad_object(ad);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        initial_ad();
                    } else {
                        show_warning_ad_dialog();
                        Log.e(TAG, "onResponse: must stay at splash");
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e(TAG, "onFailure!");
                    initial_ad();
                }
            });

        } else {
            Log.e(TAG, "Decrypt url OR SHA1 is null...!");
            show_warning_ad_dialog();
        }

    }

    private void show_warning_ad_dialog() {
        try {

            // The dialog's listener is finish, so dismissing it through that listener closes the
            // splash screen without opening MainActivity.
            WarningDialog warningDialog = new WarningDialog(this, this::finish
                    , 1);
            Window window = warningDialog.getWindow();
            Objects.requireNonNull(window)
                    .setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            warningDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*show ads part*/
    private void initial_ad() {
        // The object is read back from shared storage, so it is either the one just fetched or one
        // cached on an earlier launch.
        Ad ad = shared.get_ad_object();
        if (ad != null) {
            // This check is independent of the AdMob flag, so both setups can run for one ad
            // object.
            if (ad.isIs_google_appbrain()) {
                check_appBrain_instance();
            }

            // A false AdMob flag skips consent and AdMob setup and goes straight to the timed
            // transition. With no ad object at all, the consent path is taken.
            if (ad.isIs_google_admob()) {
                requestAdMobUMP();
            } else {
                showAppOpen();
            }
        } else {
            requestAdMobUMP();
        }

    }

    //UMP consent
    private void requestAdMobUMP() {
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();


        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // When ads can already be requested, the consent update and form are skipped entirely.
        if (consentInformation.canRequestAds()){
            initial_adMob_ads();
        }else {
            consentInformation.requestConsentInfoUpdate(
                    this,
                    params,
                    () -> {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        Log.e(TAG, "requestAdMobUMP: hello");
                        // The form is loaded and shown only if the consent state requires it. The
                        // listener runs afterwards in either case.
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                this,
                                formError -> {
                                    if (formError != null) {
                                        // Consent gathering failed.
                                        Log.w("TAGG", String.format("%s: %s",
                                                formError.getErrorCode(),
                                                formError.getMessage()));
                                    }

                                    // AdMob setup continues even when the form fails, as it does
                                    // after a failed consent update, so every consent outcome
                                    // reaches initial_adMob_ads.
                                    initial_adMob_ads();
                                    Log.e("TAGG", "requestAdMobUMP: gathered admob");

                                }
                        );
                    },
                    requestConsentError -> {
                        Log.w("TAGG", String.format("%so: %s",
                                requestConsentError.getErrorCode(),
                                requestConsentError.getMessage()));
                        initial_adMob_ads();
                    });
        }
    }

    private void initial_adMob_ads() {

        // ad below is a field rather than the local in initial_ad, and initial_ad_object runs
        // before it is read.
        initial_ad_object();
        if (ad != null) {
            try {
                // Each ID arrives Base64-encoded and is decoded as UTF-8. If one decode throws,
                // the stores after it are skipped, but the catch still lets manageAdMobIds run.
                String admobId = new String(Base64.decode(ad.getAdmob_app_id(), Base64.DEFAULT), "UTF-8");
                String admobBanner = new String(Base64.decode(ad.getAdmob_banner_Id(), Base64.DEFAULT), "UTF-8");
                String admobInter = new String(Base64.decode(ad.getAdmob_interstitial_Id(), Base64.DEFAULT), "UTF-8");
                String admobRate = new String(Base64.decode(ad.getAdmob_rate_id(), Base64.DEFAULT), "UTF-8");
                String admobNative = new String(Base64.decode(ad.getAdmob_native_id(), Base64.DEFAULT), "UTF-8");
                String admobReward = new String(Base64.decode(ad.getAdmob_reward_id(), Base64.DEFAULT), "UTF-8");
                String admobAppOpen = new String(Base64.decode(ad.getAdmob_app_open_id(), Base64.DEFAULT), "UTF-8");

                // An empty decoded ID does not overwrite an ID stored earlier under the same key.
                if (!TextUtils.isEmpty(admobId)) {
                    shared.store_string_value(Constants.admob_appId_key_shared, admobId);
                }
                if (!TextUtils.isEmpty(admobBanner)) {
                    shared.store_string_value(Constants.admob_banner_key_shared, admobBanner);
                }
                if (!TextUtils.isEmpty(admobInter)) {
                    shared.store_string_value(Constants.admob_interstitial_id_key_shared, admobInter);
                }
                if (!TextUtils.isEmpty(admobRate)) {
                    shared.store_string_value(Constants.admob_rate_id_key_shared, admobRate);
                }
                if (!TextUtils.isEmpty(admobNative)) {
                    shared.store_string_value(Constants.admob_native_id_key_shared, admobNative);
                }
                if (!TextUtils.isEmpty(admobReward)) {
                    shared.store_string_value(Constants.admob_reward_id_key_shared, admobReward);
                }
                if (!TextUtils.isEmpty(admobAppOpen)) {
                    shared.store_string_value(Constants.admob_app_open_id_key_shared, admobAppOpen);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        manageAdMobIds();
    }

    private void manageAdMobIds() {
        // The Mobile Ads SDK is initialized before the instances are prepared, and showAppOpen
        // runs last so the transition starts only after setup.
        MobileAds.initialize(getApplicationContext());
        check_app_open_instance();
        initialMainActivityBanner();
        check_adMob_instance();
        showAppOpen();
    }




    private void showAppOpen() {
        String timeOut;
        Ad ad = shared.get_ad_object();
        if (ad != null) {
            // A missing or empty timeout in the ad object falls back to the string resource.
            // Either value must parse as a long number of milliseconds.
            if (ad.getTimeOut() != null && !ad.getTimeOut().isEmpty())
                timeOut = ad.getTimeOut();
            else
                timeOut = getString(R.string.timeOut);
        } else {
            timeOut = getString(R.string.timeOut);
        }

        long timeOutLong = Long.parseLong(timeOut);
        // The no-argument Handler posts to the looper of the calling thread, here the main thread,
        // after timeOutLong milliseconds.
        new Handler().postDelayed(() -> {
            // Without an app-open manager, the flow moves on immediately and records that no
            // app-open ad was shown.
            if (appOpenManager != null) {
                appOpenManager.showAdIfAvailable(new AppOpenManager.AppOpenListener() {

                    @Override
                    public void onShowAdState(boolean canShowAppOpenAd) {
                        startNextActivity(canShowAppOpenAd);
                    }

                    @Override
                    public void onShowFullScreen() {
                        // The progress indicator is hidden once the full-screen ad takes over the
                        // screen.
                        findViewById(R.id.progress).setVisibility(View.GONE);
                    }
                });

            } else {
                startNextActivity(false);
            }
        }, timeOutLong);

    }

    private void startNextActivity(boolean canShowAppOpenAd) {
        // Example: when the app-open ad could be shown, the counter is stored as 0; otherwise it
        // is stored as 2. The flag is stored alongside it for later screens to read.
        shared.store_int_value(Constants.key_counter_inner_click_note, canShowAppOpenAd ? 0 : 2);
        shared.store_boolean_value(Constants.key_state_show_app_open, canShowAppOpenAd);
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // finish removes the splash screen from the back stack, so Back in MainActivity does not
        // return here.
        finish();
    }

    /**
     * super is not called, so the default handling that would close this activity never runs while
     * the splash flow is in progress.
     */
    @Override
    public void onBackPressed() {
        //back navigation is disabled on the splash screen
    }
}
