/*
 * Grants location permission and stores a current address before launch. It then expects the
 * splash to start MainActivity directly, with no dialog or location screen in between. It waits up
 * to 15 seconds for one restaurant name served by the backend, then checks that a second one is
 * shown without waiting again.
 */
package com.calmevex.redsavina;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.calmevex.common.model.store.UserCurrentLocation;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.view.main.MainActivity;
import com.calmevex.redsavina.view.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTest {

    @Test
    public void launcherOpensMainScreenWithHomeFeedFromBackend() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        new SessionManager(RuntimeEnvironment.getApplication()).setCurrentAddress(new UserCurrentLocation(16.0611, 108.2272, "Cầu Rồng", "Đà Nẵng"));

        Activity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // next fails on timeout if the splash starts nothing.
        Activity main = next(splash);

        assertTrue(main instanceof MainActivity);
        waitFor(() -> visibleTexts(main.getWindow().getDecorView()).contains("Pizza Sông Hàn"));
        assertTrue(visibleTexts(main.getWindow().getDecorView()).contains("Bếp Hàn"));
    }
}
