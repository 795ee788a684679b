/*
 * Drives the profile-edit dialog end to end. Each test logs a demo account in, opens the profile
 * entry from the account tab and edits fields in the dialog, which is found as the latest shown
 * dialog, then presses update. A successful edit is checked in three places: the local user store,
 * a fresh login response from the backend, and the screen. A rejected or empty edit must leave the
 * stored values unchanged and keep the form open.
 */
package com.calmevex.redsavina.view.account.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.resource.data.UserLocalStore;
import com.calmevex.redsavina.view.account.AccountAppTest;
import com.calmevex.redsavina.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class UpdateProfileFragmentTest extends AccountAppTest {

    /**
     * Built on the application context, so it reads the user data the app itself stored rather
     * than what the dialog displays.
     */
    private final UserLocalStore users = new UserLocalStore(RuntimeEnvironment.getApplication());

    @Test
    public void newNameIsSavedOnBackendStoredAndShown() {
        MainActivity main = openProfileOf("demo@calmevex.example", "demo1234");
        // The profile form is a dialog, so its views are reached through the latest dialog's decor
        // view and not through the activity.
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.account_first_name)).setText("Linh");
        press(form.findViewById(R.id.account_update_button));

        // The form hides only once the update has finished, and only then is the latest dialog the
        // confirmation and not the form.
        waitFor(() -> !form.isShown());
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(done.getWindow().getDecorView()).contains("Your profile has been updated."));
        assertEquals("Linh", users.getUserData().getFirstName());
        // A new login returns the profile the backend holds, which shows the change reached the
        // server and not only the device.
        assertTrue(login("demo@calmevex.example", "demo1234").contains("\"firstname\":\"Linh\""));
        assertTrue(visibleTexts(main.getViewPager()).contains("Linh Nguyen"));
    }

    @Test
    public void nameAndPhoneChangedTogetherAreBothSaved() {
        openProfileOf("new@calmevex.example", "newuser1");
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.account_last_name)).setText("Trần");
        ((EditText) form.findViewById(R.id.account_phone)).setText("(+84) 0912345678");
        press(form.findViewById(R.id.account_update_button));

        waitFor(() -> !form.isShown());
        assertEquals("Trần", users.getUserData().getLastName());
        // The phone typed as "(+84) 0912345678" is expected to be stored as "84912345678", with
        // the brackets, plus sign and space removed and the zero after the country code dropped.
        assertEquals("84912345678", users.getUserData().getPhoneNumber());
        String saved = login("new@calmevex.example", "newuser1");
        // The whole response is passed as the failure message, so a mismatch shows what the
        // backend returned.
        assertTrue(saved, saved.contains("\"lastname\":\"Trần\"") && saved.contains("\"phone_number\":\"84912345678\""));
    }

    @Test
    public void badNamesShowPresenterMessagesAndSendNothing() {
        openProfileOf("demo@calmevex.example", "demo1234");
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.account_first_name)).setText("Lan2");
        press(form.findViewById(R.id.account_update_button));
        // Validation runs on the press itself; the digit in the name gives the invalid-name
        // message.
        assertEquals("First name is not valid", ((TextView) form.findViewById(R.id.account_first_name_error)).getText().toString());
        ((EditText) form.findViewById(R.id.account_first_name)).setText("Linh");
        ((EditText) form.findViewById(R.id.account_last_name)).setText(" ");
        press(form.findViewById(R.id.account_update_button));
        // A last name of only a space counts as missing, so it gets the enter-your-name message
        // and not the invalid one.
        assertEquals("Please enter your last name", ((TextView) form.findViewById(R.id.account_last_name_error)).getText().toString());

        // Neither rejected press closed the form, and the original first name survives both
        // locally and on the backend.
        assertTrue(form.findViewById(R.id.account_update_button).isShown());
        assertEquals("Lan", users.getUserData().getFirstName());
        assertTrue(login("demo@calmevex.example", "demo1234").contains("\"firstname\":\"Lan\""));
    }

    /**
     * Logs in, switches to the account tab and taps the profile option by its label, after which
     * the profile dialog is the latest dialog.
     */
    private MainActivity openProfileOf(String email, String password) {
        logIn(email, password, 0);
        MainActivity main = openAccountTab();
        tap(main.getViewPager(), main.getString(R.string.home_account_option_profile));
        return main;
    }

    /**
     * Email and password are spliced into the JSON body without escaping, so they must contain no
     * quote or backslash; returns the response text as call yields it.
     */
    private String login(String email, String password) {
        return call("POST", "user/login", "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}");
    }

    @Test
    public void updateWithNothingChangedKeepsTheButtonAndAnOutsideTapCloses() {
        openProfileOf("demo@calmevex.example", "demo1234");
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // With no field changed, update leaves the form open.
        press(form.findViewById(R.id.account_update_button));
        assertTrue(form.findViewById(R.id.account_update_button).isShown());
        // A press on the space view around the form dismisses the dialog.
        press(form.findViewById(R.id.space));
        assertFalse(form.isShown());
    }
}
