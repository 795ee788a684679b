/*
 * Runs verifyVisibility with Outcome as the view and waits for either callback, then asserts which
 * one arrived. One run goes against the test backend; the other points the API at a dead address.
 */
package com.calmevex.common.presenter.xmpp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.request.XMPPVerifyMessage;
import com.calmevex.common.view.xmpp.XMPPView;
import com.calmevex.redsavina.AppTest;

import org.junit.Test;

public class XMPPPresenterImplTest extends AppTest {

    /** What the presenter told its view. */
    private static class Outcome implements XMPPView {
        /**
         * Set by verifySuccess.
         */
        boolean verified;
        /**
         * Holds the last error passed to handleErrorMessage; it stays null when none came.
         */
        MessageError error;

        @Override
        public void verifySuccess() {
            verified = true;
        }

        @Override
        public void handleErrorMessage(MessageError message) {
            error = message;
        }
    }

    @Test
    public void verifyVisibilityEndsInVerifySuccessWhenTheBackendAcknowledges() {
        Outcome view = new Outcome();
        new XMPPPresenterImpl(view).verifyVisibility(new XMPPVerifyMessage());
        // Waiting for either callback lets the test end on whichever comes first, rather than
        // timing out when the other one arrives.
        waitFor(() -> view.verified || view.error != null);
        assertTrue(view.verified);
        assertNull(view.error);
    }

    @Test
    public void verifyVisibilityEndsInHandleErrorMessageWhenTheBackendIsUnreachable() {
        // Points the API at a loopback port with no server, so the request fails. AppTest's
        // @Before sets this property again for every test.
        System.setProperty("redsavina.api.url", "http://127.0.0.1:1/");
        Outcome view = new Outcome();
        new XMPPPresenterImpl(view).verifyVisibility(new XMPPVerifyMessage());
        waitFor(() -> view.verified || view.error != null);
        assertFalse(view.verified);
    }
}
