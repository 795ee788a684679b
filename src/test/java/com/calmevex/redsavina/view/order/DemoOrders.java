package com.calmevex.redsavina.view.order;

import androidx.fragment.app.Fragment;

import com.calmevex.common.model.request.PlaceOrder;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.redsavina.AppTest;
import com.calmevex.redsavina.view.main.MainActivity;
import com.calmevex.redsavina.view.main.MainPagerAdapter;

import backend.BackendServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

/**
 * Test data for the order screens: the demo user logged in and stored as the app's login stores
 * it, orders placed as the cart sends them, the backend's admin route that moves them on, and the
 * main screen's tabs.
 */
public final class DemoOrders {
    private DemoOrders() {
    }

    /** Logs the demo user in as AppTest.logIn does; returns the token. */
    public static String logIn() {
        return AppTest.logIn("demo@calmevex.example", "demo1234");
    }

    /**
     * Places an order at Pizza Sông Hàn (open all day): one 8-inch Margherita, delivered to the
     * first address of the demo user's book (type 1, fee 10,000, paid with 10 points if asked) or
     * taken away (type 2). Returns the order's id, the newest of the user's orders.
     */
    public static int place(String token, int orderType, boolean paidByPoints) {
        PlaceOrder.Food food = new PlaceOrder.Food();
        food.setId(201);
        food.setName("Margherita");
        food.setSize("8 inch");
        food.setQuantity(1);
        food.setNotes("");
        PlaceOrder order = new PlaceOrder();
        order.setPaymentType(1);
        order.setOrderType(orderType);
        order.setNotes("No onions");
        order.setShippingAmount(orderType == 1 ? 10000 : 0);
        order.setFoods(Collections.singletonList(food));
        order.setRestaurantId(2);
        order.setTokenID(token);
        order.setDeliveryTime(System.currentTimeMillis() / 1000 + 1800);
        order.setShippingId(orderType == 1 ? 1 : 0);
        order.setPaid_by_point(paidByPoints ? 1 : 0);
        if (!RestApiHelper.create().placeOrder(order).blockingFirst().isSuccessful()) throw new AssertionError("order refused");
        return RestApiHelper.create().getMyOrders(token).blockingFirst().body().getOrders().get(0).getId();
    }

    /**
     * Taps the main screen's bottom bar item of that name, as a user does, and gives the root
     * fragment of the tab at that position (each tab sits in a HostFragment).
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T openTab(MainActivity main, String name, int position) {
        AppTest.tapTab(main, name);
        Fragment host = ((MainPagerAdapter) main.getViewPager().getAdapter()).getItem(position);
        return (T) host.getChildFragmentManager().getFragments().get(0);
    }

    /** POST admin/orders/{id}/{action}: advance, reject or return, as the restaurant or shipper would. */
    public static void admin(BackendServer backend, int orderId, String action) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.apiUrl() + "admin/orders/" + orderId + "/" + action).openConnection();
            c.setRequestMethod("POST");
            if (c.getResponseCode() != 200) throw new AssertionError(action + " refused: " + c.getResponseCode());
            c.disconnect();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
