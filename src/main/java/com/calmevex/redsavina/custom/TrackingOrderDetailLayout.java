/*
 * Custom view that only supplies the custom_tracking_order_details layout resource. Its setup and
 * attribute hooks do nothing and it declares no styleable attributes, so it has no state or
 * behaviour of its own.
 */
package com.calmevex.redsavina.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.base.BaseCustomLayout;

public class TrackingOrderDetailLayout extends BaseCustomLayout {

    public TrackingOrderDetailLayout(Context context) {
        super(context);
    }

    public TrackingOrderDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {

    }

    @Override
    public void applyTypedArray(TypedArray typedArray) {

    }

    @Override
    public int getLayout() {
        return R.layout.custom_tracking_order_details;
    }

    @Override
    public int[] getStyleable() {
        return new int[0];
    }
}
