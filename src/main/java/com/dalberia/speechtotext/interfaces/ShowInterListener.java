/*
 * Single-method callback carrying one boolean, the isShow flag.
 */
package com.dalberia.speechtotext.interfaces;

public interface ShowInterListener {
    void onShowInter(boolean isShow);
}
