/*
 * Runs under Robolectric so that SessionManager gets an application context and its storage. Each
 * test checks one helper against values worked out by hand: delivery times relative to the clock,
 * distance units, points, inclusive tax, settings JSON and a stored cart.
 */
package com.calmevex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calmevex.common.model.CartData;
import com.calmevex.common.model.FoodData;
import com.calmevex.common.model.RestaurantSettings;
import com.calmevex.common.model.request.AppConfigure;
import com.calmevex.common.model.ui.TaxType;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void asapIsTheNextTwentyMinuteMarkAndMatchesItsLabel() {
        // Epoch seconds, the same unit the delivery-time helpers return.
        long now = System.currentTimeMillis() / 1000;
        long asap = Utils.getTimeForDeliveryAsap();
        // The next 20-minute mark lies strictly after now and at most 20 minutes ahead. At 10:47
        // it is 11:00; at exactly 11:00:00 it is 11:20.
        assertTrue(asap > now && asap <= now + 20 * 60);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(asap * 1000);
        // Only the minute is checked to be 0, 20 or 40; seconds are not.
        assertEquals(0, calendar.get(Calendar.MINUTE) % 20);
        // The label from getNearest20Min must equal asap formatted as HH:mm.
        assertEquals(Utils.convertTime(asap * 1000, "HH:mm"), Utils.getNearest20Min());
    }

    @Test
    public void pickedDeliveryTimeIsItsNextOccurrence() {
        long now = System.currentTimeMillis() / 1000;
        Calendar later = Calendar.getInstance();
        later.add(Calendar.HOUR_OF_DAY, 2);
        long soon = Utils.getDeliveryTime(later.get(Calendar.HOUR_OF_DAY), later.get(Calendar.MINUTE));
        // Hour and minute two hours ahead, with the seconds dropped, come out more than one and at
        // most two hours away, so they are taken as today.
        assertTrue(soon - now > 3600 && soon - now <= 2 * 3600);
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.HOUR_OF_DAY, -1);
        long tomorrow = Utils.getDeliveryTime(earlier.get(Calendar.HOUR_OF_DAY), earlier.get(Calendar.MINUTE));
        // A time one hour back has already passed today, so its next occurrence is tomorrow, about
        // 23 hours on; the bounds leave room around that.
        assertTrue(tomorrow - now > 22 * 3600 && tomorrow - now <= 24 * 3600);
    }

    @Test
    public void distanceInKilometresIsShownInMilesForUsToOneDecimal() {
        // 10 km is about 6.21 miles and shows as 6.2. With the flag false the value stays in
        // kilometres, and 2.345 shows as 2.3.
        assertEquals(6.2, Utils.kmsOrMile(10, true), 0);
        assertEquals(2.3, Utils.kmsOrMile(2.345, false), 0);
    }

    @Test
    public void pointsAreWorthPointsTimesRate() {
        // 16 points at rate 1000 are worth 16 x 1000 = 16000.
        assertEquals(16000, Utils.convertPointRateToAmount(16, 1000), 0);
    }

    @Test
    public void inclusivePercentTaxIsTakenOutOfTheSubtotal() {
        RestaurantSettings settings = new RestaurantSettings();
        // Tax is an inner class, so it is built through a RestaurantSettings instance.
        RestaurantSettings.Tax tax = settings.new Tax();
        tax.setTaxType(TaxType.PERCENT.getValue());
        tax.setTaxValue(10);
        // Inclusive 10% tax: 110000 holds 100000 plus 10000 tax, so the subtotal is 110000 / 1.10
        // = 100000; the delta allows for floating rounding.
        assertEquals(100000, Utils.getSubTotalNotInclusiveTax(110000, Collections.singletonList(tax)), 1e-6);
    }

    @Test
    public void photoUrlsOfTheAppSettingsAreReadByKey() {
        AppConfigure configure = Utils.getAppConfigure(
                "{\"photo_urls\":{\"4\":\"http://photos.example/4/\"},\"app_versions\":{\"android_version_update_type\":1}}");
        // The photo_urls keys are strings in the JSON but are looked up by int.
        assertEquals("http://photos.example/4/", configure.getPhotoUrl(4));
        assertEquals(1, configure.getAppVersions().getAndroidVersionUpdateType());
    }

    @Test
    public void noStoredSearchHistoryReadsAsAnEmptyList() {
        // The app starts with nothing stored, and the getter must give an empty list; a null would
        // throw here.
        assertTrue(new SessionManager(RuntimeEnvironment.getApplication()).getSearchLocationHistory().isEmpty());
    }

    @Test
    public void storedCartReadsBackWithItsFoodsAndRestaurant() {
        SessionManager sessionManager = new SessionManager(RuntimeEnvironment.getApplication());
        RestaurantSettings settings = new Gson().fromJson("{\"restaurant_info\":[{\"id\":3}]}", RestaurantSettings.class);
        FoodData food = new Gson().fromJson("{\"id\":7,\"price\":45000,\"quantity\":2,\"notes\":\"no onion\"}", FoodData.class);
        // Must report success before the cart is read back.
        assertTrue(sessionManager.addFoodToCart(food, settings));

        CartData cart = sessionManager.getCartData();
        assertEquals(1, cart.getFoods().size());
        assertEquals(7, cart.getFoods().get(0).getId());
        assertEquals(2, cart.getFoods().get(0).getQuantity());
        assertEquals("no onion", cart.getFoods().get(0).getNotes());
        // The stored price is the unit price times the quantity: 45000 x 2 = 90000.
        assertEquals(90000, cart.getFoods().get(0).getPrice(), 0);
        // The cart's restaurant comes from the restaurant_info entry, whose id is 3.
        assertEquals(3, cart.getRestaurantSettings().getRestaurant().getId());
    }
}
