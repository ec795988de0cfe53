/*
 * Stand-in for the consent SDK (User Messaging Platform), which no registry here serves. The
 * consent server can never be reached: an update reports that failure, and ads may not be requested
 * on the strength of a consent that was never given.
 */
package com.google.android.ump;

/** Nothing is sent anywhere, so the parameters are not kept. */
public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        /**
         * The tag is ignored here, while the SDK keeps it.
         */
        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
