/*
 * Stand-in for the consent SDK (User Messaging Platform), which no registry here serves. The
 * consent server can never be reached: an update reports that failure, and ads may not be requested
 * on the strength of a consent that was never given.
 */
package com.google.android.ump;

public class FormError {
    public static final int INTERNET_ERROR = 2;

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    static FormError unreachable() {
        return new FormError(INTERNET_ERROR, "The consent server could not be reached");
    }
}
