/*
 * Fills the six view fields of a restaurant row holder from the row view by id, and sets them back
 * to null on unbind. Each lookup throws if the id is missing or the view has another type, and the
 * message names the field. unbind may run only once and throws after that. No click handling is
 * wired here; the adapter sets row clicks itself.
 */
package com.calmevex.redsavina.custom.category;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class HomeRestaurantAdapter$HomeCategoryHorizontalHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its null state marks the bindings as already
   * cleared.
   */
  private HomeRestaurantAdapter.HomeCategoryHorizontalHolder target;

  @UiThread
  public HomeRestaurantAdapter$HomeCategoryHorizontalHolder_ViewBinding(
      HomeRestaurantAdapter.HomeCategoryHorizontalHolder target, View source) {
    this.target = target;

    // The quoted description appears only in the exception message when the lookup fails.
    target.restaurantName = Utils.findRequiredViewAsType(source, R.id.home_category_section_restaurant_name, "field 'restaurantName'", AppCompatTextView.class);
    target.restaurantLocation = Utils.findRequiredViewAsType(source, R.id.home_category_section_restaurant_location, "field 'restaurantLocation'", AppCompatTextView.class);
    target.restaurantStatus = Utils.findRequiredViewAsType(source, R.id.home_category_section_restaurant_status, "field 'restaurantStatus'", AppCompatTextView.class);
    // The adapter later fills this view with the distance text or hides it.
    target.restaurantDeliveryEvent = Utils.findRequiredViewAsType(source, R.id.home_category_section_restaurant_delivery_event, "field 'restaurantDeliveryEvent'", AppCompatTextView.class);
    target.restaurantImage = Utils.findRequiredViewAsType(source, R.id.home_category_section_restaurant_image, "field 'restaurantImage'", AppCompatImageView.class);
    target.restaurantDiscount = Utils.findRequiredViewAsType(source, R.id.home_category_section_restaurant_discount, "field 'restaurantDiscount'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRestaurantAdapter.HomeCategoryHorizontalHolder target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.restaurantName = null;
    target.restaurantLocation = null;
    target.restaurantStatus = null;
    target.restaurantDeliveryEvent = null;
    target.restaurantImage = null;
    target.restaurantDiscount = null;
  }
}
