/*
 * Declares two validate overloads: one for login with email and password, one adding first and
 * last names for registration.
 */
package com.calmevex.common.presenter.account.log;

import com.calmevex.common.presenter.base.MVPPresenter;

public interface LoginRegisterPresenter extends MVPPresenter {

    boolean validate(String email, String password);
    boolean validate(String email, String password, String firstName, String lastName);
}
