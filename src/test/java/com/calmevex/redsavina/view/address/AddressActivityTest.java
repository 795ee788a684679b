/*
 * Tests the delivery-address flow started from the shopping cart. openCart logs the demo user in,
 * fills the cart and opens the address editor. Each later screen is taken with next and, once
 * finished, has its result delivered back by hand through giveBack. The checks end on the cart,
 * which must show the new fee and address, and in one test on the placed order's shipping address
 * as the backend reports it.
 */
package com.calmevex.redsavina.view.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.calmevex.redsavina.view.order.cart.ShoppingCartActivityTest.waitShows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.redsavina.AppTest;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.view.location.EnterLocationActivity;
import com.calmevex.redsavina.view.order.cart.ShoppingCartActivity;
import com.calmevex.redsavina.view.order.cart.ShoppingCartActivityTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AddressActivityTest extends AppTest {

    @Test
    public void editedNamePhoneAndPlaceGoBackToTheCart() {
        ShoppingCartActivity cart = openCart();
        Activity address = next(cart);
        View root = address.getWindow().getDecorView();
        // Before any edit, the address screen shows the cart's current recipient, phone and place.
        waitShows(root, "Lan Nguyen | 849-051-23456 | Cầu Rồng");
        ((EditText) address.findViewById(R.id.fullName)).setText("Hoa Pham");
        ((EditText) address.findViewById(R.id.phone)).setText("0905654321");

        press(address.findViewById(R.id.location));
        Activity search = next(address);
        assertTrue(search instanceof EnterLocationActivity);
        // Opened from the address screen, the place search hides its detect-location button.
        assertEquals(View.GONE, search.findViewById(R.id.btnDetectLocation).getVisibility());
        ((EditText) search.findViewById(R.id.edtLocation)).setText("my khe");
        RecyclerView places = search.findViewById(R.id.lvLocation);
        // Place suggestions load asynchronously, so row 0 is clicked only once at least one row
        // exists.
        waitFor(() -> places.getChildCount() > 0);
        places.getChildAt(0).performClick();
        waitFor(search::isFinishing);
        // The chosen place reaches the address screen only through this hand-delivered result.
        giveBack(search, address);

        press(address.findViewById(R.id.shopping_cart_process_button));
        giveBack(address, cart);
        View cartRoot = cart.getWindow().getDecorView();
        // The new place re-prices delivery, raising the fee from 10.000 VND for the original
        // address to 14.000 VND.
        waitShows(cartRoot, "Shipping fee | 14.000 VND");
        waitShows(cartRoot, "Bãi biển Mỹ Khê, Võ Nguyên Giáp, Sơn Trà, Đà Nẵng, Vietnam | Hoa Pham | 0905654321");
    }

    @Test
    public void addressBookListsFiltersAndTheChosenAddressIsOrderedTo() {
        ShoppingCartActivity cart = openCart();
        Activity address = next(cart);
        clickText(address.getWindow().getDecorView(), "Address book");
        Activity book = next(address);
        View root = book.getWindow().getDecorView();
        waitShows(root, "Lan Nguyen | 156 Trần Phú, Hải Châu");
        waitShows(root, "Hoa Pham | 27 Võ Nguyên Giáp, Sơn Trà");

        ((EditText) book.findViewById(R.id.edtSearch)).setText("sơn trà");
        // The lowercase query must still match the capitalised district, so filtering is expected
        // to ignore case.
        waitFor(() -> !visibleTexts(root).contains("Lan Nguyen"));
        // The joined visible text includes the search box, so the query leads the surviving row.
        waitShows(root, "sơn trà | Hoa Pham | 27 Võ Nguyên Giáp, Sơn Trà");
        ((RecyclerView) book.findViewById(R.id.crAddress)).getChildAt(0).performClick();
        // Results travel back one step at a time: book to address screen, then address screen to
        // cart.
        giveBack(book, address);
        giveBack(address, cart);

        View cartRoot = cart.getWindow().getDecorView();
        waitShows(cartRoot, "Shipping fee | 14.000 VND");
        waitShows(cartRoot, "27 Võ Nguyên Giáp, Sơn Trà | Hoa Pham");
        clickText(cartRoot, "Place order");
        String token = new SessionManager(cart).getTokenId();
        // The order is placed asynchronously; polls tracking for order 1, expected to be the first
        // order on the backend, until the request succeeds.
        waitFor(() -> RestApiHelper.create().getTrackingOrderDetails(1, token).blockingFirst().isSuccessful());
        // Shipping id 2 belongs to the address picked from the book, so the order was sent to it.
        assertEquals(2, RestApiHelper.create().getTrackingOrderDetails(1, token).blockingFirst().body().getData().getShippingAddress().getShippingId());
    }

    /** The demo user's cart at the Dragon Bridge, its address opened for editing as a tap does. */
    private ShoppingCartActivity openCart() {
        ShoppingCartActivityTest.logIn("demo@calmevex.example", "demo1234");
        ShoppingCartActivityTest.fillCart(203, 2);
        ShoppingCartActivity cart = launch(ShoppingCartActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        // Waiting for the fee makes sure the cart has loaded its delivery details before the edit
        // area is tapped.
        waitShows(cart.getWindow().getDecorView(), "Shipping fee | 10.000 VND");
        press(cart.findViewById(R.id.layoutEditDeliveryAddress));
        return cart;
    }

    /** Hands a finished activity's result to the one that started it. */
    private static void giveBack(Activity finished, Activity caller) {
        waitFor(finished::isFinishing);
        // Robolectric does not pass results between activities launched this way, so the result
        // code and data are handed to the caller's result handling here.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void aSearchMatchingNoAddressLeavesNoRows() {
        Activity address = next(openCart());
        clickText(address.getWindow().getDecorView(), "Address book");
        Activity book = next(address);
        waitShows(book.getWindow().getDecorView(), "Lan Nguyen");

        ((EditText) book.findViewById(R.id.edtSearch)).setText("atlantis");
        RecyclerView rows = book.findViewById(R.id.crAddress);
        // A query with no match must empty the list entirely, with no rows left over.
        waitFor(() -> rows.getChildCount() == 0);
    }
}
