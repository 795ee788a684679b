/*
 * Stand-in for ScrollUtils of com.github.ksoichiro:android-observablescrollview: the published
 * artifact is built on the old support library and cannot be used with AndroidX here.
 */
package com.github.ksoichiro.android.observablescrollview;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * The two helpers FoodDetailsActivity and the old RestaurantDetailsActivity call.
 */
public final class ScrollUtils {

    private ScrollUtils() {
    }

    /**
     * Clamps value to the range from minValue to maxValue.
     */
    public static float getFloat(final float value, final float minValue, final float maxValue) {
        return Math.min(maxValue, Math.max(minValue, value));
    }

    /**
     * Runs the runnable once, after the next layout pass of the view.
     */
    public static void addOnGlobalLayoutListener(final View view, final Runnable runnable) {
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                runnable.run();
            }
        });
    }
}
