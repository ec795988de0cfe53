/*
 * Stand-in for the consent SDK (User Messaging Platform), which no registry here serves. The
 * consent server can never be reached: an update reports that failure, and ads may not be requested
 * on the strength of a consent that was never given.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    /** No form can be loaded: the listener hears at once that gathering failed. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        // The SDK passes null when no form is needed, but this stub never does.
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(FormError.unreachable()));
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
