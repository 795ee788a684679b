/*
 * Checks the notifications tab, the fifth page of the main screen, against order status messages
 * stored through the app's DatabaseHelper. It covers one row per stored message, a refresh when
 * the order-notification broadcast arrives, the empty text, the database query that keeps the ten
 * highest order ids, and long wrapping rows fitting inside the list. store() writes a message for
 * user 1 with a restaurant name. The @Before clears the helper's static instance, so each test's
 * new application gets its own database.
 */
package com.calmevex.redsavina.view.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calmevex.common.model.xmpp.TrackingOrderMessage;
import com.calmevex.common.resource.data.database.DatabaseHelper;
import com.calmevex.redsavina.AppTest;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.view.main.MainActivity;
import com.calmevex.redsavina.view.order.DemoOrders;
import com.calmevex.redsavina.view.order.tracking.TrackingOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

public class HomeNotificationFragmentTest extends AppTest {

    /** The helper is a process-wide singleton: each test's app gets its own database. */
    @Before
    public void freshDatabase() {
        DatabaseHelper.instance = null;
    }

    @Test
    public void fifthTabListsOrderNotificationsRefreshesOnBroadcastAndTapOpensTracking() {
        DemoOrders.logIn();
        // Order 7 at status 2 shows as "Processing" with the preparing message.
        store(7, 2);
        MainActivity main = launch(MainActivity.class, new Intent());
        // Position 4 is the fifth tab, the notifications page.
        HomeNotificationFragment notifications = DemoOrders.openTab(main, main.getString(R.string.nav_notification), 4);
        ListView list = notifications.getView().findViewById(R.id.home_notification_list_for_each_day);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Processing | Pizza Sông Hàn is preparing your order | ", visibleTexts(list));

        store(8, 5);
        // The broadcast makes the fragment reload, and the newer order 8 at status 5, "Shipping",
        // then comes first.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(MainActivity.ORDER_NOTIFICATION_FILTER));
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Shipping | Your order from Pizza Sông Hàn is on the way | Processing | Pizza Sông Hàn is preparing your order | ", visibleTexts(list));

        // Tapping the top row opens tracking for that row's order.
        list.getChildAt(0).performClick();
        Activity tracking = next(main);
        assertTrue(tracking instanceof TrackingOrderActivity);
        // The order id travels as TRACKING_ORDER_ID_FROM_NOTIF, and -1 is only the default read
        // when it is missing.
        assertEquals(8, tracking.getIntent().getIntExtra(TrackingOrderActivity.TRACKING_ORDER_ID_FROM_NOTIF, -1));
    }

    @Test
    public void withoutNotificationsTheTabShowsTheEmptyText() {
        DemoOrders.logIn();
        MainActivity main = launch(MainActivity.class, new Intent());
        HomeNotificationFragment notifications = DemoOrders.openTab(main, main.getString(R.string.nav_notification), 4);
        assertTrue(visibleTexts(notifications.getView()).contains("No notifications yet"));
    }

    @Test
    public void theDatabaseListsTheTenHighestOrderIdsFirst() {
        // Of ids 1 to 11 the query returns ten in descending order, 11 first and 2 last, so id 1
        // is left out.
        for (int id = 1; id <= 11; id++) store(id, 2);
        List<TrackingOrderMessage> listed = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getNotificationForTrackingOrder();
        assertEquals(10, listed.size());
        assertEquals(11, listed.get(0).getOrderId());
        assertEquals(2, listed.get(9).getOrderId());
        // The restaurant name is kept with each message.
        assertEquals("Pizza Sông Hàn", listed.get(9).getRestaurant_name());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rowsWhoseTextWrapsShowWhole() {
        DemoOrders.logIn();
        String restaurant = "Pizza Sông Hàn, the riverside pizzeria at 2 Bạch Đằng, Hải Châu, by the Dragon Bridge, open all day, every day";
        store(7, 2, restaurant);
        store(8, 5, restaurant);
        MainActivity main = launch(MainActivity.class, new Intent());
        HomeNotificationFragment notifications = DemoOrders.openTab(main, main.getString(R.string.nav_notification), 4);
        ListView list = notifications.getView().findViewById(R.id.home_notification_list_for_each_day);
        waitFor(() -> list.getChildCount() == 2);
        // The second row must end within the list's height, and the failure message reports both
        // pixel values.
        assertTrue("list " + list.getHeight() + " px, last row ends at " + list.getChildAt(1).getBottom(), list.getChildAt(1).getBottom() <= list.getHeight());
    }

    /** Stores a status change of an order as the app keeps it. */
    private static void store(int orderId, int status) {
        // Uses Pizza Sông Hàn as the restaurant for the short form.
        store(orderId, status, "Pizza Sông Hàn");
    }

    private static void store(int orderId, int status, String restaurant) {
        TrackingOrderMessage message = new TrackingOrderMessage();
        message.setOrderId(orderId);
        message.setUserId(1);
        message.setStatus(status);
        message.setRestaurant_name(restaurant);
        // The helper is fetched for the current application, so after the @Before reset this
        // writes into this test's database.
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).insertTrackingOrderMessage(message);
    }
}
