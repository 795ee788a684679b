/*
 * Fills the eight view fields of a must-try food row holder from the row view by id, and sets them
 * back to null on unbind. Seven lookups also check the view type, while bottomLine is taken as a
 * plain View. A missing id throws, and the message names the field. The delivery view uses the
 * same id as in the restaurant row; each lookup searches only the given row's view.
 */
package com.calmevex.redsavina.custom.category;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.imageview.RoundedImageView;

public class MustTryFoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call throws when it finds this null.
   */
  private MustTryFoodAdapter.ViewHolder target;

  @UiThread
  public MustTryFoodAdapter$ViewHolder_ViewBinding(MustTryFoodAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.foodName = Utils.findRequiredViewAsType(source, R.id.home_category_section_food_name, "field 'foodName'", AppCompatTextView.class);
    target.foodDescription = Utils.findRequiredViewAsType(source, R.id.home_category_section_food_description, "field 'foodDescription'", AppCompatTextView.class);
    target.restaurantAddress = Utils.findRequiredViewAsType(source, R.id.home_category_section_food_restaurant_address, "field 'restaurantAddress'", AppCompatTextView.class);
    target.restaurantName = Utils.findRequiredViewAsType(source, R.id.home_category_section_food_restaurant_name, "field 'restaurantName'", AppCompatTextView.class);
    target.restaurantDeliveryEvent = Utils.findRequiredViewAsType(source, R.id.home_category_section_restaurant_delivery_event, "field 'restaurantDeliveryEvent'", AppCompatTextView.class);
    target.orderEvent = Utils.findRequiredViewAsType(source, R.id.home_category_section_order_event, "field 'orderEvent'", AppCompatTextView.class);
    // The photo must be a RoundedImageView, because the holder declares that type.
    target.foodPhoto = Utils.findRequiredViewAsType(source, R.id.home_category_section_food_photo, "field 'foodPhoto'", RoundedImageView.class);
    // Only presence is checked here, because the field is a plain View.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MustTryFoodAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foodName = null;
    target.foodDescription = null;
    target.restaurantAddress = null;
    target.restaurantName = null;
    target.restaurantDeliveryEvent = null;
    target.orderEvent = null;
    target.foodPhoto = null;
    target.bottomLine = null;
  }
}
