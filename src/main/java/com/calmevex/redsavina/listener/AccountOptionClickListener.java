/*
 * Callback through which a screen receives the account option a user tapped.
 */
package com.calmevex.redsavina.listener;

import com.calmevex.common.model.ui.AccountOption;

public interface AccountOptionClickListener {
    void onOptionClicked(AccountOption accountOption);
}
