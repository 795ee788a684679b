/*
 * No-argument callback used to report a successful profile update.
 */
package com.calmevex.redsavina.listener;

public interface UpdateProfileListener {
    void onSuccess();
}
