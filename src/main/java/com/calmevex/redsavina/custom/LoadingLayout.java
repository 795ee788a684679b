/*
 * Loading overlay whose background transparency comes from the LoadingLayout styleable and can be
 * changed later; it tags itself with Constant.LOADING_LAYOUT during init.
 */
package com.calmevex.redsavina.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.calmevex.common.resource.common.Constant;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.base.BaseCustomLayout;

public class LoadingLayout extends BaseCustomLayout {

    @BindView(R.id.loading_background)
    View loadingBackground;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getStyleable() {
        return R.styleable.LoadingLayout;
    }

    @Override
    public void init() {
        setTag(Constant.LOADING_LAYOUT);
    }

    @Override
    public void applyTypedArray(TypedArray typedArray) {
        // Index 0 of the LoadingLayout styleable; with no value set, the background stays fully
        // opaque at 1.
        float alpha = typedArray.getFloat(0, 1);

        loadingBackground.setAlpha(alpha);
    }

    /**
     * Only the background's alpha changes, so the layout's own alpha is left as it is.
     */
    @Override
    public void setAlpha(float alpha) {
        loadingBackground.setAlpha(alpha);
    }

    @Override
    public int getLayout() {
        return R.layout.custom_loading_layout;
    }
}
