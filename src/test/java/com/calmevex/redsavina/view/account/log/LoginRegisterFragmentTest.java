/*
 * Drives the login and register dialog that the account tab opens for a guest, against the backend
 * replacement. It covers a refused then accepted login, local field checks with no call made, and
 * a refused then accepted registration. It also covers the password eye toggle, an empty 204
 * answer, and keeping the password out of the OkHttp log. The helpers find the dialog's root view,
 * set field text, and press `login_button`. That same button submits the register form once the
 * form is switched to it.
 */
package com.calmevex.redsavina.view.account.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.resource.data.UserLocalStore;
import com.calmevex.redsavina.view.account.AccountAppTest;
import com.calmevex.redsavina.view.main.MainActivity;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

public class LoginRegisterFragmentTest extends AccountAppTest {

    private final SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
    private final UserLocalStore users = new UserLocalStore(RuntimeEnvironment.getApplication());

    @Test
    public void guestLogsInAtAccountTabAfterWrongPasswordIsRefused() {
        MainActivity main = openAccountTab();
        View form = form(main);
        type(form, R.id.login_email, "demo@calmevex.example");
        type(form, R.id.login_password, "wrong99");
        submit(form);
        // Waits until a newer dialog has opened above the form.
        waitFor(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView() != form);
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(refusal.getWindow().getDecorView()).contains("Wrong email or password"));
        // The refused login leaves the token at its guest value.
        assertEquals("CALMEVEX", session.getTokenId());
        // Closes the refusal and retries on the same, still open form.
        tap(refusal.getWindow().getDecorView(), "Close");

        type(form, R.id.login_password, "demo1234");
        submit(form);
        waitFor(() -> users.isUserLoggedIn());
        assertEquals("demo@calmevex.example", users.getUserData().getEmail());
        // The stored token is accepted by the backend, which reports the user's 120 points.
        assertTrue(call("GET", "user/points/vnd/" + session.getTokenId(), null).contains("\"available_points\":120"));
        assertFalse(form.isShown());
        // The form closes and the pager shows page 3, the account tab.
        assertEquals(3, main.getViewPager().getCurrentItem());
        assertTrue(visibleTexts(main.getViewPager()).contains("Lan Nguyen"));
    }

    @Test
    public void fieldChecksShowTheirMessagesWithoutAsking() {
        MainActivity main = openAccountTab();
        View form = form(main);
        // An address without a dotted domain is refused before any call.
        type(form, R.id.login_email, "demo@calmevex");
        submit(form);
        waitFor(() -> shows(form, R.id.login_email_error, "Please enter a valid email address"));
        type(form, R.id.login_email, "demo@calmevex.example");
        submit(form);
        waitFor(() -> shows(form, R.id.login_password_error, "Please enter your password"));
        // Five characters are refused while `demo1234` is accepted above.
        type(form, R.id.login_password, "demo1");
        submit(form);
        waitFor(() -> shows(form, R.id.login_password_error, "Password is not valid"));

        // Switches the same dialog to the register fields.
        tap(form, main.getString(R.string.register_button));
        // A digit in the first name is refused.
        type(form, R.id.register_first_name, "Lan2");
        submit(form);
        waitFor(() -> shows(form, R.id.register_first_name_error, "First name is not valid"));
        type(form, R.id.register_first_name, "Lan");
        submit(form);
        waitFor(() -> shows(form, R.id.register_last_name_error, "Please enter your last name"));
        // None of these checks logged anyone in.
        assertFalse(users.isUserLoggedIn());
    }

    @Test
    public void registrationRefusedForKnownEmailThenStoresNewUserAndHandsOn() {
        MainActivity main = openAccountTab();
        View form = form(main);
        tap(form, main.getString(R.string.register_button));
        type(form, R.id.register_first_name, "Hoa");
        type(form, R.id.register_last_name, "Lê");
        type(form, R.id.register_email, "demo@calmevex.example");
        type(form, R.id.register_password, "secret1");
        submit(form);
        waitFor(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView() != form);
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(refusal.getWindow().getDecorView()).contains("This email is already registered"));
        tap(refusal.getWindow().getDecorView(), "Close");

        type(form, R.id.register_email, "hoa@calmevex.example");
        submit(form);
        waitFor(() -> users.isUserLoggedIn());
        assertEquals("Hoa", users.getUserData().getFirstName());
        // The new user can log in with the typed password (result 0), and the stored token is
        // accepted too.
        assertTrue(call("POST", "user/login", "{\"email\":\"hoa@calmevex.example\",\"password\":\"secret1\"}").contains("\"result\":0"));
        assertTrue(call("GET", "user/points/vnd/" + session.getTokenId(), null).contains("\"result\":0"));
        assertFalse(form.isShown());
        assertEquals(3, main.getViewPager().getCurrentItem());
    }

    /**
     * Finds the `LoginRegisterFragment` among main's fragments and returns its dialog's root view;
     * it fails if no such dialog is open.
     */
    private static View form(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginRegisterFragment) return ((LoginRegisterFragment) f).getDialog().getWindow().getDecorView();
        }
        throw new AssertionError("no login dialog");
    }

    private static void type(View form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    private static void submit(View form) {
        press(form.findViewById(R.id.login_button));
    }

    /**
     * True only when the message shows and the submit button is still on screen, so the form
     * stayed open.
     */
    private static boolean shows(View form, int label, String message) {
        View view = form.findViewById(label);
        return view.isShown() && message.contentEquals(((android.widget.TextView) view).getText())
                && form.findViewById(R.id.login_button).isShown();
    }

    @Test
    public void loginPasswordMaskedAgainIsAPasswordFieldAsBefore() {
        assertMaskedAgainAsBefore((EditText) form(openAccountTab()).findViewById(R.id.login_password));
    }

    @Test
    public void registerPasswordMaskedAgainIsAPasswordFieldAsBefore() {
        MainActivity main = openAccountTab();
        View form = form(main);
        tap(form, main.getString(R.string.register_button));
        assertMaskedAgainAsBefore((EditText) form.findViewById(R.id.register_password));
    }

    @Test
    public void loginAnsweredWithAnEmptySuccessShowsAnError() {
        MainActivity main = openAccountTab();
        View form = form(main);
        type(form, R.id.login_email, "demo@calmevex.example");
        type(form, R.id.login_password, "demo1234");
        // Switched after typing and just before submitting, so only the login call gets the empty
        // answer.
        answerWithNoContent();
        submit(form);
        waitFor(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView() != form);
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(main.getString(R.string.generic_msg)));
        assertFalse(users.isUserLoggedIn());
    }

    /** Taps the field's eye twice (shown, then masked again) and compares its input type with the first. */
    private static void assertMaskedAgainAsBefore(EditText password) {
        // The field's input type before either press, taken as the masked state.
        int masked = password.getInputType();
        View eye = ((View) password.getParent()).findViewById(R.id.show_hide_password_ic);
        press(eye);
        press(eye);
        assertEquals(masked, password.getInputType());
    }

    @Test
    public void loggingInLeavesThePasswordOutOfTheLog() {
        // The filter may be called from threads other than the test's. Because `add` returns true,
        // each record is still published.
        List<String> log = new CopyOnWriteArrayList<>();
        Logger okHttp = Logger.getLogger(OkHttpClient.class.getName());
        okHttp.setFilter(record -> log.add(record.getMessage()));
        try {
            View form = form(openAccountTab());
            type(form, R.id.login_email, "demo@calmevex.example");
            type(form, R.id.login_password, "demo1234");
            submit(form);
            waitFor(() -> users.isUserLoggedIn());
        } finally {
            // Removed in `finally`, so the shared logger is left as it was even if the login
            // fails.
            okHttp.setFilter(null);
        }
        // The collected log is the failure message.
        assertFalse(log.toString(), log.toString().contains("demo1234"));
    }
}
