/*
 * Presenter contract for a profile screen: validate and save a user's name, and update the phone
 * number.
 */
package com.calmevex.common.presenter.account.update;

import com.calmevex.common.presenter.base.MVPPresenter;

public interface UpdateProfilePresenter extends MVPPresenter {

    boolean  validateUserName( String firstName, String lastName);
    void updatePhoneNumber(String phoneNumber);

}
