/*
 * Typed wrappers over one private SharedPreferences file, plus Gson storage of an Ad as JSON. A
 * single editor is created once and reused; each store call applies immediately in memory while
 * the disk write happens asynchronously. Missing keys read back as 0, the empty string or false.
 */
package com.dalberia.speechtotext.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.dalberia.speechtotext.models.Ad;
import com.google.gson.Gson;

public class SharedManager {
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private String shared_name = "speech_to_text";

    @SuppressLint("CommitPrefEdits")
    public SharedManager(Context context) {
        pref = context.getSharedPreferences(shared_name, Context.MODE_PRIVATE);
        // The suppression covers the editor kept open here; every setter calls apply itself.
        editor = pref.edit();
    }

    public void store_int_value(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    public int get_int_value(String key) {
        return pref.getInt(key, 0);
    }

    public void store_string_value(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public String get_string_value(String key) {
        return pref.getString(key, "");
    }

    public void store_boolean_value(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean get_boolean_value(String key) {
        return pref.getBoolean(key, false);
    }

    public void set_ad_object(Ad mObject) {
        Gson gson = new Gson();
        String json = gson.toJson(mObject);
        editor.putString(Constants.key_ad_object, json);
        editor.apply();
    }

    public Ad get_ad_object() {
        Gson gson = new Gson();
        String json = pref.getString(Constants.key_ad_object, "");
        // With nothing stored the JSON is empty and Gson returns null, so callers must handle a
        // null Ad.
        return gson.fromJson(json, Ad.class);
    }
}
