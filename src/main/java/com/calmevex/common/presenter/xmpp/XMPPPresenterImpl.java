/*
 * Sends an XMPP verification request through the REST helper and reports the outcome to the view
 * it was built with. A listener splits the result three ways: a successful HTTP response calls
 * verifySuccess, while an error status or a request failure each call handleErrorMessage.
 */
package com.calmevex.common.presenter.xmpp;

import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.request.XMPPVerifyMessage;
import com.calmevex.common.model.response.XMPPVerifyData;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.common.service.rx.DisposingListener;
import com.calmevex.common.service.rx.DisposingObserver;
import com.calmevex.common.view.xmpp.XMPPView;

import retrofit2.Response;

public class XMPPPresenterImpl implements XMPPPresenter {

    private XMPPView view;

    public XMPPPresenterImpl(XMPPView view) {
        this.view = view;
    }

    @Override
    public void verifyVisibility(XMPPVerifyMessage xmppVerifyMessage) {
        DisposingObserver disposingObserver = new DisposingObserver<>
                (RestApiHelper.create().xmppVerification(xmppVerifyMessage),
                        new DisposingListener<XMPPVerifyData>() {
                            @Override
                            public void onSuccess(Response<XMPPVerifyData> response) {
                                // Retrofit's isSuccessful is true only for status codes 200
                                // through 299, so a 404 reply that arrives here takes this branch
                                // and its details are copied into the MessageError.
                                if (!response.isSuccessful()) {
                                    MessageError messageError = new MessageError();
                                    messageError.setResponseError(response);
                                    view.handleErrorMessage(messageError);
                                } else {
                                    view.verifySuccess();
                                }
                            }

                            @Override
                            public void onApiFailure(Throwable ex) {
                                // No response exists on this path, so the view gets a MessageError
                                // with nothing set from a reply.
                                view.handleErrorMessage(new MessageError());
                            }
                        });

        disposingObserver.call();
    }
}
