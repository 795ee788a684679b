/*
 * Edit text that watches its own changes and passes the new full text as a String to at most one
 * listener.
 */
package com.calmevex.redsavina.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText implements TextWatcher {
    private OnTextChangeListener listener;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Watching itself means every change, including a setText from code, reaches
        // onTextChanged.
        this.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With no listener set changes are ignored; setting another listener replaces the previous
        // one.
        if (listener != null) {
            listener.onTextChanged(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setTextChangeListener(OnTextChangeListener listener) {
        this.listener = listener;
    }

    public interface OnTextChangeListener {
        void onTextChanged(String text);
    }
}
