/*
 * Binds and releases the view fields of RestaurantDetailsActivity. The constructor looks up each
 * id in a source view, by default the activity window's decor view, and assigns the result to the
 * matching package-private field of the activity, checking the class where one is given. unbind
 * clears the same seventeen fields and can succeed only once.
 */
package com.calmevex.redsavina.view.restaurant.old;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.counter.CartCounterView;
import com.calmevex.redsavina.custom.tab.SlidingTabLayout;
import com.calmevex.redsavina.custom.toolbar.CustomDefaultToolbar;
import com.calmevex.redsavina.custom.viewpager.JsViewPager;

public class RestaurantDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are bound; set to null by unbind, which marks the bindings as
   * cleared.
   */
  private RestaurantDetailsActivity target;

  /**
   * The decor view is the root of the whole window, so every view in the activity's layout, the
   * toolbar included, is within reach of the lookups.
   */
  public RestaurantDetailsActivity_ViewBinding(RestaurantDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils.findRequiredView call throws an IllegalStateException naming the field when its id
   * is missing from source, and the AsType variants also throw when the view found is of another
   * class. A layout lacking any of these ids therefore fails here at bind time instead of with a
   * null field later.
   */
  public RestaurantDetailsActivity_ViewBinding(RestaurantDetailsActivity target, View source) {
    this.target = target;

    target.mFoodViewPager = Utils.findRequiredViewAsType(source, R.id.restaurant_details_food_view_pager, "field 'mFoodViewPager'", JsViewPager.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.restaurant_details_sliding_tabs, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.restaurantDetailsContentLayout = Utils.findRequiredView(source, R.id.restaurant_details_content, "field 'restaurantDetailsContentLayout'");
    target.restaurantDetailsOverlayView = Utils.findRequiredView(source, R.id.restaurant_details_overlay, "field 'restaurantDetailsOverlayView'");
    target.restaurantTitle = Utils.findRequiredViewAsType(source, R.id.restaurant_details_title, "field 'restaurantTitle'", AppCompatTextView.class);
    target.restaurantAddress = Utils.findRequiredViewAsType(source, R.id.restaurant_details_address, "field 'restaurantAddress'", AppCompatTextView.class);
    target.restaurantRate = Utils.findRequiredViewAsType(source, R.id.restaurant_details_rate, "field 'restaurantRate'", AppCompatTextView.class);
    target.restaurantStatus = Utils.findRequiredViewAsType(source, R.id.restaurant_details_status, "field 'restaurantStatus'", AppCompatTextView.class);
    target.restaurantBusinessTime = Utils.findRequiredViewAsType(source, R.id.restaurant_details_business_time, "field 'restaurantBusinessTime'", AppCompatTextView.class);
    target.loadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.rootLoadingLayout = Utils.findRequiredView(source, R.id.root_loading_layout, "field 'rootLoadingLayout'");
    target.slidingTabsContainer = Utils.findRequiredView(source, R.id.restaurant_details_sliding_tabs_container, "field 'slidingTabsContainer'");
    target.restaurantPhoto = Utils.findRequiredViewAsType(source, R.id.restaurant_details_photo, "field 'restaurantPhoto'", AppCompatImageView.class);
    target.photoContainer = Utils.findRequiredView(source, R.id.restaurant_details_photo_container, "field 'photoContainer'");
    target.discountContainer = Utils.findRequiredView(source, R.id.restaurant_details_discount_container, "field 'discountContainer'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomDefaultToolbar.class);
    target.cartCounterView = Utils.findRequiredViewAsType(source, R.id.cart_counter, "field 'cartCounterView'", CartCounterView.class);
  }

  @Override
  public void unbind() {
    RestaurantDetailsActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind fail with this exception
    // instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views; code that touches them
    // after unbind sees null.
    target.mFoodViewPager = null;
    target.mSlidingTabLayout = null;
    target.restaurantDetailsContentLayout = null;
    target.restaurantDetailsOverlayView = null;
    target.restaurantTitle = null;
    target.restaurantAddress = null;
    target.restaurantRate = null;
    target.restaurantStatus = null;
    target.restaurantBusinessTime = null;
    target.loadingLayout = null;
    target.rootLoadingLayout = null;
    target.slidingTabsContainer = null;
    target.restaurantPhoto = null;
    target.photoContainer = null;
    target.discountContainer = null;
    target.toolbar = null;
    target.cartCounterView = null;
  }
}
