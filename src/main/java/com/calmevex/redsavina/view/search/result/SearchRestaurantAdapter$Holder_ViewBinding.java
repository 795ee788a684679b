/*
 * Connects the fields of a search result row holder to the views in its layout, and later
 * disconnects them. The constructor finds each view under the given root by its ID, checks it
 * against the field's type and stores it on the holder. unbind then sets every field to null,
 * along with the stored target. It may run only once per binding.
 */
package com.calmevex.redsavina.view.search.result;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.imageview.RoundedImageView;

public class SearchRestaurantAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private SearchRestaurantAdapter.Holder target;

  @UiThread
  public SearchRestaurantAdapter$Holder_ViewBinding(SearchRestaurantAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is missing under source or the view is not of the requested
    // class. The quoted text names the field in that error.
    target.restaurantImage = Utils.findRequiredViewAsType(source, R.id.search_result_restaurant_image, "field 'restaurantImage'", RoundedImageView.class);
    target.restaurantDiscount = Utils.findRequiredViewAsType(source, R.id.search_result_restaurant_discount, "field 'restaurantDiscount'", AppCompatTextView.class);
    target.restaurantName = Utils.findRequiredViewAsType(source, R.id.search_result_restaurant_name, "field 'restaurantName'", AppCompatTextView.class);
    target.restaurantDistance = Utils.findRequiredViewAsType(source, R.id.search_result_restaurant_distance, "field 'restaurantDistance'", AppCompatTextView.class);
    target.restaurantAddress = Utils.findRequiredViewAsType(source, R.id.search_result_restaurant_address, "field 'restaurantAddress'", AppCompatTextView.class);
    target.restaurantBusinessStatus = Utils.findRequiredViewAsType(source, R.id.search_result_restaurant_business_status, "field 'restaurantBusinessStatus'", AppCompatTextView.class);
    target.restaurantBusinessTime = Utils.findRequiredViewAsType(source, R.id.search_result_restaurant_business_time, "field 'restaurantBusinessTime'", AppCompatTextView.class);
    target.restaurantDelivery = Utils.findRequiredViewAsType(source, R.id.search_result_restaurant_delivery, "field 'restaurantDelivery'", AppCompatTextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", AppCompatTextView.class);
    target.foodName = Utils.findRequiredViewAsType(source, R.id.foodName, "field 'foodName'", AppCompatTextView.class);
    target.matching = Utils.findRequiredViewAsType(source, R.id.matching, "field 'matching'", AppCompatTextView.class);
    // Stored as a plain View, so no class check applies to this field.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.matchingLayout = Utils.findRequiredViewAsType(source, R.id.matchingLayout, "field 'matchingLayout'", LinearLayout.class);
    target.layoutResultMatching = Utils.findRequiredViewAsType(source, R.id.layoutResultMatching, "field 'layoutResultMatching'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRestaurantAdapter.Holder target = this.target;
    // A second unbind fails loudly instead of doing nothing, because the first call has already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so the holder no
    // longer keeps them reachable.
    target.restaurantImage = null;
    target.restaurantDiscount = null;
    target.restaurantName = null;
    target.restaurantDistance = null;
    target.restaurantAddress = null;
    target.restaurantBusinessStatus = null;
    target.restaurantBusinessTime = null;
    target.restaurantDelivery = null;
    target.tvDistance = null;
    target.foodName = null;
    target.matching = null;
    target.bottomLine = null;
    target.matchingLayout = null;
    target.layoutResultMatching = null;
  }
}
