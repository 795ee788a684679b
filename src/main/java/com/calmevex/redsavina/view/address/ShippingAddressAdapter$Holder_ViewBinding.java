/*
 * Fills a ShippingAddressAdapter.Holder's three text views and its bottom-line view from the item
 * layout when constructed. The required lookups throw if an id is missing from that layout. unbind
 * nulls all four fields and throws if it is called twice.
 */
package com.calmevex.redsavina.view.address;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class ShippingAddressAdapter$Holder_ViewBinding implements Unbinder {
  private ShippingAddressAdapter.Holder target;

  public ShippingAddressAdapter$Holder_ViewBinding(ShippingAddressAdapter.Holder target, View source) {
    this.target = target;

    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tvClientName, "field 'tvClientName'", AppCompatTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", AppCompatTextView.class);
    // bottomLine is a plain View, so it is found without a type cast.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  public void unbind() {
    ShippingAddressAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClientName = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.bottomLine = null;
  }
}
