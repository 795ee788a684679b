/*
 * Per-field error callbacks for names, email and password on a login or register form, plus a data
 * refresh.
 */
package com.calmevex.common.view.account.log;

import com.calmevex.common.view.base.MVPView;

public interface LoginRegisterView extends MVPView {
  void onFirstNameError(String message);
  void onLastNameError(String message);
  void refreshData();
  void onEmailError(String message);
  void onPasswordError(String message);
}
