/*
 * Checks that the main screen restarts the app at the splash screen when it comes back after a
 * long enough absence. Setup grants location, stores a current address, launches the splash as the
 * launcher does, and builds main from the intent the splash started. `comeBackAfter` fakes the
 * absence by pausing main, moving the stored active-time stamp back, and resuming. The tests put
 * the threshold above 30 minutes and at most 31.
 */
package com.calmevex.redsavina.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.calmevex.common.model.store.UserCurrentLocation;
import com.calmevex.redsavina.AppTest;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.view.main.MainActivity;
import com.calmevex.redsavina.view.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The app reads the wall clock (Calendar), which Robolectric does not move: time away is made by
 * moving the pause's stamp back by that long.
 */
public class FoodexAppTest extends AppTest {

    private SessionManager session;
    private ActivityController<MainActivity> main;

    @Before
    public void openMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setCurrentAddress(new UserCurrentLocation(16.0611, 108.2272, "Cầu Rồng", "Đà Nẵng"));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // The splash hands on only by finishing, so its started intent is read afterwards and main
        // is built with the same extras and flags.
        waitFor(() -> splash.get().isFinishing());
        Intent toMain = shadowOf(splash.get()).getNextStartedActivity();
        // Pauses and stops the splash so it is not left resumed beside main.
        splash.pause().stop();
        main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
    }

    /** Pauses main, lets the time pass and resumes it; returns the activity it then starts, if any. */
    private Intent comeBackAfter(Duration away) {
        // Taken before the pause, so the assert below proves that the pause wrote a fresh stamp.
        long left = System.currentTimeMillis();
        main.pause();
        assertTrue(session.getActiveTime() >= left);
        // For 31 minutes this subtracts 1,860,000 ms, so the resume measures that long since the
        // pause.
        session.setActiveTime(session.getActiveTime() - away.toMillis());
        main.resume();
        // Null when the resume starts nothing.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @Test
    public void resumingAfter31MinutesRestartsAtTheSplashInAClearedTask() {
        Intent restart = comeBackAfter(Duration.ofMinutes(31));

        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Masking with both flags ignores any others, and still fails unless both flags are set.
        int cleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(cleared, restart.getFlags() & cleared);
    }

    @Test
    public void resumingAfter30MinutesGoesOn() {
        assertNull(comeBackAfter(Duration.ofMinutes(30)));
    }
}
