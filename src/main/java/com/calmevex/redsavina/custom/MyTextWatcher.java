/*
 * Text watcher that hides a given error view whenever the watched text is edited and, if a
 * listener was supplied, passes the new text on as a String.
 */
package com.calmevex.redsavina.custom;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.calmevex.redsavina.listener.MyTextWatcherListener;

public class MyTextWatcher implements TextWatcher {

    private View errorView;

    private MyTextWatcherListener listener;

    public MyTextWatcher(View errorView) {
        this.errorView = errorView;
    }

    public MyTextWatcher(View errorView, MyTextWatcherListener listener) {
        this.errorView = errorView;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, including setText calls from code, so any error shown earlier
        // disappears as soon as the text changes.
        errorView.setVisibility(View.GONE);

        if (listener != null) {
            listener.onTextChanged(s.toString());
        }
    }
}
