/*
 * Tests the food details screen, opened from a deep link either through MainActivity or directly.
 * Before each test the session is marked active and the demo user is logged in. One test shifts
 * the JVM's default time zone to put the device clock past a restaurant's closing time, and the
 * zone is restored after every test. Checks cover price per quantity, the cart entry written to
 * the session, the cart counter, the unavailable state and the backend's error dialog.
 */
package com.calmevex.redsavina.view.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calmevex.common.model.DeepLink;
import com.calmevex.common.model.FoodData;
import com.calmevex.redsavina.AppTest;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.view.main.MainActivity;
import com.calmevex.redsavina.view.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.ZoneOffset;
import java.util.List;
import java.util.TimeZone;

public class FoodDetailsTest extends AppTest {
    /**
     * Captured when the test instance is built, before any test changes it, so restoreZone can put
     * it back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private SessionManager session;

    @Before
    public void loggedIn() {
        session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setActiveTime(System.currentTimeMillis());
        logIn("demo@calmevex.example", "demo1234");
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void foodDeepLinkShowsTheFoodAndAddsItsSizeAndQuantityToTheCart() {
        // The link goes through MainActivity, which is expected to start the food screen as its
        // next activity.
        Activity main = launch(MainActivity.class, new Intent().putExtra(SplashActivity.DEEPLINK_URL, "https://app.example/?deeplink=true&type=food&value=201"));
        Activity food = next(main);
        waitFor(() -> visibleTexts(food).contains("120.000 VND"));
        assertTrue(visibleTexts(food), visibleTexts(food).contains("Tomato, mozzarella, basil. | - | 1 | + | Margherita | Add to cart"));

        food.findViewById(R.id.food_details_quantity_plus).performClick();
        // The price scales with quantity: 2 × 120.000 = 240.000 VND.
        waitFor(() -> visibleTexts(food).contains("240.000 VND"));
        food.findViewById(R.id.food_details_add_to_cart_button).performClick();

        List<FoodData> cart = session.getCartData().getFoods();
        assertEquals(1, cart.size());
        assertEquals(201, cart.get(0).getId());
        // No size was picked, so the default 8 inch size is expected.
        assertEquals("8 inch", cart.get(0).getSize());
        assertEquals(2, cart.get(0).getQuantity());
        waitFor(() -> food.findViewById(R.id.cart_counter).isShown());
        // The counter shows the total quantity in the cart.
        assertEquals("2 | ", visibleTexts(food.findViewById(R.id.cart_counter)));
    }

    @Test
    public void foodOfAClosedRestaurantCannotBeAdded() {
        // Bún Chả Cá Sơn Trà closes at 21:30: the device's zone is chosen so that its clock reads 23:00.
        int utcMinutes = (int) (System.currentTimeMillis() / 60000 % 1440);
        // Offset in minutes in the range -720 to 719 that makes local time 23:00; for example at
        // 10:00 UTC, 1380 - 600 + 720 = 1500, mod 1440 gives 60, minus 720 gives -660, which is
        // UTC-11:00 and 23:00 local.
        int offset = Math.floorMod(23 * 60 - utcMinutes + 720, 1440) - 720;
        // Changes the default zone for the whole JVM, which restoreZone undoes after the test.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(offset * 60)));
        Activity food = launch(FoodDetailsActivity.class, new Intent().putExtra(MainActivity.DEEP_LINK, link("401")));
        waitFor(() -> visibleTexts(food).contains("35.000 VND"));
        assertTrue(visibleTexts(food), visibleTexts(food).contains("Unavailable"));
        // A closed restaurant leaves the add button not clickable.
        assertFalse(food.findViewById(R.id.food_details_add_to_cart_button).isClickable());
    }

    @Test
    public void unknownFoodShowsTheBackendMessage() {
        launch(FoodDetailsActivity.class, new Intent().putExtra(MainActivity.DEEP_LINK, link("999")));
        // The error arrives asynchronously as a dialog, so it waits until one is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "This food does not exist"));
    }

    /**
     * Builds the link object that FoodDetailsActivity reads from its MainActivity.DEEP_LINK extra.
     */
    private static DeepLink link(String value) {
        DeepLink link = new DeepLink();
        link.setType("food");
        link.setValue(value);
        return link;
    }

}
