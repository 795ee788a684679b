/*
 * Gesture listener that reports each single tap-up as handled, so GestureDetector.onTouchEvent
 * returns true for that event.
 */
package com.calmevex.redsavina.custom.counter;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SingleTapConfirms extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
