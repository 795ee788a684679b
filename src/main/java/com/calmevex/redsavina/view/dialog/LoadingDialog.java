/*
 * Inflates dialog_loading with DialogTheme, and in init clears the window background to
 * transparent, so only the layout's own content shows over the screen.
 */
package com.calmevex.redsavina.view.dialog;

import android.content.Context;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.view.base.BaseDialog;

/**
 * A progress spinner on a transparent window.
 */
public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    public int onGetLayout() {
        return R.layout.dialog_loading;
    }

    @Override
    public void init() {
        getWindow().setBackgroundDrawableResource(R.color.transparent);
    }
}
