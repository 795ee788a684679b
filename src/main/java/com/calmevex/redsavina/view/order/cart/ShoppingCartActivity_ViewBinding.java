/*
 * Connects the shopping cart activity's layout to its fields and click handlers. Each required
 * view is found by id and cast to its field type, and six views get click listeners that call the
 * activity's methods for delivery or takeaway, editing the address, hiding the keyboard, picking a
 * delivery time and checkout. The views carrying listeners are also kept in this object so unbind
 * can detach them. unbind nulls the activity's fields and these references, and may run only once.
 */
package com.calmevex.redsavina.view.order.cart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.order.OrderSummaryLayout;
import com.calmevex.redsavina.custom.payment.PaymentMethodLayout;
import com.calmevex.redsavina.custom.toolbar.CustomDefaultToolbar;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
    private ShoppingCartActivity target;

    /**
     * These six views keep click listeners; root layout, delivery time and process button have no
     * field on the activity, so these references are the only way to detach their listeners.
     */
    private View tvDeliveryView;
    private View tvTakeawayView;
    private View layoutEditDeliveryAddressView;
    private View rootLayoutView;
    private View deliveryTimeChangeEventView;
    private View processButtonView;

    public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set for the ids below to resolve.
        this(target, target.getWindow().getDecorView());
    }

    public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not an AppCompatTextView, with the quoted
        // field name in the message.
        target.orderRestaurantTxt = Utils.findRequiredViewAsType(source, R.id.shopping_cart_order_restaurant, "field 'orderRestaurantTxt'", AppCompatTextView.class);
        target.orderRestaurantLocationTxt = Utils.findRequiredViewAsType(source, R.id.shopping_cart_order_restaurant_location, "field 'orderRestaurantLocationTxt'", AppCompatTextView.class);
        target.deliveryLocationTxt = Utils.findRequiredViewAsType(source, R.id.shopping_cart_delivery_to_location, "field 'deliveryLocationTxt'", AppCompatTextView.class);
        target.deliveryTimeTxt = Utils.findRequiredViewAsType(source, R.id.shopping_cart_delivery_time, "field 'deliveryTimeTxt'", AppCompatTextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", AppCompatTextView.class);
        target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tvFullName, "field 'tvFullName'", AppCompatTextView.class);
        // Reused as scratch for each view that needs both a lookup and a listener.
        View view;
        // The description names both the field and the handler, so a missing view reports
        // everything that depends on it.
        view = Utils.findRequiredView(source, R.id.tvDelivery, "field 'tvDelivery' and method 'selectDelivery'");
        // Casts the already-found view against the same id instead of looking it up a second time.
        target.tvDelivery = Utils.castView(view, R.id.tvDelivery, "field 'tvDelivery'", AppCompatTextView.class);
        tvDeliveryView = view;
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
        // posted re-enable runs on the main thread, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.selectDelivery();
            }
        });
        // Same pattern as delivery: field plus a click that calls selectTakeaway.
        view = Utils.findRequiredView(source, R.id.tvTakeaway, "field 'tvTakeaway' and method 'selectTakeaway'");
        target.tvTakeaway = Utils.castView(view, R.id.tvTakeaway, "field 'tvTakeaway'", AppCompatTextView.class);
        tvTakeawayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.selectTakeaway();
            }
        });
        target.shoppingCartCashPayment = Utils.findRequiredViewAsType(source, R.id.shopping_cart_cash_payment, "field 'shoppingCartCashPayment'", PaymentMethodLayout.class);
        target.shoppingCartOrderSummary = Utils.findRequiredViewAsType(source, R.id.shopping_cart_order_summary, "field 'shoppingCartOrderSummary'", OrderSummaryLayout.class);
        target.shoppingCartCreditPayment = Utils.findRequiredViewAsType(source, R.id.shopping_cart_credit_card_payment, "field 'shoppingCartCreditPayment'", PaymentMethodLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomDefaultToolbar.class);
        target.layoutDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.layoutDeliveryInfo, "field 'layoutDeliveryInfo'", LinearLayout.class);
        target.layoutLeftSideDot = Utils.findRequiredViewAsType(source, R.id.layoutLeftSideDot, "field 'layoutLeftSideDot'", LinearLayout.class);
        target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layoutMap, "field 'layoutMap'", RelativeLayout.class);
        // Bound both as a LinearLayout field and as the click target for editing the delivery
        // address.
        view = Utils.findRequiredView(source, R.id.layoutEditDeliveryAddress, "field 'layoutEditDeliveryAddress' and method 'editDeliveryAddress'");
        target.layoutEditDeliveryAddress = Utils.castView(view, R.id.layoutEditDeliveryAddress, "field 'layoutEditDeliveryAddress'", LinearLayout.class);
        layoutEditDeliveryAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.editDeliveryAddress();
            }
        });
        // Bound as a plain View, so no type cast can fail for this id.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.tvTimeLabel = Utils.findRequiredViewAsType(source, R.id.tvTimeLabel, "field 'tvTimeLabel'", AppCompatTextView.class);
        target.shopping_cart_payment_method = Utils.findRequiredViewAsType(source, R.id.shopping_cart_payment_method, "field 'shopping_cart_payment_method'", AppCompatTextView.class);
        // Method-only binding: the activity has no field for the root layout, and a tap on it
        // calls hideKeyboard.
        view = Utils.findRequiredView(source, R.id.root_layout, "method 'hideKeyboard'");
        rootLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.hideKeyboard();
            }
        });
        // Method-only binding; tapping the delivery-time area calls selectDeliveryTime.
        view = Utils.findRequiredView(source, R.id.shopping_cart_delivery_time_change_event, "method 'selectDeliveryTime'");
        deliveryTimeChangeEventView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.selectDeliveryTime();
            }
        });
        // Method-only binding; the process button calls processCheckout, debounced like the
        // others.
        view = Utils.findRequiredView(source, R.id.shopping_cart_process_button, "method 'processCheckout'");
        processButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.processCheckout();
            }
        });
    }

    @Override
    public void unbind() {
        ShoppingCartActivity target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderRestaurantTxt = null;
        target.orderRestaurantLocationTxt = null;
        target.deliveryLocationTxt = null;
        target.deliveryTimeTxt = null;
        target.tvPhone = null;
        target.tvFullName = null;
        target.tvDelivery = null;
        target.tvTakeaway = null;
        target.shoppingCartCashPayment = null;
        target.shoppingCartOrderSummary = null;
        target.shoppingCartCreditPayment = null;
        target.toolbar = null;
        target.layoutDeliveryInfo = null;
        target.layoutLeftSideDot = null;
        target.layoutMap = null;
        target.layoutEditDeliveryAddress = null;
        target.view = null;
        target.tvTimeLabel = null;
        target.shopping_cart_payment_method = null;

        // Each listener captures the activity, so detaching it stops these views from keeping the
        // activity reachable after unbinding.
        tvDeliveryView.setOnClickListener(null);
        tvDeliveryView = null;
        tvTakeawayView.setOnClickListener(null);
        tvTakeawayView = null;
        layoutEditDeliveryAddressView.setOnClickListener(null);
        layoutEditDeliveryAddressView = null;
        rootLayoutView.setOnClickListener(null);
        rootLayoutView = null;
        deliveryTimeChangeEventView.setOnClickListener(null);
        deliveryTimeChangeEventView = null;
        processButtonView.setOnClickListener(null);
        processButtonView = null;
    }
}
