/*
 * A star-rating dialog that handles touches on the RatingBar itself. On the first finger release,
 * the tap position becomes a 1–5 rating. After half a second, low ratings go to the RatingApp
 * listener and 5 stars go to Utilities.openAppRating. The click is then recorded in SharedManager
 * and the dialog closes. onCreate must run before any touch, since it creates shared and attaches
 * the touch listener.
 */
package com.dalberia.speechtotext.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

import com.dalberia.speechtotext.R;
import com.dalberia.speechtotext.interfaces.RatingApp;
import com.dalberia.speechtotext.utilities.Constants;
import com.dalberia.speechtotext.utilities.SharedManager;
import com.dalberia.speechtotext.utilities.Utilities;

public class RatingDialog extends Dialog implements View.OnTouchListener {

    private RatingApp listener;
    private ProgressBar exitDialogBannerProgress;

    private RatingBar ratingBar;
    private SharedManager shared;
    /**
     * Latches after the first release, so only one delayed action is ever posted per dialog.
     */
    private boolean isRated;

    public RatingDialog(@NonNull Context context, RatingApp listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_rating_dialog);

        initialViews();

        shared = new SharedManager(getContext());

        exitDialogBannerProgress.setVisibility(View.GONE);
        ratingBar.setOnTouchListener(this);

    }


    private void initialViews() {
        ratingBar = findViewById(R.id.ratingBar);
        exitDialogBannerProgress = findViewById(R.id.exitDialogBannerProgress);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (v.getId() == R.id.ratingBar) {
            // Only the first release rates; a second one before the dialog closes is ignored.
            if (event.getAction() == MotionEvent.ACTION_UP && !isRated) {
                isRated = true;
                // The X fraction of the bar width is scaled to five and then offset by one. For
                // example, a tap at 55% gives 0.55 × 5 = 2.75, which truncates to 2, plus 1 = 3
                // stars.
                final int rating = (int) ((event.getX() / ratingBar.getWidth()) * 5) + 1;
                ratingBar.setRating(rating);
                Log.e("stars", rating + " ");

                // The 500 ms delay lets the filled stars show before the dialog closes; the
                // Handler runs on the touch thread's looper.
                new Handler().postDelayed(() -> {
                    if (rating <= 4) {
                        if (listener != null)
                            listener.OnClickRating();
                    }else
                        Utilities.openAppRating(getContext());

                    // Stored for every rating, low or high.
                    shared.store_boolean_value(Constants.key_StatClickRatingBar,true);
                    dismiss();
                }, 500);
                v.setPressed(false);

            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setPressed(true);
            }
            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.setPressed(false);
            }
            // Consumes every event on the bar, so RatingBar's own dragging never runs; the pressed
            // state is kept by hand above.
            return true;

        }

        return false;
    }

}
