/*
 * Dialog that lets the user pick English or Persian. A choice is written to preferences first,
 * then the dialog closes, and then the listener is told, so any listener reading KEY_LANGUAGE
 * already sees the new code. The isForce flag decides whether back or an outside tap may close it
 * without a choice.
 */
package com.dalberia.speechtotext.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import com.dalberia.speechtotext.R;
import com.dalberia.speechtotext.interfaces.LanguageListener;
import com.dalberia.speechtotext.utilities.Constants;
import com.dalberia.speechtotext.utilities.SharedManager;

/**
 * Language chooser: stores the chosen code under "language", then tells the listener. A forced
 * chooser (first launch) cannot be dismissed without a choice.
 */
public class LanguageDialog extends Dialog {

    private LanguageListener listener;
    private boolean isForce;

    public LanguageDialog(@NonNull Context context, LanguageListener listener, boolean isForce) {
        super(context);
        this.listener = listener;
        this.isForce = isForce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_language_dialog);
        // A forced dialog cannot be cancelled, so the only way out is to pick one of the two
        // languages.
        setCancelable(!isForce);

        findViewById(R.id.layout_english).setOnClickListener(view -> choose(Constants.EN));
        findViewById(R.id.layout_persian).setOnClickListener(view -> choose(Constants.FA));
    }

    private void choose(String lang) {
        // The value is stored before dismiss and the callback, so a listener that recreates the
        // activity reads the new language.
        new SharedManager(getContext()).store_string_value(Constants.KEY_LANGUAGE, lang);
        dismiss();
        // A null listener is allowed; the choice is still stored.
        if (listener != null)
            listener.onClickLang(lang);
    }
}
