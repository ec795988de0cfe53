package com.dalberia.speechtotext.utilities;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies a language code ("en", "fa") to the context's resources and to the default locale.
 */
public class LanguageUtil {
    public static void changeLanguage(Context context, String lang) {
        Locale locale = new Locale(lang);
        // Also changes the process default locale, which other locale-dependent formatting then
        // follows.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Only these resources change. Views already inflated keep their text until the screen is
        // recreated.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
