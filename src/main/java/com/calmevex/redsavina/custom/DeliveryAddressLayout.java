/*
 * Shows an address under a title that marks it as a delivery or a pickup address.
 */
package com.calmevex.redsavina.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.base.BaseCustomLayout;

public class DeliveryAddressLayout extends BaseCustomLayout {
  @BindView(R.id.delivery_address_name)
  AppCompatTextView deliveryAddressTxt;
  @BindView(R.id.title)
  AppCompatTextView title;

  public DeliveryAddressLayout(Context context) {
    super(context);
  }

  public DeliveryAddressLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public int[] getStyleable() {
    // Empty array: no custom XML attributes are read, matching the empty applyTypedArray.
    return new int[0];
  }

  @Override
  public void init() {

  }

  @Override
  public void applyTypedArray(TypedArray typedArray) {

  }

  @Override
  public int getLayout() {
    return R.layout.custom_delivery_address_layout;
  }

  public void setupAddressInfo(int orderType, String address) {
    // order type 1 is a delivery order, anything else is a pickup
    if (orderType == 1) {
      // For example orderType 1 shows the delivery title, while 0 or 2 fall through to the pickup
      // title.
      title.setText(getContext().getString(R.string.tracking_order_delivery_address));
    }
    else {
      title.setText(getContext().getString(R.string.tracking_order_pickup_address));
    }

    deliveryAddressTxt.setText(address);
  }

  /**
   * Changes only the address text and keeps whatever title was last set.
   */
  public void setDeliveryAddress(String deliveryAddress) {
    deliveryAddressTxt.setText(deliveryAddress);
  }
}
