/*
 * Connects RestaurantDetailsFragment's menu list field to the view with id rcMenuFoodList found in
 * the given source view, and clears that field on unbind.
 */
package com.calmevex.redsavina.view.restaurant.old;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class RestaurantDetailsFragment_ViewBinding implements Unbinder {
  private RestaurantDetailsFragment target;

  public RestaurantDetailsFragment_ViewBinding(RestaurantDetailsFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a ListView.
    target.restaurantDetailsMenuList = Utils.findRequiredViewAsType(source, R.id.rcMenuFoodList, "field 'restaurantDetailsMenuList'", ListView.class);
  }

  @Override
  public void unbind() {
    RestaurantDetailsFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.restaurantDetailsMenuList = null;
  }
}
