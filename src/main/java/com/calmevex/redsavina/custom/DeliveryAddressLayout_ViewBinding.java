/*
 * Binds the address text and title fields of DeliveryAddressLayout by id and clears them on
 * unbind.
 */
package com.calmevex.redsavina.custom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class DeliveryAddressLayout_ViewBinding implements Unbinder {
  private DeliveryAddressLayout target;

  @UiThread
  public DeliveryAddressLayout_ViewBinding(DeliveryAddressLayout target) {
    // Uses the target as its own source, so both ids must lie inside the layout's own view tree.
    this(target, target);
  }

  @UiThread
  public DeliveryAddressLayout_ViewBinding(DeliveryAddressLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not an AppCompatTextView.
    target.deliveryAddressTxt = Utils.findRequiredViewAsType(source, R.id.delivery_address_name, "field 'deliveryAddressTxt'", AppCompatTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryAddressLayout target = this.target;
    // Bindings can be cleared only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deliveryAddressTxt = null;
    target.title = null;
  }
}
