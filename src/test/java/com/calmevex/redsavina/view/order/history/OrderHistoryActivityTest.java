/*
 * Checks that a delivered order opens in the history screen with its restaurant, delivery address,
 * customer, items, total and note. The note must not be an editable field. The test places an
 * order through DemoOrders and moves it forward with admin calls. It then launches the screen with
 * the order id under the "TrackingOrderID" extra and reads the drawn texts once the order has
 * loaded.
 */
package com.calmevex.redsavina.view.order.history;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.calmevex.redsavina.AppTest;
import com.calmevex.redsavina.view.order.DemoOrders;

import org.junit.Test;

public class OrderHistoryActivityTest extends AppTest {

    @Test
    public void showsTheDeliveredOrderReadOnly() {
        String token = DemoOrders.logIn();
        int order = DemoOrders.place(token, 1, false);
        // Three "advance" calls take a newly placed order to the Delivered status, the state the
        // history screen is meant for.
        for (int i = 0; i < 3; i++) DemoOrders.admin(backend, order, "advance");

        OrderHistoryActivity history = launch(OrderHistoryActivity.class, new Intent().putExtra("TrackingOrderID", order));
        // The order is drawn only after its answer arrives, so the test polls until the restaurant
        // name shows before reading any texts.
        waitFor(() -> visibleTexts(history.getWindow().getDecorView()).contains("Pizza Sông Hàn"));
        String texts = visibleTexts(history.getWindow().getDecorView());
        assertTrue(texts, texts.startsWith("100001 | Pizza Sông Hàn |"));
        assertTrue(texts, texts.contains("156 Trần Phú, Hải Châu | Name: Lê Thị Mai | Phone: 84935333444 | x1 | Margherita (8 inch) | 120.000 VND"));
        assertTrue(texts, texts.contains("Total | 147.000 VND | No onions"));
        // The note must be drawn as plain text and not as an EditText, so a finished order cannot
        // be edited here.
        assertFalse(findText(history.getWindow().getDecorView(), "No onions") instanceof EditText);
    }
}
