/*
 * Tests phone verification against the test backend. startWithUnverifiedPhone logs a user in,
 * stores a new unverified number on the server and locally, then opens VerificationActivity.
 * sendCode and enterCode drive the send and verify buttons. The cases are the right code, a wrong
 * code, a code issued for another number, a user without a number, and a session ending or the
 * backend stopping after a code is accepted but before the phone is saved.
 */
package com.calmevex.redsavina.view.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.calmevex.common.model.request.LoginUser;
import com.calmevex.common.model.request.Logout;
import com.calmevex.common.model.request.RequestUserPhoneNumber;
import com.calmevex.common.model.response.UserData;
import com.calmevex.common.model.response.VerificationPhone;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.redsavina.AppTest;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.resource.data.UserLocalStore;
import com.calmevex.redsavina.view.order.cart.ShoppingCartActivityTest;
import com.calmevex.redsavina.view.verification.fragments.VerifyCodeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class VerificationActivityTest extends AppTest {

    @Test
    public void rightCodeVerifiesThePhoneAndReturnsOk() {
        Activity verification = startWithUnverifiedPhone();
        // The field shows the saved number 84905111222 without its leading 84.
        assertEquals("905111222", ((EditText) verification.findViewById(R.id.etPhoneNumber)).getText().toString());
        sendCode(verification);
        // The backend gives back the code it issued for that number, so the test can type the
        // right one.
        enterCode(verification, backend.smsCode("84905111222"));

        // Success finishes the screen with RESULT_OK. Both the local user and the server's own
        // record must then read as verified.
        waitFor(verification::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verification).getResultCode());
        UserData user = new UserLocalStore(verification).getUserData();
        assertTrue(user.isVerified());
        assertEquals("84905111222", user.getPhoneNumber());
        // Logs in directly through the API to read the server's copy of the user.
        UserData onServer = RestApiHelper.create().login(new LoginUser("new@calmevex.example", "newuser1", "")).blockingFirst().body().getUserData().get(0);
        assertTrue(onServer.isVerified());
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndStaysUnverified() {
        Activity verification = startWithUnverifiedPhone();
        sendCode(verification);
        // Picks a code that surely differs from the real one: 111111 if the issued code is 000000,
        // otherwise 000000.
        enterCode(verification, backend.smsCode("84905111222").equals("000000") ? "111111" : "000000");

        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("The verification code is not correct"));
        // A wrong code leaves the screen open and the local user unverified.
        assertFalse(verification.isFinishing());
        assertFalse(new UserLocalStore(verification).getUserData().isVerified());
    }

    /** A user who gave a number as UpdatePhoneNumberDialog sends it, then the screen as the cart opens it. */
    private Activity startWithUnverifiedPhone() {
        ShoppingCartActivityTest.logIn("new@calmevex.example", "newuser1");
        UserLocalStore store = new UserLocalStore(RuntimeEnvironment.getApplication());
        UserData user = store.getUserData();
        String token = new SessionManager(RuntimeEnvironment.getApplication()).getTokenId();
        // A phone update that carries the user id sets the new number as unverified on the server.
        // blockingFirst waits for the reply before the screen opens.
        RestApiHelper.create().updateUserPhoneNumber(new RequestUserPhoneNumber(user.getId(), "84905111222", token)).blockingFirst();
        // The same number is saved locally so the screen can fill it in.
        user.setPhoneNumber("84905111222");
        store.saveUserData(user);
        return launch(VerificationActivity.class, new Intent(RuntimeEnvironment.getApplication(), VerificationActivity.class));
    }

    /** Asks for a code for the number shown and waits for the code step. */
    public static void sendCode(Activity verification) {
        clickText(verification.getWindow().getDecorView(), "Send code");
        // The wait ends when the code fragment is in R.id.frame and its verify button text is on
        // screen.
        waitFor(() -> ((FragmentActivity) verification).getSupportFragmentManager().findFragmentById(R.id.frame) instanceof VerifyCodeFragment
                && findText(verification.getWindow().getDecorView(), "Verify and place order") != null);
    }

    /**
     * Needs sendCode first, so that etVerifyCode and the verify button exist in the window.
     */
    public static void enterCode(Activity verification, String code) {
        View root = verification.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.etVerifyCode)).setText(code);
        clickText(root, "Verify and place order");
    }

    @Test
    public void aUserWithoutAPhoneNumberGetsAnEmptyField() {
        logIn("new@calmevex.example", "newuser1");
        Activity verification = launch(VerificationActivity.class, new Intent(RuntimeEnvironment.getApplication(), VerificationActivity.class));
        // A user who never gave a number gets an empty phone field.
        assertEquals("", ((EditText) verification.findViewById(R.id.etPhoneNumber)).getText().toString());
    }

    @Test
    public void aVerifiedCodeForAnotherNumberIsNotTakenAsVerified() {
        Activity verification = startWithUnverifiedPhone();
        sendCode(verification);
        // The latest code was asked for another number, e.g. on another device.
        VerificationPhone other = new VerificationPhone();
        // Uses the same session token, so the second code request counts for the same user.
        other.setTokenID(new SessionManager(verification).getTokenId());
        other.setPhoneNumber("84905333444");
        RestApiHelper.create().requestSMSCodeProfile(other).blockingFirst();
        // The other number's code is accepted, but saving 84905111222 is then refused because that
        // number was never verified. The server's refusal text appears in a dialog.
        enterCode(verification, backend.smsCode("84905333444"));

        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("This phone number has not been verified"));
        assertFalse(verification.isFinishing());
        assertFalse(new UserLocalStore(verification).getUserData().isVerified());
    }

    @Test
    public void aSessionEndedBeforeThePhoneIsSavedEndsTheLoading() {
        Activity verification = codeAcceptedBeforeThePhoneIsSaved();
        // Ending the session on the server after the code is accepted makes the following phone
        // save fail for lack of a session.
        RestApiHelper.create().logout(new Logout(new SessionManager(verification).getTokenId())).blockingFirst();

        View loading = fragment(((FragmentActivity) verification).getSupportFragmentManager(), VerifyCodeFragment.class)
                .getView().findViewById(R.id.food_details_add_to_cart_loading);
        // The loading view must end up hidden even though the save failed, and the screen must
        // stay open.
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertFalse(verification.isFinishing());
    }

    @Test
    public void noConnectionWhenThePhoneIsSavedShowsAnError() {
        Activity verification = codeAcceptedBeforeThePhoneIsSaved();
        // Stopping the backend at the same point makes the phone save fail to connect, which shows
        // the generic server error.
        backend.stop();

        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("An unexpected server error occurred"));
        assertFalse(verification.isFinishing());
    }

    /** Sends and enters the right code, and waits until its acceptance has come, before it is acted on. */
    private Activity codeAcceptedBeforeThePhoneIsSaved() {
        Activity verification = startWithUnverifiedPhone();
        sendCode(verification);
        ((EditText) verification.findViewById(R.id.etVerifyCode)).setText(backend.smsCode("84905111222"));
        tapAwaitingAnswer(findText(verification.getWindow().getDecorView(), "Verify and place order"));
        return verification;
    }
}
