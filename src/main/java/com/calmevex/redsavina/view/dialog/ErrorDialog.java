/*
 * Runs ConfirmDialog's whole setup and then hides the right button, so only the left text and
 * listener call stay reachable. setButton1 sets that left button's text.
 */
package com.calmevex.redsavina.view.dialog;

import android.content.Context;
import android.view.View;

import com.calmevex.redsavina.R;

/**
 * One-button message: a ConfirmDialog showing only its left button.
 */
public class ErrorDialog extends ConfirmDialog {

    public ErrorDialog(Context context) {
        super(context);
    }

    @Override
    public void init() {
        // super.init must come first: it wires both buttons, and hiding the right one afterwards
        // leaves the left one working.
        super.init();
        findViewById(R.id.dialog_right_button).setVisibility(View.GONE);
    }

    public void setButton1(String button1) {
        setLeftButton(button1);
    }
}
