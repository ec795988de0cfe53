/*
 * A dialog that cannot be cancelled and has one confirm button. Tapping it notifies the
 * WarningInteface listener and closes the dialog. A state of 1 swaps the description and button
 * label for the exit-warning strings; any other state keeps the layout text.
 */
package com.dalberia.speechtotext.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalberia.speechtotext.R;
import com.dalberia.speechtotext.interfaces.WarningInteface;

public class WarningDialog extends Dialog {

    private WarningInteface listener;
    private int state;

    public WarningDialog(@NonNull Context context, WarningInteface listener, int state) {
        super(context);
        this.listener = listener;
        this.state = state;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_warning_dialog);
        // Back and outside taps are ignored, so the confirm button is the only way out and the
        // listener is always given the chance to act.
        setCancelable(false);

        if (state == 1) {
            TextView txt_desc_warning = findViewById(R.id.txt_desc_warning);
            TextView txt_confirm_warning_dialog = findViewById(R.id.txt_confirm_warning_dialog);

            txt_desc_warning.setText(getContext().getResources().getString(R.string.desc_warning_dialog));
            txt_confirm_warning_dialog.setText(getContext().getResources().getString(R.string.exit));
        }

        // The listener may be null; the dialog closes either way.
        findViewById(R.id.layout_confirm).setOnClickListener(view -> {
            if (listener != null)
                listener.onClickConfirm();
            dismiss();
        });
    }
}
