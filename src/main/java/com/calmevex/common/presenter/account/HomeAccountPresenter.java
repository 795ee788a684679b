/*
 * Declares the account screen's presenter actions: loading the option and policy lists, uploading
 * a profile image and logging out.
 */
package com.calmevex.common.presenter.account;

import android.content.Context;

import com.calmevex.common.presenter.base.MVPPresenter;

public interface HomeAccountPresenter extends MVPPresenter {

    void getAccountOptionList();
    void getAccountPolicyList();
    void uploadImage(Context context, String imagePath);
    void logout();
}
