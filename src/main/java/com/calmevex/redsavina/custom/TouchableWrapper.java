/*
 * Wraps child views and reports when a drag starts and ends, without consuming any touch. A
 * listener hears onFocus on the first move of a gesture, and onRelease when that gesture lifts or
 * is cancelled.
 */
package com.calmevex.redsavina.custom;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchableWrapper extends FrameLayout{
    Context context;

    boolean isMoving;
    private OnDispatchTouchEvent onDispatchTouchEvent;

    public interface OnDispatchTouchEvent {
        void onFocus();
        void onRelease();

    }

    public TouchableWrapper(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Trace: DOWN, MOVE, MOVE, UP gives one onFocus and one onRelease. DOWN then UP with no
        // move gives neither, and a null listener just skips the callbacks.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMoving = false;
                Log.e("Map","True");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isMoving){
                    isMoving = false;
                    if(onDispatchTouchEvent != null) {
                        onDispatchTouchEvent.onRelease();
                    }
                }
                Log.e("Map","false");
                break;

            case MotionEvent.ACTION_MOVE:
                if (!isMoving){
                    isMoving = true;
                    if(onDispatchTouchEvent != null) {
                        onDispatchTouchEvent.onFocus();
                    }
                    Log.e("Map","move");
                }
                break;
        }
        // Always passes the event on, so the children still receive every touch as usual.
        return super.dispatchTouchEvent(event);
    }

    public void setOnDispatchTouchEvent(OnDispatchTouchEvent onDispatchTouchEvent) {
        this.onDispatchTouchEvent = onDispatchTouchEvent;
    }
}
