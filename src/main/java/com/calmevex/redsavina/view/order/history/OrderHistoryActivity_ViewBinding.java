/*
 * Connects OrderHistoryActivity to its layout. The constructor finds each annotated view by ID in
 * the given root, stores it into the activity's field and wires the back icon to back(). unbind
 * reverses all of this, and a second unbind throws.
 */
package com.calmevex.redsavina.view.order.history;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.DeliveryAddressLayout;
import com.calmevex.redsavina.custom.ShipperInfoLayout;
import com.calmevex.redsavina.custom.order.OrderSummaryLayout;

public class OrderHistoryActivity_ViewBinding implements Unbinder {
  private OrderHistoryActivity target;

  private View icBackView;

  public OrderHistoryActivity_ViewBinding(OrderHistoryActivity target) {
    // The window's decor view is the root, so IDs are searched across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public OrderHistoryActivity_ViewBinding(final OrderHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is absent or the view has another type. The quoted
    // text names the field in that error.
    target.orderNumberTxt = Utils.findRequiredViewAsType(source, R.id.order_history_number, "field 'orderNumberTxt'", AppCompatTextView.class);
    target.restaurantNameTxt = Utils.findRequiredViewAsType(source, R.id.order_history_restaurant_name, "field 'restaurantNameTxt'", AppCompatTextView.class);
    target.deliveryTimeTxt = Utils.findRequiredViewAsType(source, R.id.tracking_order_delivery_time, "field 'deliveryTimeTxt'", AppCompatTextView.class);
    target.deliveryAddressLayout = Utils.findRequiredViewAsType(source, R.id.delivery_address, "field 'deliveryAddressLayout'", DeliveryAddressLayout.class);
    target.shipperInfoLayout = Utils.findRequiredViewAsType(source, R.id.shipper_info, "field 'shipperInfoLayout'", ShipperInfoLayout.class);
    target.orderSummaryLayout = Utils.findRequiredViewAsType(source, R.id.tracking_order_summary, "field 'orderSummaryLayout'", OrderSummaryLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'back'");
    icBackView = view;
    // DebouncingOnClickListener drops clicks that come right after one already handled, so a quick
    // double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    OrderHistoryActivity target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNumberTxt = null;
    target.restaurantNameTxt = null;
    target.deliveryTimeTxt = null;
    target.deliveryAddressLayout = null;
    target.shipperInfoLayout = null;
    target.orderSummaryLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
