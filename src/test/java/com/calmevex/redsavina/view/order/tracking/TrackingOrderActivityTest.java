/*
 * Checks the order tracking screen and its presenter. The screen is launched with an order id and
 * shows the order, the reached status steps, the item details and the shipper. Reordering goes
 * through a confirmation dialog into the cart. Each test places orders through DemoOrders and
 * drives their status with admin calls. open() launches the screen and waits for the order to
 * load. Failure cases break the backend or the session token before or during a reorder, then
 * require the loading dialog to close. One test calls TrackingOrderPresenterImpl directly with a
 * proxy view to catch the error it reports.
 */
package com.calmevex.redsavina.view.order.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calmevex.common.model.error.CommonError;
import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.presenter.order.tracking.TrackingOrderPresenterImpl;
import com.calmevex.common.view.order.tracking.TrackingOrderView;
import com.calmevex.redsavina.AppTest;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.view.order.DemoOrders;
import com.calmevex.redsavina.view.dialog.LoadingDialog;
import com.calmevex.redsavina.view.order.cart.ShoppingCartActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;

public class TrackingOrderActivityTest extends AppTest {

    @Test
    public void showsOrderThenItsNewStatusAndReordersIntoTheCart() {
        String token = DemoOrders.logIn();
        int order = DemoOrders.place(token, 1, false);

        TrackingOrderActivity tracking = open(order);
        String texts = visibleTexts(tracking.getWindow().getDecorView());
        assertTrue(texts, texts.contains("Pizza Sông Hàn") && texts.contains("156 Trần Phú, Hải Châu"));
        // A just-placed order has reached only its first step.
        assertEquals("Order placed", reachedSteps(tracking));
        // Item lines are hidden until "More details" is tapped, so the item text is checked only
        // after the click.
        clickText(tracking.getWindow().getDecorView(), "More details");
        assertTrue(visibleTexts(tracking.getWindow().getDecorView()).contains("x1 | Margherita (8 inch) | 120.000 VND"));

        // Two advances bring the order to Shipping. The screen is launched again so it loads the
        // new status and the shipper's name.
        DemoOrders.admin(backend, order, "advance");
        DemoOrders.admin(backend, order, "advance");
        tracking = open(order);
        // reachedSteps reads rows top to bottom, and the newest step is drawn first.
        assertEquals("Shipping | Processing | Order placed", reachedSteps(tracking));
        assertTrue(visibleTexts(tracking.getWindow().getDecorView()).contains("Shipper: Lê Thị Mai"));

        clickText(tracking.getWindow().getDecorView(), "Reorder");
        // Reorder asks for confirmation, and only after "Yes" is tapped on the latest dialog does
        // the cart open with the old items and the note.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        Activity cart = next(tracking);
        assertTrue(cart instanceof ShoppingCartActivity);
        String shown = visibleTexts(cart.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Pizza Sông Hàn") && shown.contains("x1 | Margherita (8 inch) | 120.000 VND") && shown.contains("No onions"));
    }

    @Test
    public void pointsPaidShippingIsLeftOutOfTheTotal() {
        TrackingOrderActivity tracking = open(DemoOrders.place(DemoOrders.logIn(), 1, true));
        clickText(tracking.getWindow().getDecorView(), "More details");
        String texts = visibleTexts(tracking.getWindow().getDecorView());
        assertTrue(texts, texts.contains("Pizza Sông Hàn | 137,000 VND |"));
        // With shipping paid by points, the 10.000 VND fee is listed and then taken off again, so
        // the total stays at 137.000 VND.
        assertTrue(texts, texts.contains("Shipping fee | 10.000 VND | Paid by points | (-)10.000 VND | Total | 137.000 VND |"));
    }

    @Test
    public void takeawayShowsThePickupAddressAndItsSummaryWithoutStepsOrShipper() {
        TrackingOrderActivity tracking = open(DemoOrders.place(DemoOrders.logIn(), 2, false));
        String texts = visibleTexts(tracking.getWindow().getDecorView());
        // For this order the texts end with the summary, then the pickup address of the restaurant
        // on two lines. There is no "More details" toggle.
        assertTrue(texts, texts.endsWith("Total | 137.000 VND | No onions | Pickup address | Pizza Sông Hàn\n2 Bạch Đằng, Hải Châu | "));
        assertFalse(texts, texts.contains("More details"));
    }

    @Test
    public void anOrderTheBackendDoesNotFindIsReportedToTheView() {
        DemoOrders.logIn();
        MessageError[] error = new MessageError[1];
        // The proxy stands in for the whole view. getSessionManager returns a real SessionManager,
        // so the presenter uses the logged-in token. handleErrorMessage stores its argument, and
        // every other call returns null.
        TrackingOrderView view = (TrackingOrderView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{TrackingOrderView.class}, (proxy, method, args) -> {
            if (method.getName().equals("getSessionManager")) return new SessionManager(RuntimeEnvironment.getApplication());
            if (method.getName().equals("handleErrorMessage")) error[0] = (MessageError) args[0];
            return null;
        });
        // No order 99 was placed, so the backend answers with an error that should reach the view
        // as RESULT_ERROR.
        new TrackingOrderPresenterImpl(view).getOrderDetails(99);
        waitFor(() -> error[0] != null);
        assertEquals(CommonError.RESULT_ERROR, error[0].getError());
    }

    /** Starts the screen as a tap on an order row does, and waits for the order. */
    private TrackingOrderActivity open(int orderId) {
        TrackingOrderActivity tracking = launch(TrackingOrderActivity.class,
                new Intent().putExtra(TrackingOrderActivity.TRACKING_ORDER_ID, orderId));
        // The screen fills in asynchronously, so callers receive it only after the restaurant name
        // is drawn.
        waitFor(() -> visibleTexts(tracking.getWindow().getDecorView()).contains("Pizza Sông Hàn"));
        return tracking;
    }

    /** The status steps drawn as reached (full opacity), top to bottom. */
    static String reachedSteps(Activity screen) {
        RecyclerView steps = screen.findViewById(R.id.tracking_order_status_list);
        StringBuilder reached = new StringBuilder();
        for (int i = 0; i < steps.getChildCount(); i++) {
            View name = steps.getChildAt(i).findViewById(R.id.tracking_order_status_name);
            // A step counts as reached when its name view has full alpha. Its inner " | "
            // separators are removed, and reached names are joined with " | ", for example
            // "Shipping | Processing | Order placed".
            if (name.getAlpha() == 1f) reached.append(reached.length() == 0 ? "" : " | ").append(visibleTexts(name).replace(" | ", ""));
        }
        return reached.toString();
    }

    @Test
    public void anOrderTheBackendDoesNotFindShowsItsMessage() {
        DemoOrders.logIn();
        launch(TrackingOrderActivity.class, new Intent().putExtra(TrackingOrderActivity.TRACKING_ORDER_ID, 99));
        // The unknown order must produce a dialog carrying the backend's "Order not found" text;
        // the test ends once it appears.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Order not found"));
    }

    @Test
    public void reorderWithoutConnectionForTheSettingsEndsTheLoadingWithAnError() {
        // Stopping the backend before "Yes" makes the first request of the reorder fail, which
        // must show the generic server error dialog.
        reorderFailing(backend::stop, false);
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("An unexpected server error occurred"));
    }

    @Test
    public void reorderWithoutConnectionForThePricesEndsTheLoadingWithAnError() {
        reorderFailing(backend::stop, true);
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("An unexpected server error occurred"));
    }

    @Test
    public void reorderWhoseSettingsAreRefusedEndsTheLoading() {
        // An unaccepted token id is written before confirming, so the backend refuses the settings
        // request. The test then only requires the loading dialog to close.
        reorderFailing(() -> new SessionManager(RuntimeEnvironment.getApplication()).setTokenId("expired"), false);
    }

    @Test
    public void reorderWhosePricesAreRefusedEndsTheLoading() {
        reorderFailing(() -> new SessionManager(RuntimeEnvironment.getApplication()).setTokenId("expired"), true);
    }

    /**
     * Confirms the reorder of a new order with the fault made before the settings are asked for,
     * or if late, once their answer has come and before the prices are asked for; then waits for
     * the loading spinner to go.
     */
    private void reorderFailing(Runnable fault, boolean late) {
        TrackingOrderActivity tracking = open(DemoOrders.place(DemoOrders.logIn(), 1, false));
        clickText(tracking.getWindow().getDecorView(), "Reorder");
        // An early fault is applied between opening the Reorder dialog and tapping "Yes", so the
        // very first request already fails.
        if (!late) fault.run();
        tapAwaitingAnswer(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes"));
        // Right after the confirmation the loading dialog must be up. A late fault therefore
        // strikes while the reorder is still in progress.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing());
        if (late) fault.run();
        // Passes only once no shown LoadingDialog is still showing, so a failure that leaves the
        // spinner up times out here.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
    }

    @Test
    public void tappingTheShipperOpensTheDialerWithoutTheCallPermission() {
        int order = DemoOrders.place(DemoOrders.logIn(), 1, false);
        DemoOrders.admin(backend, order, "advance");
        DemoOrders.admin(backend, order, "advance");
        TrackingOrderActivity tracking = open(order);

        // The shipper row appears once the order is shipping. Pressing it must start ACTION_DIAL,
        // which Android allows without the call permission, with the number as a tel: URI.
        press(tracking.findViewById(R.id.layoutShipper));
        Intent dial = shadowOf(tracking).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+84935333444", dial.getDataString());
    }
}
