/*
 * Confirms user name or phone number changes and reports first or last name errors on a profile
 * form.
 */
package com.calmevex.common.view.account.update;

import com.calmevex.common.view.base.MVPView;

public interface UpdateProfileView extends MVPView {
  void onUserNameChanged();

  void onPhoneNumberChanged();

  void onFirstNameError(String text);

  void onLastNameError(String text);
}
