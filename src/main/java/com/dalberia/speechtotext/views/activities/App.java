package com.dalberia.speechtotext.views.activities;

import android.app.Application;
import android.graphics.Typeface;

/**
 * The application; loads the bundled Persian font once for the screens that use it.
 */
public class App extends Application {
    public static Typeface iran_yekan_type;

    @Override
    public void onCreate() {
        super.onCreate();
        // Loaded once per process; screens read this static field instead of the asset.
        iran_yekan_type = Typeface.createFromAsset(getAssets(), "fonts/iran_yekan.ttf");
    }
}
