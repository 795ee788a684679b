/*
 * Contract for a presenter that sends an XMPP verification message.
 */
package com.calmevex.common.presenter.xmpp;

import com.calmevex.common.model.request.XMPPVerifyMessage;

public interface XMPPPresenter {

    void verifyVisibility(XMPPVerifyMessage xmppVerifyMessage);
}
