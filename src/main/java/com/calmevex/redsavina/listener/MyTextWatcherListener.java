/*
 * Callback that receives a changed text value as a plain String.
 */
package com.calmevex.redsavina.listener;

public interface MyTextWatcherListener {
    void onTextChanged(String newText);
}
