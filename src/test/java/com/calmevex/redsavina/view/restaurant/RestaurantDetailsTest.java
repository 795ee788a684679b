/*
 * Checks the restaurant page reached from the home list or from a deep link. It covers the
 * promotion code copy, the menu tabs and their foods, the directions and call intents, the share
 * failure, and the unknown-restaurant dialog. A @Before step grants location permission and stores
 * a chosen address and an active time in the session, so MainActivity starts as if coming from the
 * splash screen. Deep links are passed through the SplashActivity.DEEPLINK_URL extra; type=outlet
 * and value pick the restaurant by id, and the page opens as the next started activity.
 */
package com.calmevex.redsavina.view.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.calmevex.common.model.store.UserCurrentLocation;
import com.calmevex.redsavina.AppTest;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.view.main.MainActivity;
import com.calmevex.redsavina.view.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

public class RestaurantDetailsTest extends AppTest {

    /** The main screen as the splash screen leaves it: a place chosen, the splash just paused. */
    @Before
    public void placeChosen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setCurrentAddress(new UserCurrentLocation(16.0611, 108.2272, "Cầu Rồng", "Đà Nẵng"));
        // The active time is set to now so the session reads as freshly used.
        session.setActiveTime(System.currentTimeMillis());
    }

    @Test
    public void homeItemOpensRestaurantWithPromotionMenuTabsAndTheirFoods() {
        Activity main = launch(MainActivity.class, new Intent());
        // The home list loads asynchronously, so the test waits for the restaurant row before
        // tapping it.
        waitFor(() -> visibleTexts(main).contains("Pizza Sông Hàn"));
        clickItem(main.getWindow().getDecorView(), "Pizza Sông Hàn");
        Activity page = next(main);

        waitFor(() -> visibleTexts(page).contains("Margherita (8 inch) | Tomato, mozzarella, basil. | 120.000 VND"));
        assertTrue(visibleTexts(page), visibleTexts(page).contains("Pizza Sông Hàn | 2 Bạch Đằng, Hải Châu | Open now | 00:00 - 24:00"));
        assertTrue(visibleTexts(page), visibleTexts(page).contains("PIZZA10"));
        // Tapping Copy must place the promotion code on the system clipboard as the first item of
        // its primary clip.
        clickText(page.getWindow().getDecorView(), "Copy");
        assertEquals("PIZZA10", ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(visibleTexts(page), visibleTexts(page).contains("Pizza | Pasta | Drinks"));

        // Selecting the Pasta tab loads that menu, so the test waits for its food line rather than
        // asserting at once.
        clickItem(page.getWindow().getDecorView(), "Pasta");
        waitFor(() -> visibleTexts(page).contains("Spaghetti Carbonara | Egg, pancetta, parmesan. | 95.000 VND"));
    }

    @Test
    public void deepLinkOpensRestaurantByIdAndItsActionsGoToAndroidOrFailSoftly() {
        // With value=2 in the deep link, MainActivity itself starts the restaurant page, which is
        // taken as its next started activity.
        Activity main = launch(MainActivity.class, new Intent().putExtra(SplashActivity.DEEPLINK_URL, "https://app.example/?deeplink=true&type=outlet&value=2"));
        Activity page = next(main);
        waitFor(() -> visibleTexts(page).contains("Margherita (8 inch)"));
        assertTrue(visibleTexts(page), visibleTexts(page).contains("Pizza Sông Hàn") && visibleTexts(page).contains("PIZZA10"));

        clickItem(page.getWindow().getDecorView(), "Directions");
        // Directions must start an ACTION_VIEW intent on a maps URL with the destination given as
        // daddr=latitude,longitude.
        Intent maps = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("http://maps.google.com/maps?daddr=16.061,108.227", maps.getDataString());

        // The dialer needs no call permission.
        clickItem(page.getWindow().getDecorView(), "Call us");
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+842363888999", dial.getDataString());

        // The share link needs Firebase's servers: it is never made, so sharing says so.
        page.findViewById(R.id.btnShare).performClick();
        waitFor(() -> findText(page.getWindow().getDecorView(), "Something went wrong, please try again!") != null);
        // Besides the error text, sharing must start no activity at all.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void deepLinkToUnknownRestaurantShowsTheBackendMessage() {
        // Restaurant id 99 does not exist, so the page must show a dialog with the backend's
        // message instead of a menu.
        Activity main = launch(MainActivity.class, new Intent().putExtra(SplashActivity.DEEPLINK_URL, "https://app.example/?deeplink=true&type=outlet&value=99"));
        next(main);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "This restaurant does not exist"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void aFoodWithoutAPhotoIsListedInItsMenuTab() {
        Activity main = launch(MainActivity.class, new Intent().putExtra(SplashActivity.DEEPLINK_URL, "https://app.example/?deeplink=true&type=outlet&value=1"));
        Activity page = next(main);
        waitFor(() -> visibleTexts(page).contains("Đồ uống"));
        clickItem(page.getWindow().getDecorView(), "Đồ uống");
        // The listed line has only a name and description, since this food comes without a photo.
        waitFor(() -> visibleTexts(page).contains("Nước mía (Small) | Fresh sugarcane juice."));
    }
}
