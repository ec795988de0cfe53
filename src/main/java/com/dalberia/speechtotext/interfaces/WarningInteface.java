/*
 * Single-method callback invoked when a confirm action is clicked.
 */
package com.dalberia.speechtotext.interfaces;

public interface WarningInteface {
    void onClickConfirm();
}
