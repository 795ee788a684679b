/*
 * Checks that the orders tab of the main screen splits a user's orders into two list pages. Page 0
 * holds the upcoming orders and page 1 the history. Each test builds orders on the backend through
 * DemoOrders, then opens the tab with MainActivity. It waits until both child fragments exist and
 * the history list has its rows, then reads each row's amount and status and whether that status
 * is drawn in red. Tapping a row must start the tracking screen for an upcoming order and the
 * history screen for a finished one, each carrying the order id.
 */
package com.calmevex.redsavina.view.order.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calmevex.redsavina.AppTest;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.view.main.MainActivity;
import com.calmevex.redsavina.view.order.DemoOrders;
import com.calmevex.redsavina.view.order.history.OrderHistoryActivity;
import com.calmevex.redsavina.view.order.tracking.TrackingOrderActivity;

import org.junit.Test;

public class MyOrderFragmentTest extends AppTest {

    @Test
    public void ordersTabListsUpcomingAndHistoryAndTapsOpenTheirScreens() {
        String token = DemoOrders.logIn();
        // The delivered order (three advances) should land in history, while the freshly placed
        // one stays upcoming.
        int delivered = DemoOrders.place(token, 1, false);
        for (int i = 0; i < 3; i++) DemoOrders.admin(backend, delivered, "advance");
        int placed = DemoOrders.place(token, 2, false);

        MainActivity main = launch(MainActivity.class, new Intent());
        MyOrderFragment orders = DemoOrders.openTab(main, main.getString(R.string.nav_order), 2);
        // Both pages load on their own, so the test waits until there are two child fragments and
        // the history list holds exactly the one delivered row.
        waitFor(() -> orders.getChildFragmentManager().getFragments().size() == 2 && list(orders, 1).getChildCount() == 1);

        assertEquals("137.000 VND Order placed; ", rows(list(orders, 0)));
        assertEquals("147.000 VND Delivered; ", rows(list(orders, 1)));
        assertTrue(visibleTexts(list(orders, 1)).startsWith("Pizza Sông Hàn | "));

        // Tapping an upcoming row must start TrackingOrderActivity with the placed order's id. The
        // id is read back with -1 as the default, so a missing extra fails the comparison.
        list(orders, 0).getChildAt(0).performClick();
        Activity tracking = next(main);
        assertTrue(tracking instanceof TrackingOrderActivity);
        assertEquals(placed, tracking.getIntent().getIntExtra(TrackingOrderActivity.TRACKING_ORDER_ID, -1));

        // Tapping a history row must instead start OrderHistoryActivity, keyed by the literal
        // "TrackingOrderID" extra.
        list(orders, 1).getChildAt(0).performClick();
        Activity history = next(main);
        assertTrue(history instanceof OrderHistoryActivity);
        assertEquals(delivered, history.getIntent().getIntExtra("TrackingOrderID", -1));
    }

    @Test
    public void rowsShowEachStatusAndTheHistoryKeepsFinishedAndRejectedOrders() {
        String token = DemoOrders.logIn();
        // Two advances followed by "return" give a returned order, which this test expects on the
        // upcoming page with a red status.
        int returned = DemoOrders.place(token, 1, false);
        for (int i = 0; i < 2; i++) DemoOrders.admin(backend, returned, "advance");
        DemoOrders.admin(backend, returned, "return");
        // Two advances alone leave this order at Picked up, which the test expects among the
        // finished orders.
        int pickedUp = DemoOrders.place(token, 2, false);
        for (int i = 0; i < 2; i++) DemoOrders.admin(backend, pickedUp, "advance");
        // The order placed with true is rejected at once. Being the last placed, it is expected as
        // the first history row, ahead of the picked-up order.
        DemoOrders.admin(backend, DemoOrders.place(token, 1, true), "reject");

        MainActivity main = launch(MainActivity.class, new Intent());
        MyOrderFragment orders = DemoOrders.openTab(main, main.getString(R.string.nav_order), 2);
        waitFor(() -> orders.getChildFragmentManager().getFragments().size() == 2 && list(orders, 1).getChildCount() == 2);
        assertEquals("147.000 VND Returned (red); ", rows(list(orders, 0)));
        assertEquals("137.000 VND Rejected (red); 137.000 VND Picked up; ", rows(list(orders, 1)));
    }

    /**
     * Page 0 is the upcoming list and page 1 the history list, by the order the tab's child
     * fragments are created. The cast holds because each page's root view is a ListView.
     */
    private static ListView list(MyOrderFragment orders, int page) {
        return (ListView) orders.getChildFragmentManager().getFragments().get(page).getView();
    }

    /** Each row's amount and status, marked when the status is drawn in red. */
    private static String rows(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView amount = list.getChildAt(i).findViewById(R.id.order_total_amount);
            TextView status = list.getChildAt(i).findViewById(R.id.order_status);
            // A status counts as red only when its current text colour equals the app's
            // R.color.red resolved against the list's context.
            boolean red = status.getCurrentTextColor() == ContextCompat.getColor(list.getContext(), R.color.red);
            rows.append(amount.getText()).append(' ').append(status.getText()).append(red ? " (red); " : "; ");
        }
        return rows.toString();
    }
}
