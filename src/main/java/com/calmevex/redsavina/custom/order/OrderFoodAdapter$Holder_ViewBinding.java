/*
 * Connects an order-food row holder to its three views. The constructor looks each view up by id
 * in the row and stores it into the holder's fields, failing if a view is missing or of the wrong
 * type. unbind clears those fields again.
 */
package com.calmevex.redsavina.custom.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.ValueLayout;

public class OrderFoodAdapter$Holder_ViewBinding implements Unbinder {
  private OrderFoodAdapter.Holder target;

  public OrderFoodAdapter$Holder_ViewBinding(OrderFoodAdapter.Holder target, View source) {
    this.target = target;

    target.foodItem = Utils.findRequiredViewAsType(source, R.id.shopping_cart_food_value, "field 'foodItem'", ValueLayout.class);
    target.tvFoodNote = Utils.findRequiredViewAsType(source, R.id.tvFoodNote, "field 'tvFoodNote'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFoodAdapter.Holder target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foodItem = null;
    target.tvFoodNote = null;
    target.icon = null;
  }
}
