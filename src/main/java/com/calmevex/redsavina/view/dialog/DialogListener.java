package com.calmevex.redsavina.view.dialog;

/**
 * Receives the clicks of a dialog's left and right buttons.
 */
public interface DialogListener {
    void onButtonLeftClicked();

    void onButtonRightClicked();
}
