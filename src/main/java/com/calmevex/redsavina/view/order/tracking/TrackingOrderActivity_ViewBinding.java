/*
 * Connects TrackingOrderActivity to its layout: each view field is looked up by id and cast to its
 * type, and four clickable views get listeners that call showRestaurant, reorder, showDetails and
 * back. Those clickable views are kept in fields so unbind can detach their listeners, and unbind
 * also clears every view field on the activity. Binding needs the layout to be inflated already,
 * because a missing id fails at lookup.
 */
package com.calmevex.redsavina.view.order.tracking;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.DeliveryAddressLayout;
import com.calmevex.redsavina.custom.RatingLayout;
import com.calmevex.redsavina.custom.ShipperInfoLayout;
import com.calmevex.redsavina.custom.order.OrderSummaryLayout;

public class TrackingOrderActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings were already released.
     */
    private TrackingOrderActivity target;

    /**
     * Kept only so unbind can remove their listeners. btnBack has no activity field, so
     * btnBackView is its only reference.
     */
    private View trackingOrderNumberView;
    private View btnReorderView;
    private View trackingOrderDetailsView;
    private View btnBackView;

    /**
     * Looks views up in the window's decor view, so the activity's content must already be set.
     */
    public TrackingOrderActivity_ViewBinding(TrackingOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TrackingOrderActivity_ViewBinding(final TrackingOrderActivity target, View source) {
        this.target = target;

        View view;
        // The description names the field and the method, so a missing or wrongly typed view fails
        // with a message that says which binding broke.
        view = Utils.findRequiredView(source, R.id.tracking_order_number, "field 'tvRestaurantName' and method 'showRestaurant'");
        target.tvRestaurantName = Utils.castView(view, R.id.tracking_order_number, "field 'tvRestaurantName'", AppCompatTextView.class);
        trackingOrderNumberView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap calls showRestaurant once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showRestaurant();
            }
        });
        target.orderTotalAmountTxt = Utils.findRequiredViewAsType(source, R.id.tracking_order_total_amount, "field 'orderTotalAmountTxt'", AppCompatTextView.class);
        target.orderDeliveryTimeTxt = Utils.findRequiredViewAsType(source, R.id.tracking_order_delivery_time, "field 'orderDeliveryTimeTxt'", AppCompatTextView.class);
        target.tracking_order_title = Utils.findRequiredViewAsType(source, R.id.tracking_order_title, "field 'tracking_order_title'", AppCompatTextView.class);
        target.deliveryAddressLayout = Utils.findRequiredViewAsType(source, R.id.delivery_address, "field 'deliveryAddressLayout'", DeliveryAddressLayout.class);
        target.shipperInfoLayout = Utils.findRequiredViewAsType(source, R.id.shipper_info, "field 'shipperInfoLayout'", ShipperInfoLayout.class);
        target.ratingLayout = Utils.findRequiredViewAsType(source, R.id.rating_shipper, "field 'ratingLayout'", RatingLayout.class);
        target.trackingOrderStatusList = Utils.findRequiredViewAsType(source, R.id.tracking_order_status_list, "field 'trackingOrderStatusList'", RecyclerView.class);
        target.orderSummaryLayout = Utils.findRequiredViewAsType(source, R.id.tracking_order_summary, "field 'orderSummaryLayout'", OrderSummaryLayout.class);
        view = Utils.findRequiredView(source, R.id.btnReorder, "field 'btnReorder' and method 'reorder'");
        target.btnReorder = Utils.castView(view, R.id.btnReorder, "field 'btnReorder'", AppCompatTextView.class);
        btnReorderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reorder();
            }
        });
        target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tracking_order_details, "field 'trackingOrderDetails' and method 'showDetails'");
        target.trackingOrderDetails = Utils.castView(view, R.id.tracking_order_details, "field 'trackingOrderDetails'", AppCompatTextView.class);
        trackingOrderDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDetails();
            }
        });
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", NestedScrollView.class);
        // Back has only a click handler and no field on the activity.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'back'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        TrackingOrderActivity target = this.target;
        // A second unbind throws instead of quietly running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRestaurantName = null;
        target.orderTotalAmountTxt = null;
        target.orderDeliveryTimeTxt = null;
        target.tracking_order_title = null;
        target.deliveryAddressLayout = null;
        target.shipperInfoLayout = null;
        target.ratingLayout = null;
        target.trackingOrderStatusList = null;
        target.orderSummaryLayout = null;
        target.btnReorder = null;
        target.order_number = null;
        target.trackingOrderDetails = null;
        target.parent = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // classes that reference target.
        trackingOrderNumberView.setOnClickListener(null);
        trackingOrderNumberView = null;
        btnReorderView.setOnClickListener(null);
        btnReorderView = null;
        trackingOrderDetailsView.setOnClickListener(null);
        trackingOrderDetailsView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
