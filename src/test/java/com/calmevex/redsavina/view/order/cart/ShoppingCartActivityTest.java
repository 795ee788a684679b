/*
 * Exercises the cart screen end to end against the test backend. It covers the prices shown,
 * placing an order and what the backend then stores, vouchers, paying the shipping fee with
 * points, an out-of-range address, a refused order, the phone verification detour, takeaway, and
 * the delivery-time picker. Most tests log in through logIn, which also stores a Dragon Bridge
 * address, fill the session's cart with fillCart, and open the screen with openCart, which waits
 * for the 10.000 VND fee. Placed orders are read back with storedOrder, and waitShows searches the
 * screen's visible texts for a " | "-joined run.
 */
package com.calmevex.redsavina.view.order.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calmevex.common.model.FoodData;
import com.calmevex.common.model.OrderDetails;
import com.calmevex.common.model.store.UserCurrentLocation;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.common.util.Utils;
import com.calmevex.redsavina.AppTest;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.resource.data.UserLocalStore;
import com.calmevex.redsavina.view.dialog.OrderConfirmationDialog;
import com.calmevex.redsavina.view.dialog.UpdatePhoneNumberDialog;
import com.calmevex.redsavina.view.dialog.timer.TimePickerDialog;
import com.calmevex.redsavina.view.home.BottomSheetAddToCartFragment;
import com.calmevex.redsavina.view.verification.VerificationActivity;
import com.calmevex.redsavina.view.verification.VerificationActivityTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class ShoppingCartActivityTest extends AppTest {

    @Test
    public void cartShowsFoodsTaxesAndFeeAndPlacesTheOrderItShows() {
        logIn("demo@calmevex.example", "demo1234");
        fillCart(203, 2);
        ShoppingCartActivity cart = openCart();
        View root = cart.getWindow().getDecorView();
        waitShows(root, "Pizza Sông Hàn | 2 Bạch Đằng, Hải Châu | Delivery | Takeaway | Cầu Rồng | Lan Nguyen");
        // Two Spaghetti Carbonara at 95.000 give 190.000, and VAT is 10% of that, 19.000.
        waitShows(root, "x2 | Spaghetti Carbonara | 190.000 VND | Subtotal | 190.000 VND | VAT 10% | 19.000 VND | Packaging | 5.000 VND | Shipping fee | 10.000 VND");
        // 190.000 + 19.000 VAT + 5.000 packaging + 10.000 shipping = 224.000.
        waitShows(root, "Total | 224.000 VND");

        press(cart.findViewById(R.id.shopping_cart_delivery_time_change_event));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof TimePickerDialog);
        // The picker's checkbox and confirm button set the delivery time shown in the cart; that
        // text is compared with the stored order's time below.
        press(picker.findViewById(R.id.delivery_time_select_checkbox));
        press(picker.findViewById(R.id.delivery_time_select_event));
        String time = ((TextView) cart.findViewById(R.id.shopping_cart_delivery_time)).getText().toString();
        ((EditText) cart.findViewById(R.id.shopping_cart_note)).setText("No onions");
        clickText(root, "Place order");
        // The confirmation dialog appears once the backend has accepted the order.
        waitFor(() -> confirmation(cart) != null);

        OrderDetails order = storedOrder();
        assertEquals(224000, order.getTotalAmount(), 0.001);
        assertEquals(10000, order.getShippingAmount(), 0.001);
        // The delivery time is stored in seconds, hence the multiplication by 1000 before
        // formatting.
        assertEquals(time, Utils.convertTime(order.getDeliveryTime() * 1000, "dd MMM yyyy, HH:mm"));
        assertEquals("No onions", order.getNotes());
        assertEquals("Cầu Rồng", order.getShippingAddress().getAddress1());
        waitShows(confirmation(cart).getView(), "Order " + order.getNumber() + " from Pizza Sông Hàn has been placed.");
        // Placing the order empties the cart and clears the saved note.
        assertNull(session().getCartData());
        assertEquals("", session().getOrderNote());
    }

    @Test
    public void refusedVoucherShowsAnErrorAndValidVoucherAndPointsLowerTheOrder() {
        logIn("demo@calmevex.example", "demo1234");
        fillCart(203, 2);
        ShoppingCartActivity cart = openCart();
        View root = cart.getWindow().getDecorView();
        EditText voucher = cart.findViewById(R.id.voucher_code_edit_text);

        voucher.setText("PIZZA50");
        press(cart.findViewById(R.id.voucher_code_apply_action));
        // PIZZA50 is refused, and the total stays at 224.000.
        waitShows(root, "This voucher code is not valid");
        waitShows(root, "Total | 224.000 VND");

        voucher.setText("PIZZA10");
        press(cart.findViewById(R.id.voucher_code_apply_action));
        // PIZZA10 takes 10% of the 190.000 subtotal, 19.000.
        waitShows(root, "PIZZA10 | -19.000 VND");
        // VAT is then 10% of 171.000, which is 17.100, while packaging stays at 5.000.
        waitShows(root, "VAT 10% | 17.100 VND | Packaging | 5.000 VND");
        // 171.000 + 17.100 + 5.000 + 10.000 = 203.100.
        waitShows(root, "Total | 203.100 VND");

        press(cart.findViewById(R.id.layoutShippingFeePoint));
        // Paying the fee with points removes its 10.000: 203.100 − 10.000 = 193.100.
        waitShows(root, "Total | 193.100 VND");
        clickText(root, "Place order");
        waitFor(() -> confirmation(cart) != null);

        OrderDetails order = storedOrder();
        assertEquals("PIZZA10", order.getProCode());
        assertEquals(19000, order.getProAmount(), 0.001);
        assertEquals(10, order.getPaidPoints());
        // The user's points drop by the 10 spent, from 120 to 110.
        assertEquals(110, RestApiHelper.create().getUserPoint("VND", session().getTokenId()).blockingFirst().body().getAvailable_points());
    }

    @Test
    public void outOfRangeAddressShowsWarningAndTermsInsteadOfOrdering() {
        logIn("demo@calmevex.example", "demo1234");
        // The address is moved to Hội An, beyond the 7 km the terms allow, so the fee shows a
        // warning instead of an amount.
        session().setCurrentAddress(new UserCurrentLocation(15.877, 108.328, "Phố cổ Hội An", "Hội An"));
        fillCart(203, 2);
        // The cart is launched directly because openCart would wait for a 10.000 fee that never
        // shows here.
        ShoppingCartActivity cart = launch(ShoppingCartActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        View root = cart.getWindow().getDecorView();
        waitShows(root, "Shipping fee | Warning!");

        clickText(root, "Place order");
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("We deliver up to 7 km. 10,000 VND for the first 2 km, then 4,000 VND per km. Free from 300,000 VND.", shadowOf(terms).getMessage().toString());
        // Placing the order shows the delivery terms instead, and the backend has no order 1.
        assertFalse(RestApiHelper.create().getTrackingOrderDetails(1, session().getTokenId()).blockingFirst().isSuccessful());
    }

    @Test
    public void orderRefusedByTheRestaurantKeepsTheCart() {
        logIn("demo@calmevex.example", "demo1234");
        fillCart(204, 1);
        ShoppingCartActivity cart = openCart();

        clickText(cart.getWindow().getDecorView(), "Place order");
        // The order of food 204 is refused and ends in the error dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Something went wrong. Please try again."));
        // The cart keeps its one food, and no confirmation appears.
        assertEquals(1, session().getCartData().getFoods().size());
        assertNull(confirmation(cart));
    }

    @Test
    public void userWithoutPhoneGivesItAndVerifiesItThenTheOrderGoesOn() {
        logIn("new@calmevex.example", "newuser1");
        fillCart(203, 2);
        ShoppingCartActivity cart = openCart();
        // For this user no visible text mentions points.
        assertFalse(visibleTexts(cart.getWindow().getDecorView()).contains("points"));
        clickText(cart.getWindow().getDecorView(), "Place order");

        Dialog phone = ShadowDialog.getLatestDialog();
        assertTrue(phone instanceof UpdatePhoneNumberDialog);
        ((EditText) phone.findViewById(R.id.update_phone_number)).setText("0905111222");
        press(phone.findViewById(R.id.update_phone_button));
        waitFor(() -> !phone.isShowing());
        // The local number 0905111222 is stored as 84905111222, with the leading 0 replaced by 84.
        assertEquals("84905111222", new UserLocalStore(cart).getUserData().getPhoneNumber());
        // The alert's positive button leads on to verification.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Activity verification = next(cart);
        assertTrue(verification instanceof VerificationActivity);
        VerificationActivityTest.sendCode(verification);
        // The code the backend sent for that number is read from the backend and entered.
        VerificationActivityTest.enterCode(verification, backend.smsCode("84905111222"));
        waitFor(verification::isFinishing);
        // The verification's result is handed back to the cart, which then places the order, still
        // at 224.000.
        shadowOf(cart).receiveResult(verification.getIntent(), shadowOf(verification).getResultCode(), shadowOf(verification).getResultIntent());
        waitFor(() -> confirmation(cart) != null);
        assertEquals(224000, storedOrder().getTotalAmount(), 0.001);
    }

    /** Logs in as AppTest.logIn does, at the Dragon Bridge. */
    public static String logIn(String email, String password) {
        String token = AppTest.logIn(email, password);
        // The address is set after login, at the Dragon Bridge coordinates, so the cart's fee is
        // worked out from there.
        session().setCurrentAddress(new UserCurrentLocation(16.0612, 108.2275, "Cầu Rồng", "Đà Nẵng"));
        return token;
    }

    /** Puts a food in the cart as the add-to-cart sheet does, with its restaurant's settings. */
    public static void fillCart(int foodId, int quantity) {
        FoodData food = RestApiHelper.create().getFoodDetails(foodId, session().getTokenId()).blockingFirst().body().getData();
        // The quantity is set on the fetched food before it is added.
        food.setQuantity(quantity);
        // addFoodToCart takes the food together with its restaurant's settings, both fetched from
        // the backend.
        session().addFoodToCart(food, RestApiHelper.create().getRestaurantSettings(food.getRestaurantId(), session().getTokenId()).blockingFirst().body().getData());
    }

    /** Opens the cart as its badge does and waits for the shipping fee. */
    public ShoppingCartActivity openCart() {
        ShoppingCartActivity cart = launch(ShoppingCartActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        // Waiting for the fee means the fee lookup has finished before a test reads any totals.
        waitShows(cart.getWindow().getDecorView(), "Shipping fee | 10.000 VND");
        return cart;
    }

    /** Waits until the texts of the view tree contain the text; says what they are if they never do. */
    public static void waitShows(View root, String text) {
        try {
            waitFor(() -> visibleTexts(root).contains(text));
        } catch (AssertionError e) {
            // On timeout the screen's texts go into the message, so a mismatch shows what was
            // actually displayed.
            throw new AssertionError("\"" + text + "\" not in: " + visibleTexts(root));
        }
    }

    private static DialogFragment confirmation(ShoppingCartActivity cart) {
        // The confirmation is found by its class's simple name as tag, and is null until an order
        // has been placed.
        return (DialogFragment) cart.getSupportFragmentManager().findFragmentByTag(OrderConfirmationDialog.class.getSimpleName());
    }

    private static OrderDetails storedOrder() {
        // The placed order is read back as tracking order id 1.
        return RestApiHelper.create().getTrackingOrderDetails(1, session().getTokenId()).blockingFirst().body().getData();
    }

    private static SessionManager session() {
        // A new SessionManager on each call still reads what the screen wrote, since both use the
        // same application.
        return new SessionManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aRestaurantWithTakeawayLetsTheOrderBePickedUp() {
        logIn("demo@calmevex.example", "demo1234");
        fillCart(203, 2);
        ShoppingCartActivity cart = openCart();
        // Choosing Takeaway makes the stored order type 2.
        clickText(cart.getWindow().getDecorView(), "Takeaway");
        clickText(cart.getWindow().getDecorView(), "Place order");
        waitFor(() -> confirmation(cart) != null);
        assertEquals(2, storedOrder().getOrderType());
    }

    @Test
    public void beforeOpeningTimeThePickerOffersTheOpeningHour() {
        TimeZone zone = TimeZone.getDefault();
        // A zone where it is now 03:xx, before Bếp Hàn opens at 06:00.
        int offset = Math.floorMod(3 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY), 24);
        TimeZone.setDefault(TimeZone.getTimeZone(offset > 12 ? "GMT-" + (24 - offset) : "GMT+" + offset));
        try {
            logIn("demo@calmevex.example", "demo1234");
            // Food 101 belongs to Bếp Hàn.
            fillCart(101, 1);
            ShoppingCartActivity cart = launch(ShoppingCartActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
            press(cart.findViewById(R.id.shopping_cart_delivery_time_change_event));
            Dialog picker = ShadowDialog.getLatestDialog();
            press(picker.findViewById(R.id.delivery_time_select_checkbox));
            press(picker.findViewById(R.id.delivery_time_select_event));
            String time = ((TextView) cart.findViewById(R.id.shopping_cart_delivery_time)).getText().toString();
            // The earliest time offered is 06:30, half an hour after the 06:00 opening.
            assertTrue(time, time.endsWith(", 06:30"));
        } finally {
            // Restoring the zone keeps this test's zone from leaking into later tests.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void layoutsOfTheTimePickerAddNoFurtherScrollListeners() throws Exception {
        logIn("demo@calmevex.example", "demo1234");
        fillCart(203, 2);
        ShoppingCartActivity cart = openCart();
        press(cart.findViewById(R.id.shopping_cart_delivery_time_change_event));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Three re-layouts of the picker, each followed by 50 ms of looper time, make its lists
        // lay out again.
        for (int i = 0; i < 3; i++) {
            picker.getWindow().getDecorView().requestLayout();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // RecyclerView keeps its scroll listeners in the private mScrollListeners list, read here
        // through reflection.
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        // Each wheel must still hold exactly one listener after the re-layouts.
        assertEquals(1, ((List<?>) listeners.get(picker.findViewById(R.id.delivery_hour))).size());
        assertEquals(1, ((List<?>) listeners.get(picker.findViewById(R.id.delivery_minute))).size());
    }

    @Test
    public void aSecondTapOnApplyTakesThePercentOfTheWholeSubtotalAgain() {
        logIn("demo@calmevex.example", "demo1234");
        fillCart(203, 2);
        ShoppingCartActivity cart = openCart();
        View root = cart.getWindow().getDecorView();
        // The watcher counts changes of the voucher fee text, so the test can wait until both taps
        // have been answered.
        int[] answers = new int[1];
        ((TextView) cart.findViewById(R.id.voucher_fee)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                answers[0]++;
            }
        });

        ((EditText) cart.findViewById(R.id.voucher_code_edit_text)).setText("PIZZA10");
        press(cart.findViewById(R.id.voucher_code_apply_action));
        press(cart.findViewById(R.id.voucher_code_apply_action));
        // Both answers are in once the fee text has changed twice.
        waitFor(() -> answers[0] == 2);
        // The second answer is still 10% of the whole 190.000, −19.000, not 10% of the already
        // reduced 171.000, which would be 17.100.
        waitShows(root, "PIZZA10 | -19.000 VND");
        // With the same discount, the total stays 203.100.
        waitShows(root, "Total | 203.100 VND");
    }

    @Test
    public void changingTheCartWithAVoucherWorksTheDiscountOutAgain() {
        logIn("demo@calmevex.example", "demo1234");
        fillCart(203, 2);
        ShoppingCartActivity cart = openCart();
        View root = cart.getWindow().getDecorView();
        ((EditText) cart.findViewById(R.id.voucher_code_edit_text)).setText("PIZZA10");
        press(cart.findViewById(R.id.voucher_code_apply_action));
        waitShows(root, "PIZZA10 | -19.000 VND");

        clickItem(root, "Spaghetti Carbonara");
        // The wait lasts until the add-to-cart sheet exists and its price is filled, which means
        // the food's details have loaded.
        waitFor(() -> fragment(cart.getSupportFragmentManager(), BottomSheetAddToCartFragment.class) != null
                && ((TextView) fragment(cart.getSupportFragmentManager(), BottomSheetAddToCartFragment.class).getView().findViewById(R.id.food_details_price)).length() > 0);
        View sheet = fragment(cart.getSupportFragmentManager(), BottomSheetAddToCartFragment.class).getView();
        // One more Carbonara makes three, so the subtotal becomes 285.000.
        press(sheet.findViewById(R.id.food_details_quantity_plus));
        press(sheet.findViewById(R.id.food_details_add_to_cart_button));
        // 10% of 285.000 = 28.500.
        waitShows(root, "PIZZA10 | -28.500 VND");
        // VAT is 10% of 285.000 − 28.500 = 256.500, which is 25.650.
        waitShows(root, "VAT 10% | 25.650 VND");
        // 256.500 + 25.650 + 5.000 + 10.000 = 297.150.
        waitShows(root, "Total | 297.150 VND");
    }

    @Test
    public void pointsThatNoLongerPayTheNewFeeAreNotSpent() {
        logIn("demo@calmevex.example", "demo1234");
        fillCart(203, 2);
        ShoppingCartActivity cart = openCart();
        View root = cart.getWindow().getDecorView();
        press(cart.findViewById(R.id.layoutShippingFeePoint));
        // Points pay the 10.000 fee: 224.000 − 10.000 = 214.000.
        waitShows(root, "Total | 214.000 VND");

        // The 120 points are now worth 6,000 VND, less than the fee.
        backend.config().getAsJsonObject("exchange_rates").addProperty("VND", 50);
        // Tapping Delivery makes the cart work out the fee again at the new rate; the points no
        // longer cover it, so the total returns to 224.000.
        press(cart.findViewById(R.id.tvDelivery));
        waitShows(root, "Total | 224.000 VND");
        clickText(root, "Place order");
        waitFor(() -> confirmation(cart) != null);
        // The placed order spends no points.
        assertEquals(0, storedOrder().getPaidPoints());
    }
}
