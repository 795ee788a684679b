/*
 * Callback run by the login and register dialog right after it closes on success.
 */
package com.calmevex.redsavina.view.account.log;

public interface LoginRegisterSuccessListener {
    void onSuccess();
}
