/*
 * An EditText that sets a regular-weight font from the app assets, whichever of the three
 * constructors inflates it.
 */
package com.dalberia.speechtotext.views.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class RegularEditText extends AppCompatEditText {


    public RegularEditText(Context context) {
        super(context);
        initial(context);
    }

    public RegularEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initial(context);

    }

    public RegularEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial(context);

    }

    /**
     * Reads the asset each time a view is created; the path has to match a file under assets/fonts
     * or creation fails.
     */
    private void initial(Context context) {
        //set the custom font
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/iran_yekan.ttf");
        setTypeface(tf);
    }

}
