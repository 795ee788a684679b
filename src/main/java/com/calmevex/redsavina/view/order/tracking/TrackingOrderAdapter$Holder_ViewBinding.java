/*
 * Connects each view field of a tracking-order row holder to the view with the matching id inside
 * the row layout, and clears those fields again later. The constructor performs every lookup at
 * once, so the holder's fields are usable as soon as it returns. unbind releases them and may run
 * only once per binding.
 */
package com.calmevex.redsavina.view.order.tracking;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class TrackingOrderAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private TrackingOrderAdapter.Holder target;

  public TrackingOrderAdapter$Holder_ViewBinding(TrackingOrderAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws with the field's name if the id is absent from the row layout. The typed
    // lookups also throw when the view found is not the expected class, so a layout change
    // surfaces here rather than at first use.
    target.trackingOrderStatusOutline = Utils.findRequiredView(source, R.id.tracking_order_status_outline, "field 'trackingOrderStatusOutline'");
    target.trackingOrderStatus = Utils.findRequiredViewAsType(source, R.id.tracking_order_status, "field 'trackingOrderStatus'", AppCompatImageView.class);
    target.trackingOrderStatusImage = Utils.findRequiredViewAsType(source, R.id.tracking_order_status_image, "field 'trackingOrderStatusImage'", AppCompatImageView.class);
    target.trackingOrderStatusName = Utils.findRequiredViewAsType(source, R.id.tracking_order_status_name, "field 'trackingOrderStatusName'", AppCompatTextView.class);
    target.trackingOrderStatusDescription = Utils.findRequiredViewAsType(source, R.id.tracking_order_status_description, "field 'trackingOrderStatusDescription'", AppCompatTextView.class);
    target.trackingOrderStatusBreakDot1 = Utils.findRequiredViewAsType(source, R.id.tracking_order_status_break_dot_1, "field 'trackingOrderStatusBreakDot1'", AppCompatImageView.class);
    target.trackingOrderStatusBreakDot2 = Utils.findRequiredViewAsType(source, R.id.tracking_order_status_break_dot_2, "field 'trackingOrderStatusBreakDot2'", AppCompatImageView.class);
    target.trackingOrderStatusBreakDotContainer = Utils.findRequiredView(source, R.id.tracking_order_status_break_dot_container, "field 'trackingOrderStatusBreakDotContainer'");
  }

  @Override
  public void unbind() {
    // The target is copied and the field nulled before the views are cleared, so a second call
    // finds null and throws.
    TrackingOrderAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackingOrderStatusOutline = null;
    target.trackingOrderStatus = null;
    target.trackingOrderStatusImage = null;
    target.trackingOrderStatusName = null;
    target.trackingOrderStatusDescription = null;
    target.trackingOrderStatusBreakDot1 = null;
    target.trackingOrderStatusBreakDot2 = null;
    target.trackingOrderStatusBreakDotContainer = null;
  }
}
