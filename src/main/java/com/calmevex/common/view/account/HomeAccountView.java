/*
 * Callbacks the account screen's presenter calls to push option and policy lists, report an
 * uploaded image name and confirm logout.
 */
package com.calmevex.common.view.account;

import com.calmevex.common.model.ui.AccountOption;
import com.calmevex.common.view.base.MVPView;

import java.util.List;

public interface HomeAccountView extends MVPView {
  void setAccountOptionList(List<AccountOption> options);

  void setAccountPolicyList(List<AccountOption> policy);

  void onSuccessUploadFile(String imageName);

  void onLogoutSuccess();
}
