/*
 * Single-method callback fired on cancellation, usable as a lambda.
 */
package com.dalberia.speechtotext.interfaces;

public interface ICustomDl {
    void onCancel();
}
