package com.calmevex.redsavina.view.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

/**
 * Base dialog. The layout is set, bound and initialised at the first show(), so values given
 * through setters after construction are ready when init() runs.
 */
public abstract class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onGetLayout());
        ButterKnife.bind(this);
        init();
    }

    public abstract int onGetLayout();

    public abstract void init();
}
