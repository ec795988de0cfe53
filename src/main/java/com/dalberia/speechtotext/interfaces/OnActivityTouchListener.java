/*
 * Callback handing over a raw MotionEvent so listeners can read touch coordinates.
 */
package com.dalberia.speechtotext.interfaces;

import android.view.MotionEvent;

public interface OnActivityTouchListener {
    void getTouchCoordinates(MotionEvent ev);
}
