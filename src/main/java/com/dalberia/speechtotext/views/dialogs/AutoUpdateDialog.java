/*
 * A dialog that offers an app update, using the AutoUpdate settings carried by an Ad. Cancel
 * closes it. Update calls Utilities.openAppRating and then closes. Each title, description and
 * button label from the settings replaces the layout's default text only when it is non-empty.
 */
package com.dalberia.speechtotext.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalberia.speechtotext.R;
import com.dalberia.speechtotext.models.Ad;
import com.dalberia.speechtotext.models.AutoUpdate;
import com.dalberia.speechtotext.utilities.Utilities;

public class AutoUpdateDialog extends Dialog {

    /**
     * Defaults to an empty AutoUpdate, so with a null ad the dialog uses the layout texts and
     * stays cancelable.
     */
    private AutoUpdate autoUpdate = new AutoUpdate();

    LinearLayout lCancel_au, lUpdate_au;

    public AutoUpdateDialog(@NonNull Context context, Ad ad) {
        super(context);
        if (ad != null)
            autoUpdate = ad.getAutoUpdate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView; requesting window features after content is set is
        // rejected by Dialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_force_update_dialog);

        // A forced update can't be closed by back or an outside tap; an optional one can.
        setCancelable(!autoUpdate.isAuto_update_isForce());

        lCancel_au = findViewById(R.id.lCancel_force_update);
        lUpdate_au = findViewById(R.id.lUpdate_force);

        // cancel() rather than dismiss(), so an OnCancelListener set by the caller also runs.
        lCancel_au.setOnClickListener(view -> this.cancel());

        lUpdate_au.setOnClickListener(view -> {
            Utilities.openAppRating(getContext());
            this.cancel();
        });

        TextView title_auto_update = findViewById(R.id.title_auto_update);
        TextView desc_auto_update = findViewById(R.id.desc_auto_update);
        TextView cancel_auto_update = findViewById(R.id.title_btn_cancel_auto_update);
        TextView ok_auto_update = findViewById(R.id.title_btn_ok_auto_update);

        // A null or empty server text keeps the wording from layout_force_update_dialog.
        if (autoUpdate.getDialog_title() != null && !autoUpdate.getDialog_title().equalsIgnoreCase("")) {
            title_auto_update.setText(autoUpdate.getDialog_title());
        }

        if (autoUpdate.getDialog_description() != null && !autoUpdate.getDialog_description().equalsIgnoreCase("")) {
            desc_auto_update.setText(autoUpdate.getDialog_description());
        }

        if (autoUpdate.getBotton_ok() != null && !autoUpdate.getBotton_ok().equalsIgnoreCase("")) {
            ok_auto_update.setText(autoUpdate.getBotton_ok());
        }

        if (autoUpdate.getButton_cancel() != null && !autoUpdate.getButton_cancel().equalsIgnoreCase("")) {
            cancel_auto_update.setText(autoUpdate.getButton_cancel());
        }

    }
}
