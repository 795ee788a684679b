/*
 * Keeps the texts and listener in fields that init copies into the dialog_confirm views. init
 * reads them only once, so setters called after it has run change nothing on screen. Each button
 * click dismisses first and then, when a listener is set, reports which side was pressed.
 * ErrorDialog reuses this same setup.
 */
package com.calmevex.redsavina.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.view.base.BaseDialog;

/**
 * Two-button question. Either button closes the dialog, then tells the listener, when one is set,
 * which one was clicked. The title shows only when one is set.
 */
public class ConfirmDialog extends BaseDialog {
    private String title;
    private String message;
    private String leftButton;
    private String rightButton;
    /**
     * Optional: with none set, the buttons only close the dialog.
     */
    private DialogListener listener;

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    public int onGetLayout() {
        return R.layout.dialog_confirm;
    }

    @Override
    public void init() {
        TextView titleTxt = findViewById(R.id.dialog_title);
        // A null title leaves the title view at whatever visibility the layout gives it.
        if (title != null) {
            titleTxt.setText(title);
            titleTxt.setVisibility(View.VISIBLE);
        }
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        TextView leftBtn = findViewById(R.id.dialog_left_button);
        leftBtn.setText(leftButton);
        // dismiss runs before the listener, so a listener that opens another dialog does so after
        // this one has begun closing.
        leftBtn.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onButtonLeftClicked();
        });
        TextView rightBtn = findViewById(R.id.dialog_right_button);
        rightBtn.setText(rightButton);
        rightBtn.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onButtonRightClicked();
        });
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setLeftButton(String leftButton) {
        this.leftButton = leftButton;
    }

    public void setRightButton(String rightButton) {
        this.rightButton = rightButton;
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }
}
