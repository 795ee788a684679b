/*
 * Starts the launcher splash screen against the test backend and checks where it leads in six
 * cases. With a stored location it opens main and saves the app settings; without one it offers a
 * location choice. Config version values decide between the force and soft update dialogs. A saved
 * user is logged in again, and an error dialog appears when the backend is down. One test builds
 * the address from geocoder parts. Each test first grants both location permissions, and one test
 * replaces Geocoder with a shadow that returns a single partial place.
 */
package com.calmevex.redsavina.view.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.calmevex.common.model.response.UserData;
import com.calmevex.common.model.store.UserCurrentLocation;
import com.calmevex.common.util.Utils;
import com.calmevex.redsavina.AppTest;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.resource.data.UserLocalStore;
import com.calmevex.redsavina.view.location.EnterLocationActivity;
import com.calmevex.redsavina.view.location.LocationCallBack;
import com.calmevex.redsavina.view.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SplashActivityTest extends AppTest {

    private SessionManager session;

    /**
     * Runs before each test, so the app's checks for fine and coarse location permission pass. The
     * session helper used by the tests is created here.
     */
    @Before
    public void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        session = new SessionManager(RuntimeEnvironment.getApplication());
    }

    private Activity start() {
        // Sends a MAIN/LAUNCHER intent, as the home screen launcher does.
        return launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private static Dialog dialogShown() {
        // Waits for a dialog that is both present and showing, and returns it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void storesTheSettingsAndOpensMainAtTheStoredLocation() {
        session.setCurrentAddress(new UserCurrentLocation(16.0611, 108.2272, "Cầu Rồng", "Đà Nẵng"));

        Activity splash = start();
        Activity main = next(splash);

        assertTrue(main instanceof MainActivity);
        assertTrue(splash.isFinishing());
        // The saved app settings must hold the test backend's URL as the service endpoint. This
        // shows the settings call reached this backend and its answer was stored.
        assertEquals(backend.apiUrl(), Utils.getAppConfigure(new UserLocalStore(main).getAppSettings()).getServiceEndPoint());
    }

    @Test
    public void withoutAStoredLocationTheUserPicksOne() {
        Activity splash = start();
        Dialog dialog = dialogShown();
        // With no stored address, the dialog shows the location failure message, and its select
        // button leads to EnterLocationActivity.
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains(splash.getString(R.string.location_settings_fail_message)));

        clickText(dialog.getWindow().getDecorView(), splash.getString(R.string.select_location_button));

        assertTrue(next(splash) instanceof EnterLocationActivity);
    }

    @Test
    public void theVersionSentDecidesTheUpdateDialog() {
        session.setCurrentAddress(new UserCurrentLocation(16.0611, 108.2272, "Cầu Rồng", "Đà Nẵng"));
        // A minimum version of 1.4.10 brings the force update dialog. Closing it finishes the
        // splash, and no next screen is started.
        backend.config().addProperty("android_min_version", "1.4.10");
        Activity forced = start();
        Dialog dialog = dialogShown();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains(forced.getString(R.string.force_update_message)));
        clickText(dialog.getWindow().getDecorView(), forced.getString(R.string.close_button));
        assertTrue(forced.isFinishing());
        assertFalse(started(forced));

        backend.config().addProperty("android_min_version", "1.4.0");
        backend.config().addProperty("android_version", "1.4.9.48");
        Activity soft = start();
        dialog = dialogShown();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains(soft.getString(R.string.confirm_soft_update_message)));
        clickText(dialog.getWindow().getDecorView(), soft.getString(R.string.skip_button));
        assertTrue(next(soft) instanceof MainActivity);
    }

    @Test
    public void aLoggedInUserIsLoggedInAgainWithANewToken() {
        session.setCurrentAddress(new UserCurrentLocation(16.0611, 108.2272, "Cầu Rồng", "Đà Nẵng"));
        UserLocalStore store = new UserLocalStore(RuntimeEnvironment.getApplication());
        // The saved user has only an id and an email, plus a password set locally, and is marked
        // as logged in with an expired token.
        UserData user = Utils.getUserData("{\"id\":1,\"email\":\"demo@calmevex.example\"}");
        user.setPassword("demo1234");
        store.saveUserData(user);
        store.setUserLoggedIn();
        session.setTokenId("expired");

        start();

        // Waits until the splash has replaced the expired token, which must not be empty
        // afterwards.
        waitFor(() -> !"expired".equals(session.getTokenId()));
        assertNotEquals("", session.getTokenId());
        // The first name comes from the server's login answer, while the locally set password is
        // still there after the new user data is saved.
        assertEquals("Lan", store.getUserData().getFirstName());
        assertEquals("demo1234", store.getUserData().getPassword());
    }

    @Test
    public void aFailingSettingsCallShowsTheError() {
        session.setCurrentAddress(new UserCurrentLocation(16.0611, 108.2272, "Cầu Rồng", "Đà Nẵng"));
        // Stopping the backend before the launch makes the settings call fail. The splash shows
        // the unexpected error dialog and starts no other screen.
        backend.stop();

        Activity splash = start();

        Dialog dialog = dialogShown();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains(splash.getString(R.string.msg_unexpected_error)));
        assertFalse(started(splash));
    }

    @Test
    public void withoutAStoredLocationAHeldPermissionAsksToTurnTheLocationServiceOn() {
        // The location service is off while the permission is held and no address is stored.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(false);

        Activity splash = start();

        // The message text is part of the wait condition, so the wait ends only once the dialog
        // showing that message is the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(splash.getString(R.string.location_settings_message)));
    }

    @Test
    @Config(shadows = PlaceWithoutLineOrCountry.class)
    public void aDetectedPlaceWithoutAddressLineOrCountryIsStoredFromItsParts() {
        Activity splash = start();
        // A fix at the Đà Nẵng coordinates is passed straight to the activity through
        // LocationCallBack, without going through the location service.
        Location fix = new Location("fused");
        fix.setLatitude(16.0611);
        fix.setLongitude(108.2272);
        ((LocationCallBack) splash).onLocationDetected(fix);

        // The missing address line and country leave empty parts, so the stored text starts and
        // ends with ', ' around the locality and the admin area.
        assertEquals(", Hải Châu,Đà Nẵng, ", session.getCurrentAddress().getAddressText());
    }

    /** A geocoder whose one result has a locality and an area but no address line or country. */
    @Implements(Geocoder.class)
    public static class PlaceWithoutLineOrCountry {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address place = new Address(Locale.getDefault());
            place.setLocality("Hải Châu");
            place.setAdminArea("Đà Nẵng");
            return Collections.singletonList(place);
        }
    }
}
