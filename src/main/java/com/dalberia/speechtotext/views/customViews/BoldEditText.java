/*
 * An EditText that applies a bold font from the app assets in every constructor. It also rewrites
 * the keyboard's editor action so the IME usually shows a Next key and always shows an action on
 * Enter.
 */
package com.dalberia.speechtotext.views.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class BoldEditText extends AppCompatEditText {

    public BoldEditText(Context context) {
        super(context);
        initial(context);
    }

    public BoldEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initial(context);
    }

    public BoldEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial(context);
    }

    /**
     * Loads the font from assets again for each instance; all three constructors route here after
     * super.
     */
    private void initial(Context context) {
        //set the custom font
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/iran_yekan_bold.ttf");
        setTypeface(tf);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Isolates the action bits. The test is bitwise against NEXT (5): DONE (6 & 5 = 4) passes
        // and is turned into NEXT, while only unspecified (0) and GO (2) are left as they were.
        int imeActions = outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION;
        if ((imeActions & EditorInfo.IME_ACTION_NEXT) != 0) {
            // clear the existing action
            outAttrs.imeOptions ^= imeActions;
            // set the NEXT action
            outAttrs.imeOptions |= EditorInfo.IME_ACTION_NEXT;
        }
        if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            // Dropping this flag makes the Enter key carry the action even on multi-line fields.
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        return connection;
    }
}
