/*
 * Tests the add-to-cart bottom sheet, opened by tapping a food row on a restaurant page or in the
 * cart. The sheet is found by its fragment tag, and its disappearing from the fragment manager
 * marks it closed. Carts are seeded either by fill, which fetches restaurant 2's menus and
 * settings and stores matching foods through the session, or by adding a food of restaurant 5 the
 * same way. Other cases covered are login for guests, the prompt to clear another restaurant's
 * cart, updates and removals from the cart, a lost backend and activity recreation.
 */
package com.calmevex.redsavina.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.calmevex.common.model.DeepLink;
import com.calmevex.common.model.FoodData;
import com.calmevex.common.model.RestaurantSettings;
import com.calmevex.common.model.response.RestaurantMenu;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.redsavina.AppTest;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.view.main.MainActivity;
import com.calmevex.redsavina.view.order.cart.ShoppingCartActivity;
import com.calmevex.redsavina.view.restaurant.RestaurantDetailsNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Every test runs on a fixed 360 by 1000 dp screen, so the layout is the same on each run.
 */
@Config(qualifiers = "w360dp-h1000dp")
public class BottomSheetAddToCartTest extends AppTest {
    /**
     * Tag under which the host's support fragment manager keeps the sheet; sheetFragment returns
     * null once the sheet is gone.
     */
    private static final String SHEET = "show add to cart bottom sheet";
    private SessionManager session;

    @Before
    public void appJustUsed() {
        session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setActiveTime(System.currentTimeMillis());
    }

    @Test
    public void guestLogsInFirstThenTheChosenQuantityIsAddedAndCounted() {
        // No login happens in this test, so the user adds as a guest.
        Activity page = restaurantPage(2);
        View sheet = openSheet(page, "Margherita (8 inch)");
        press(sheet.findViewById(R.id.food_details_quantity_plus));
        // The sheet's price follows its quantity: 2 × 120.000 = 240.000 VND.
        assertEquals("240.000 VND", text(sheet, R.id.food_details_price));
        press(sheet.findViewById(R.id.food_details_add_to_cart_button));

        // Adding as a guest first opens a login dialog as a child fragment of the sheet; this
        // waits until it is added.
        waitFor(() -> !sheetFragment(page).getChildFragmentManager().getFragments().isEmpty());
        DialogFragment login = (DialogFragment) sheetFragment(page).getChildFragmentManager().getFragments().get(0);
        waitFor(() -> login.getDialog() != null && login.getDialog().isShowing());
        View form = login.getDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.login_email)).setText("demo@calmevex.example");
        ((EditText) form.findViewById(R.id.login_password)).setText("demo1234");
        press(form.findViewById(R.id.login_button));

        // After login the pending add completes and the sheet closes.
        waitFor(() -> sheetFragment(page) == null);
        assertEquals(page.getString(R.string.added_to_cart), ShadowToast.getTextOfLatestToast());
        List<FoodData> cart = session.getCartData().getFoods();
        assertEquals(1, cart.size());
        assertEquals("Margherita (8 inch)", cart.get(0).getName());
        assertEquals(2, cart.get(0).getQuantity());
        assertEquals("2 | ", visibleTexts(page.findViewById(R.id.cart_counter)));
    }

    @Test
    public void anotherRestaurantsFoodAsksToClearTheCartAndTheSameFoodAgainRaisesItsQuantity() {
        logIn("demo@calmevex.example", "demo1234");
        String token = session.getTokenId();
        FoodData caoLau = RestApiHelper.create().getFoodDetails(501, token).blockingFirst().body().getData();
        RestaurantSettings lantern = RestApiHelper.create().getRestaurantSettings(5, token).blockingFirst().body().getData();
        // Seeds the cart with food 501 and restaurant 5's settings, so the cart belongs to a
        // different restaurant than the page opened next.
        session.addFoodToCart(caoLau, lantern);

        Activity page = restaurantPage(2);
        add(page, "Margherita (8 inch)");
        View question = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The prompt names the item count, the restaurant the cart holds and the restaurant of the
        // new food.
        assertNotNull(findText(question, "Your cart has 1 item(s) from Hội An Lantern Kitchen. Clear it and add this item from Pizza Sông Hàn?"));
        // Answering Yes clears the old cart and adds the 8 inch entry.
        clickText(question, "Yes");
        waitFor(() -> sheetFragment(page) == null);
        add(page, "Margherita (10 inch)");
        waitFor(() -> sheetFragment(page) == null);
        // Adding the same size a second time should raise that entry's quantity rather than add a
        // row.
        add(page, "Margherita (10 inch)");
        waitFor(() -> sheetFragment(page) == null);

        List<FoodData> cart = session.getCartData().getFoods();
        assertEquals(2, cart.size());
        assertEquals("Margherita (8 inch)", cart.get(0).getName());
        assertEquals(1, cart.get(0).getQuantity());
        assertEquals("Margherita (10 inch)", cart.get(1).getName());
        assertEquals(2, cart.get(1).getQuantity());
        // The counter sums the quantities: 1 + 2 = 3.
        assertEquals("3 | ", visibleTexts(page.findViewById(R.id.cart_counter)));
    }

    @Test
    public void fromTheCartTheSheetUpdatesOrRemovesThatSizesEntry() {
        Activity cart = cartOf("Margherita (8 inch)", "Margherita (10 inch)");
        View sheet = openSheet(cart, "Margherita (10 inch)");
        // Opened from the cart, the sheet edits an existing entry, so its button reads as an
        // update.
        assertEquals(cart.getString(R.string.update_button), text(sheet, R.id.add_to_cart_text));
        press(sheet.findViewById(R.id.food_details_quantity_plus));
        press(sheet.findViewById(R.id.food_details_add_to_cart_button));
        waitFor(() -> sheetFragment(cart) == null);
        List<FoodData> foods = session.getCartData().getFoods();
        assertEquals(1, foods.get(0).getQuantity());
        // The press sets the entry to the sheet's quantity rather than adding it: 1 becomes 2, and
        // the other size keeps 1.
        assertEquals(2, foods.get(1).getQuantity());
        // The row total is 2 × 160.000 = 320.000 VND.
        assertTrue(visibleTexts(cart.getWindow().getDecorView()).contains("x2 | Margherita (10 inch) | 320.000 VND"));

        remove(cart, "Margherita (10 inch)");
        foods = session.getCartData().getFoods();
        assertEquals(1, foods.size());
        assertEquals("Margherita (8 inch)", foods.get(0).getName());
        remove(cart, "Margherita (8 inch)");
        // Removing the last entry empties the cart, and the cart screen finishes.
        assertTrue(cart.isFinishing());
    }

    @Test
    public void closingTheSheetFromTheCartRereadsTheCart() {
        Activity cart = cartOf("Margherita (8 inch)", "Margherita (10 inch)");
        press(openSheet(cart, "Margherita (10 inch)").findViewById(R.id.food_details_quantity_plus));
        // The sheet is cancelled instead of confirmed, and idling the main looper runs the
        // dismissal.
        sheetFragment(cart).getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        // Reopening shows quantity 1 again, so the unconfirmed plus was discarded.
        assertEquals("1", text(openSheet(cart, "Margherita (10 inch)"), R.id.food_details_quantity_text));
    }

    /** The cart screen with these menu entries of Pizza Sông Hàn in the cart, stored as the app stores it. */
    private Activity cartOf(String... foods) {
        fill(foods);
        Activity cart = launch(ShoppingCartActivity.class, new Intent());
        // Waits for the last name given, which is expected to be the last row to appear once the
        // cart has loaded.
        waitFor(() -> findText(cart.getWindow().getDecorView(), foods[foods.length - 1]) != null);
        return cart;
    }

    /** Logs in and puts these menu entries of Pizza Sông Hàn in the cart, as the app stores them. */
    private void fill(String... foods) {
        logIn("demo@calmevex.example", "demo1234");
        String token = session.getTokenId();
        // Both requests block, so the cart is fully stored before the caller launches any screen.
        RestaurantSettings settings = RestApiHelper.create().getRestaurantSettings(2, token).blockingFirst().body().getData();
        for (RestaurantMenu.Menu menu : RestApiHelper.create().getRestaurantMenus(2, token).blockingFirst().body().getData()) {
            for (FoodData food : menu.getFoodItems().getFoods()) {
                // Entries are stored in menu order, not argument order; a name not on any menu
                // adds nothing, and a food listed on several menus is added once per listing.
                if (Arrays.asList(foods).contains(food.getName())) session.addFoodToCart(food, settings);
            }
        }
    }

    private Activity restaurantPage(int id) {
        DeepLink link = new DeepLink();
        link.setType("outlet");
        link.setValue(String.valueOf(id));
        // The restaurant page reads the outlet id from the deep link extra.
        Activity page = launch(RestaurantDetailsNewActivity.class, new Intent().putExtra(MainActivity.DEEP_LINK, link));
        // The menu loads asynchronously, and the 8 inch row appearing marks it loaded.
        waitFor(() -> findText(page.getWindow().getDecorView(), "Margherita (8 inch)") != null);
        return page;
    }

    /** Taps the row and waits for the sheet to show the food's price. */
    private static View openSheet(Activity host, String food) {
        clickItem(host.getWindow().getDecorView(), food);
        // A filled price field marks that the sheet has loaded its food.
        waitFor(() -> sheetFragment(host) != null && sheetFragment(host).getView() != null
                && text(sheetFragment(host).getView(), R.id.food_details_price).length() > 0);
        return sheetFragment(host).getView();
    }

    private static void add(Activity page, String food) {
        press(openSheet(page, food).findViewById(R.id.food_details_add_to_cart_button));
    }

    private static void remove(Activity cart, String food) {
        // Remove asks for confirmation first; Yes removes the entry, and idling the main looper
        // applies it before the caller reads the cart.
        press(openSheet(cart, food).findViewById(R.id.food_details_remove_cart_button));
        Dialog question = ShadowDialog.getLatestDialog();
        assertNotNull(findText(question.getWindow().getDecorView(), cart.getString(R.string.label_remove_food)));
        clickText(question.getWindow().getDecorView(), "Yes");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DialogFragment sheetFragment(Activity host) {
        // The host must be a FragmentActivity for the cast; returns null while no sheet with the
        // tag is attached.
        return (DialogFragment) ((FragmentActivity) host).getSupportFragmentManager().findFragmentByTag(SHEET);
    }

    private static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsLostToTheNetworkAreReportedAndTheSheetStopsLoading() {
        Activity page = restaurantPage(2);
        // The backend stops after the page has loaded, so only the sheet's own settings request
        // fails.
        backend.stop();
        View sheet = sheetWithoutSettings(page, "Margherita (8 inch)");
        waitFor(() -> findText(sheetFragment(page).getDialog().getWindow().getDecorView(), page.getString(R.string.msg_unexpected_error)) != null);
        // Without settings, the add button's text reads unavailable.
        assertEquals(page.getString(R.string.unavailable), text(sheet, R.id.add_to_cart_text));
    }

    @Test
    public void withoutSettingsATapOnAddLeavesAFilledCartAsItWas() {
        logIn("demo@calmevex.example", "demo1234");
        String token = session.getTokenId();
        session.addFoodToCart(RestApiHelper.create().getFoodDetails(501, token).blockingFirst().body().getData(),
                RestApiHelper.create().getRestaurantSettings(5, token).blockingFirst().body().getData());
        Activity page = restaurantPage(2);
        backend.stop();
        View add = sheetWithoutSettings(page, "Margherita (8 inch)").findViewById(R.id.food_details_add_to_cart_button);
        long now = SystemClock.uptimeMillis();
        // Raw down and up events pass through the view's touch handling, which honours its enabled
        // and clickable state, unlike performClick.
        add.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        add.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs whatever the tap posted before the cart is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<FoodData> cart = session.getCartData().getFoods();
        assertEquals(1, cart.size());
        // The cart keeps its single entry and still belongs to restaurant 5.
        assertEquals("Hội An Lantern Kitchen", session.getCartData().getRestaurantSettings().getRestaurant().getName());
    }

    @Test
    public void theSheetComesBackWithItsFoodWhenTheCartIsRecreated() {
        fill("Margherita (10 inch)");
        // The controller is kept so that this same activity can be recreated later.
        ActivityController<ShoppingCartActivity> controller = Robolectric.buildActivity(ShoppingCartActivity.class, new Intent()).setup();
        waitFor(() -> findText(controller.get().getWindow().getDecorView(), "Margherita (10 inch)") != null);
        openSheet(controller.get(), "Margherita (10 inch)");

        // Recreate destroys and rebuilds the activity as a configuration change does, and the
        // sheet is expected to be restored by the fragment manager.
        controller.recreate();
        Activity cart = controller.get();
        waitFor(() -> sheetFragment(cart) != null && sheetFragment(cart).getView() != null
                && text(sheetFragment(cart).getView(), R.id.food_details_price).length() > 0);
        // The restored sheet shows the same food it had before recreation.
        assertEquals("Margherita (10 inch)", text(sheetFragment(cart).getView(), R.id.home_category_section_food_name));
    }

    /** Taps the row and waits for the sheet to give up loading the restaurant settings. */
    private static View sheetWithoutSettings(Activity host, String food) {
        clickItem(host.getWindow().getDecorView(), food);
        // A gone loading indicator marks that the settings request has ended, whether or not it
        // succeeded.
        waitFor(() -> sheetFragment(host) != null && sheetFragment(host).getView() != null
                && sheetFragment(host).getView().findViewById(R.id.food_details_add_to_cart_loading).getVisibility() == View.GONE);
        return sheetFragment(host).getView();
    }
}
