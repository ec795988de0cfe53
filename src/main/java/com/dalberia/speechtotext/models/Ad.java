package com.dalberia.speechtotext.models;

/**
 * The ad configuration the server sends (parsed with Gson): which networks are on, the Base64 ad
 * unit ids, the splash delay in milliseconds and an optional auto-update block.
 */
public class Ad {
    /**
     * Field names must match the server's JSON keys, because Gson fills fields by name. A renamed
     * field silently keeps its default: false, or null.
     */
    private boolean is_google_admob;
    private boolean is_google_appbrain;
    private String admob_app_id;
    private String admob_banner_Id;
    private String admob_interstitial_Id;
    private String admob_rate_id;
    private String admob_native_id;
    private String admob_reward_id;
    private String admob_app_open_id;
    /**
     * Kept as text, exactly as sent. It is null when the key is absent, so callers must parse it
     * and handle null.
     */
    private String timeOut;
    /**
     * Null when the configuration has no update block. MainActivity shows the update dialog only
     * when this is present.
     */
    private AutoUpdate autoUpdate;

    public boolean isIs_google_admob() {
        return is_google_admob;
    }

    public boolean isIs_google_appbrain() {
        return is_google_appbrain;
    }

    public String getAdmob_app_id() {
        return admob_app_id;
    }

    public String getAdmob_banner_Id() {
        return admob_banner_Id;
    }

    public String getAdmob_interstitial_Id() {
        return admob_interstitial_Id;
    }

    public String getAdmob_rate_id() {
        return admob_rate_id;
    }

    public String getAdmob_native_id() {
        return admob_native_id;
    }

    public String getAdmob_reward_id() {
        return admob_reward_id;
    }

    public String getAdmob_app_open_id() {
        return admob_app_open_id;
    }

    public String getTimeOut() {
        return timeOut;
    }

    public AutoUpdate getAutoUpdate() {
        return autoUpdate;
    }
}
