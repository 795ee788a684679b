/*
 * Signals a received SMS code and a successful code verification.
 */
package com.calmevex.common.view.verification;

import com.calmevex.common.view.base.MVPView;

public interface VerificationView extends MVPView {
  void onSuccessGetSMS(String code);

  void onSuccessVerifyCode();
}
