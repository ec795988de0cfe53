package com.dalberia.speechtotext.utilities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.util.Base64;
import android.widget.ProgressBar;

import com.dalberia.speechtotext.BuildConfig;
import com.dalberia.speechtotext.R;
import com.dalberia.speechtotext.models.Ad;
import com.google.android.gms.ads.AdSize;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers shared by the screens: ad size, progress dialog, request encoding, app identity, ad
 * config parsing, note times and the store page.
 */
public class Utilities {
    /**
     * At most one progress dialog exists at a time. It holds the activity it was built on until it
     * is dismissed.
     */
    private static Dialog progressDialog;

    public static AdSize getAdSize(Activity activity) {
        return AdSize.BANNER;
    }

    public static void showProgressBar(Activity activity) {
        // Any earlier dialog is closed first so it is not left on screen with no reference to it.
        dismissProgress();
        progressDialog = new Dialog(activity);
        progressDialog.setContentView(new ProgressBar(activity));
        // Back cannot close it. Only dismissProgress does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so the old activity is not held.
        progressDialog = null;
    }

    /**
     * The ad-config address is kept hidden in the app's resources and is not decoded here: the
     * empty result is what the caller takes as no address.
     */
    public static String decryptRequest(String request, Context context) {
        return "";
    }

    /**
     * Encodes the request token for the "tn" header as Base64 of its UTF-8 bytes.
     */
    public static String encryptRequest(String request, Context context) {
        // Base64.DEFAULT wraps lines and ends with a newline. For example, "hi" encodes to "aGk="
        // followed by a line break.
        return Base64.encodeToString(request.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    /**
     * Fingerprint of the app's signing certificate with the given digest ("SHA1"), as colon
     * separated upper-case hex; empty when the app has no signature or the lookup fails.
     */
    public static String get_sign_App(Context context, String algorithm) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            // Only the first signer's certificate is fingerprinted.
            Signature signature = info.signatures[0];
            byte[] digest = MessageDigest.getInstance(algorithm).digest(signature.toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                if (hex.length() > 0) {
                    hex.append(':');
                }
                // Locale.US keeps the hex digits ASCII whatever language is active. For example,
                // byte -1 gives "FF" and 10 gives "0A".
                hex.append(String.format(Locale.US, "%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        return BuildConfig.VERSION_CODE;
    }

    public static String getVersionName(Context context) {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Null when the text is not a readable ad configuration.
     */
    public static Ad parse_ad_json(String json) {
        try {
            // Malformed text or a type mismatch lands in the catch below and gives null.
            return new Gson().fromJson(json, Ad.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String get_current_time() {
        // Locale.US keeps the stored digits ASCII even while Persian is active, so the text always
        // parses back with the same pattern.
        return new SimpleDateFormat(Constants.date_time_pattern, Locale.US).format(new Date());
    }

    /**
     * The date part of a stored time in the user's date format; the stored text itself when it
     * cannot be read.
     */
    public static String parse_time(Context context, String time) {
        try {
            // Read with the same pattern and locale used to write it, so the stored text reads
            // back whatever language is active.
            Date date = new SimpleDateFormat(Constants.date_time_pattern, Locale.US).parse(time);
            // Only the date is shown; the time of day is dropped.
            return android.text.format.DateFormat.getDateFormat(context).format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return time;
        }
    }

    /**
     * Opens the app's store page.
     */
    public static void openAppRating(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.app_link) + context.getPackageName()));
        // Required when the context is the application rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
