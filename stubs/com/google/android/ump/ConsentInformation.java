/*
 * Stand-in for the consent SDK (User Messaging Platform), which no registry here serves. The
 * consent server can never be reached: an update reports that failure, and ads may not be requested
 * on the strength of a consent that was never given.
 */
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    ConsentInformation() {
    }

    /** No consent was ever gathered, so requests are not allowed on its account. */
    public boolean canRequestAds() {
        return false;
    }

    /**
     * This always reports failure, unlike the real SDK, which queries the consent server first.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(
                () -> onFailure.onConsentInfoUpdateFailure(FormError.unreachable()));
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
