/*
 * Stand-alone callbacks, not extending MVPView, for an XMPP verification outcome or error.
 */
package com.calmevex.common.view.xmpp;

import com.calmevex.common.model.error.MessageError;

public interface XMPPView {
  void verifySuccess();

  void handleErrorMessage(MessageError message);
}
