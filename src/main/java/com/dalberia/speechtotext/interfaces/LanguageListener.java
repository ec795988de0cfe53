/*
 * Callback receiving a language string when a click reports it.
 */
package com.dalberia.speechtotext.interfaces;

public interface LanguageListener {
    void onClickLang(String lang);
}
