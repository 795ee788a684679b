/*
 * Builds a LinearLayout that inflates a layout chosen by the subclass into itself and binds its
 * views with ButterKnife. When XML attributes are given, it then reads them through the subclass's
 * styleable array, and it calls init last. Each subclass supplies the layout, the styleable, the
 * attribute handling and the setup step. All four run inside this super constructor, so subclass
 * field initializers have not run yet when they are called.
 */
package com.calmevex.redsavina.custom.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public abstract class BaseCustomLayout extends LinearLayout {

    public BaseCustomLayout(Context context) {
        super(context);
        // Inflation and binding come first, so the views already exist when applyTypedArray and
        // init touch them.
        onCreateView();
        init();
    }

    public BaseCustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreateView();
        // Both zeros mean no default style attribute and no default style resource, so values come
        // only from the XML attributes and the theme.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                getStyleable(),
                0, 0
        );

        try {
            applyTypedArray(a);
        } finally {
            // Recycling in finally returns the TypedArray to the pool even when applyTypedArray
            // throws.
            a.recycle();
        }
        init();
    }

    /**
     * Inflates the layout into this view and binds its views.
     */
    private void onCreateView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's content is added under this view and inflate
        // returns this view itself, so the binding searches this view's subtree.
        View v = inflater.inflate(getLayout(), this, true);
        ButterKnife.bind(this, v);
    }

    public abstract int getLayout();

    public abstract int[] getStyleable();

    public abstract void applyTypedArray(TypedArray a);

    public abstract void init();

}
