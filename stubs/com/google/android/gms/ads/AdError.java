/*
 * Stand-in for the AdMob SDK, which no registry here serves. There is no ad server: every load
 * reports on the main thread that no ad came, so nothing is ever shown.
 */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(int code, String message) {
        // The code is dropped, while the SDK's getCode keeps it.
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
