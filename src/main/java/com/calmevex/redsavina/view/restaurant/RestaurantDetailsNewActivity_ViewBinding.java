/*
 * Connects RestaurantDetailsNewActivity's annotated fields and click handlers to views in its
 * layout. The constructor finds each required view by id, assigns it to the matching activity
 * field, and attaches a debouncing click listener to each of the five clickable controls,
 * forwarding to the activity method of the same purpose. Those five views are kept in fields so
 * unbind can detach their listeners. unbind then nulls every bound field and may run only once.
 */
package com.calmevex.redsavina.view.restaurant;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.DiscountLayout;
import com.calmevex.redsavina.custom.counter.CartCounterView;
import com.calmevex.redsavina.custom.viewpager.JsViewPager;

public class RestaurantDetailsNewActivity_ViewBinding implements Unbinder {
  private RestaurantDetailsNewActivity target;

  /**
   * Held only so unbind can remove this control's click listener.
   */
  private View view7f090065;

  private View view7f090069;

  private View view7f09006b;

  private View view7f09013f;

  private View view7f09013c;

  public RestaurantDetailsNewActivity_ViewBinding(RestaurantDetailsNewActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public RestaurantDetailsNewActivity_ViewBinding(final RestaurantDetailsNewActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the description string names the
    // field in that error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", JsViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.restaurantAddress = Utils.findRequiredViewAsType(source, R.id.restaurant_details_address, "field 'restaurantAddress'", AppCompatTextView.class);
    target.restaurantRate = Utils.findRequiredViewAsType(source, R.id.restaurant_details_rate, "field 'restaurantRate'", AppCompatTextView.class);
    target.restaurantStatus = Utils.findRequiredViewAsType(source, R.id.restaurant_details_status, "field 'restaurantStatus'", AppCompatTextView.class);
    target.restaurantBusinessTime = Utils.findRequiredViewAsType(source, R.id.restaurant_details_business_time, "field 'restaurantBusinessTime'", AppCompatTextView.class);
    target.discountLayout = Utils.findRequiredViewAsType(source, R.id.restaurant_details_discount, "field 'discountLayout'", DiscountLayout.class);
    target.cartCounterView = Utils.findRequiredViewAsType(source, R.id.cart_counter, "field 'cartCounterView'", CartCounterView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.restaurant_details_distance = Utils.findRequiredViewAsType(source, R.id.restaurant_details_distance, "field 'restaurant_details_distance'", AppCompatTextView.class);
    target.bottomController = Utils.findRequiredViewAsType(source, R.id.bottomController, "field 'bottomController'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'back'");
    view7f090065 = view;
    // The debouncing listener suppresses rapid repeat clicks before calling back into the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'searchFood'");
    view7f090069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.searchFood();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'share'");
    view7f09006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // share gets the clicked view, which it uses as the Snackbar anchor.
        target.share(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutGetDirection, "method 'getDirection'");
    view7f09013f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getDirection();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCallUs, "method 'callUs'");
    view7f09013c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.callUs();
      }
    });
  }

  @Override
  public void unbind() {
    RestaurantDetailsNewActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any later call.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.restaurantAddress = null;
    target.restaurantRate = null;
    target.restaurantStatus = null;
    target.restaurantBusinessTime = null;
    target.discountLayout = null;
    target.cartCounterView = null;
    target.progress = null;
    target.restaurant_details_distance = null;
    target.bottomController = null;

    // Removing listeners stops these views from holding references to the activity through their
    // callbacks.
    view7f090065.setOnClickListener(null);
    view7f090065 = null;
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
    view7f09013f.setOnClickListener(null);
    view7f09013f = null;
    view7f09013c.setOnClickListener(null);
    view7f09013c = null;
  }
}
