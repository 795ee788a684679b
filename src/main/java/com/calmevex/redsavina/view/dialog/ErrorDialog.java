package com.calmevex.redsavina.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.view.base.BaseDialog;

/**
 * One-button message. The button closes the dialog and, when a listener is set, reports a left
 * click. The title shows only when one is set.
 */
public class ErrorDialog extends BaseDialog {
    private String title;
    private String message;
    private String button1;
    private DialogListener listener;

    public ErrorDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    public int onGetLayout() {
        return R.layout.dialog_error;
    }

    @Override
    public void init() {
        TextView titleTxt = findViewById(R.id.dialog_title);
        if (title != null) {
            titleTxt.setText(title);
            titleTxt.setVisibility(View.VISIBLE);
        }
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        TextView button = findViewById(R.id.dialog_button1);
        button.setText(button1);
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onButtonLeftClicked();
        });
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setButton1(String button1) {
        this.button1 = button1;
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }
}
