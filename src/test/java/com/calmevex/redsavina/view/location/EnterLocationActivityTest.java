/*
 * Drives the screen where a user types or detects their location, against the test backend. Typed
 * text brings back place predictions, and a pick either becomes the session's current address and
 * restarts the main screen or, in delivery mode, is only returned to the caller. Each test
 * launches the screen and uses type() to enter text and wait for the list. It then checks the
 * session through a SessionManager on the same application, the started or finishing activity, and
 * any dialog shown. The detection tests cover the permission request, the location-settings round
 * trip, a missing fix, and a place whose address lacks a line or a country.
 */
package com.calmevex.redsavina.view.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calmevex.common.model.response.PlaceDetails;
import com.calmevex.common.model.store.UserCurrentLocation;
import com.calmevex.redsavina.AppTest;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.FRThresholdEditText;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.view.main.MainActivity;
import com.calmevex.redsavina.view.splash.SplashActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class EnterLocationActivityTest extends AppTest {

    /**
     * Reads and writes the same stored session as the screen, because both are built on the test
     * application.
     */
    private final SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());

    @Before
    public void cameFromAnotherScreen() {
        // Stamps the active time to now before each test, as the previous screen's pause would.
        session.setActiveTime(System.currentTimeMillis());
    }

    /** Types the text and waits for the threshold delay and the backend's predictions. */
    private static RecyclerView type(Activity screen, String text) {
        ((FRThresholdEditText) screen.findViewById(R.id.edtLocation)).setText(text);
        // Moving the looper clock 500 ms forward lets the delayed search fire; setText alone does
        // not send it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = screen.findViewById(R.id.lvLocation);
        // The wait ends once the progress bar is hidden and every prediction has a laid-out row,
        // so callers can click child 0 or read all the texts.
        waitFor(() -> screen.findViewById(R.id.progressLocation).getVisibility() == View.GONE
                && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void pickingAPredictionStoresItAndRestartsMainOnIt() {
        Activity screen = launch(EnterLocationActivity.class, new Intent(RuntimeEnvironment.getApplication(), EnterLocationActivity.class));
        RecyclerView list = type(screen, "cau rong");
        // Each prediction row shows the place's main text followed by the rest of its address.
        assertEquals("Cầu Rồng | Nguyễn Văn Linh, Phước Ninh, Hải Châu, Đà Nẵng, Vietnam | ", visibleTexts(list));

        list.getChildAt(0).performClick();
        Activity main = next(screen);

        assertTrue(main instanceof MainActivity);
        UserCurrentLocation stored = session.getCurrentAddress();
        // The stored address joins the main text and the secondary text with ", ".
        assertEquals("Cầu Rồng, Nguyễn Văn Linh, Phước Ninh, Hải Châu, Đà Nẵng, Vietnam", stored.getAddressText());
        assertEquals(16.0612, stored.getLat(), 1e-4);
        // The pick is also put at the front of the search-location history under its place id.
        assertEquals("pl_dragon_bridge", session.getSearchLocationHistory().get(0).getPlaceId());
        // The main screen loads restaurants near the picked place and shows the stored address.
        waitFor(() -> visibleTexts(main.getWindow().getDecorView()).contains("Pizza Sông Hàn"));
        assertTrue(visibleTexts(main.getWindow().getDecorView()).contains(stored.getAddressText()));
    }

    @Test
    public void deliveryModeReturnsThePlaceAndKeepsTheCurrentAddress() {
        // An address is stored first so the test can show that delivery mode leaves it untouched.
        session.setCurrentAddress(new UserCurrentLocation(16.0611, 108.2272, "Cầu Rồng", "Đà Nẵng"));
        Activity screen = launch(EnterLocationActivity.class, new Intent(RuntimeEnvironment.getApplication(), EnterLocationActivity.class)
                .putExtra(EnterLocationActivity.SELECT_LOCATION_TYPE, EnterLocationActivity.SELECT_DELIVERY_LOCATION));
        // Delivery mode hides the detect button.
        assertEquals(View.GONE, screen.findViewById(R.id.btnDetectLocation).getVisibility());

        type(screen, "cho han").getChildAt(0).performClick();
        // In delivery mode a pick finishes the screen with a result instead of starting another
        // one.
        waitFor(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The picked place comes back as a PlaceDetails.Result under LOCATION_SELECTED_DATA, with
        // the full address as a separate "FULL_ADDRESS" string.
        PlaceDetails.Result place = (PlaceDetails.Result) shadowOf(screen).getResultIntent().getSerializableExtra(EnterLocationActivity.LOCATION_SELECTED_DATA);
        assertEquals(16.0686, place.getGeometry().getLocation().getLat(), 1e-6);
        assertEquals("Chợ Hàn, 119 Trần Phú, Hải Châu, Đà Nẵng, Vietnam", shadowOf(screen).getResultIntent().getStringExtra("FULL_ADDRESS"));
        assertEquals("Cầu Rồng", session.getCurrentAddress().getAddressText());
        // No activity is started, unlike in the normal mode.
        assertFalse(started(screen));
    }

    @Test
    public void noMatchOrNoBackendLeavesTheListEmptyAndTheHistoryShowsBeforeTyping() {
        Activity screen = launch(EnterLocationActivity.class, new Intent(RuntimeEnvironment.getApplication(), EnterLocationActivity.class));
        // A query the backend has no match for gives an empty list rather than an error.
        assertEquals(0, type(screen, "atlantis").getAdapter().getItemCount());

        // Picking "my khe" records it in the history that the next launch shows.
        type(screen, "my khe").getChildAt(0).performClick();
        waitFor(() -> started(screen));
        Activity again = launch(EnterLocationActivity.class, new Intent(RuntimeEnvironment.getApplication(), EnterLocationActivity.class));
        // Before anything is typed, a fresh launch lists the history, here starting with the beach
        // picked above.
        assertTrue(visibleTexts(again.findViewById(R.id.lvLocation)).startsWith("Bãi biển Mỹ Khê | "));

        // With the backend stopped, the request fails: the unexpected-error dialog shows and the
        // list stays empty.
        backend.stop();
        ((FRThresholdEditText) again.findViewById(R.id.edtLocation)).setText("cau rong");
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(again.getString(R.string.msg_unexpected_error)));
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.lvLocation)).getAdapter().getItemCount());
    }

    @Test
    public void detectingTheLocationAsksThePermissionThenFailsSoftlyWithoutPlayServices() {
        Activity screen = launch(EnterLocationActivity.class, new Intent(RuntimeEnvironment.getApplication(), EnterLocationActivity.class));
        // Location services are switched off, so that after the permission is granted the screen
        // offers to open the location settings.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(false);
        screen.findViewById(R.id.btnDetectLocation).performClick();
        // The permissions the screen asked for are passed back unchanged in the simulated result
        // below.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The grant is recorded in the shadow application so that later permission checks pass,
        // and is also delivered through onRequestPermissionsResult with request code 1.
        screen.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.go_to_settings_button));
        // The settings screen is started for a result, which the test returns below.
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());

        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(true);
        // Returning from settings with location enabled starts detection, shown by the progress
        // bar, yet the screen neither finishes nor starts another activity.
        shadowOf(screen).receiveResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), Activity.RESULT_OK, null);
        waitFor(() -> screen.findViewById(R.id.progressDetect).getVisibility() == View.VISIBLE);
        assertFalse(screen.isFinishing() || started(screen));
    }

    @Test
    public void detectionWithoutAFixSaysTheLocationWasNotFound() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity screen = launch(EnterLocationActivity.class, new Intent(RuntimeEnvironment.getApplication(), EnterLocationActivity.class));
        // press starts detection, and the test then feeds the outcome through the LocationCallBack
        // that the activity implements.
        press(screen.findViewById(R.id.btnDetectLocation));
        ((LocationCallBack) screen).onLocationDetected(null);

        // A null location ends in the location-settings failure dialog, and the screen stays open.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(screen.getString(R.string.location_settings_fail_message)));
        assertFalse(screen.isFinishing());
    }

    /**
     * The splash test's PlaceWithoutLineOrCountry shadow supplies the place looked up for the fix
     * below.
     */
    @Test
    @Config(shadows = SplashActivityTest.PlaceWithoutLineOrCountry.class)
    public void aDetectedPlaceWithoutAddressLineOrCountryIsStoredFromItsParts() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity screen = launch(EnterLocationActivity.class, new Intent(RuntimeEnvironment.getApplication(), EnterLocationActivity.class));
        press(screen.findViewById(R.id.btnDetectLocation));
        Location fix = new Location("fused");
        fix.setLatitude(16.0611);
        fix.setLongitude(108.2272);
        ((LocationCallBack) screen).onLocationDetected(fix);

        // The address text is assembled from the place's parts, and the expected string keeps the
        // separators around the missing parts exactly as they are built.
        assertEquals(", Hải Châu,Đà Nẵng, ", session.getCurrentAddress().getAddressText());
    }
}
