package com.dalberia.speechtotext.models;

/**
 * The auto-update block of the ad configuration: the update prompt's texts and whether it is forced.
 */
public class AutoUpdate {
    private boolean auto_update_isForce;
    private String dialog_title;
    private String dialog_description;
    /**
     * Spelled exactly as the JSON key. Gson fills fields by name, so a renamed field would stay
     * null.
     */
    private String botton_ok;
    private String button_cancel;

    public boolean isAuto_update_isForce() {
        return auto_update_isForce;
    }

    public String getDialog_title() {
        return dialog_title;
    }

    public String getDialog_description() {
        return dialog_description;
    }

    public String getBotton_ok() {
        return botton_ok;
    }

    public String getButton_cancel() {
        return button_cancel;
    }
}
