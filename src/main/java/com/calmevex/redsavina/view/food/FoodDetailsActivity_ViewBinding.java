/*
 * Binds the activity's annotated view fields to views found in a source hierarchy and wires the
 * add-to-cart and share buttons to their handlers; unbind clears all of it again. The one-argument
 * constructor uses the window's decor view as the source. Each findRequired lookup throws when its
 * id is absent, naming the field or method in the message, so binding fails at once instead of
 * leaving a null field. The two button views are kept in fields so unbind can remove their
 * listeners.
 */
package com.calmevex.redsavina.view.food;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.counter.CartCounterView;
import com.calmevex.redsavina.custom.toolbar.CustomDefaultToolbar;

public class FoodDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null then marks the binding as released.
   */
  private FoodDetailsActivity target;

  /**
   * The add-to-cart button, kept so unbind can detach its click listener.
   */
  private View view7f0900cd;

  /**
   * The share button, kept for the same reason.
   */
  private View view7f09006b;

  public FoodDetailsActivity_ViewBinding(FoodDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FoodDetailsActivity_ViewBinding(final FoodDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.foodPriceList = Utils.findRequiredViewAsType(source, R.id.food_details_list, "field 'foodPriceList'", ListView.class);
    target.foodContentLayout = Utils.findRequiredView(source, R.id.food_details_content, "field 'foodContentLayout'");
    target.mSlidingTabLayout = Utils.findRequiredView(source, R.id.restaurant_details_sliding_tabs, "field 'mSlidingTabLayout'");
    target.foodOverlayView = Utils.findRequiredView(source, R.id.food_details_overlay, "field 'foodOverlayView'");
    target.foodTitle = Utils.findRequiredViewAsType(source, R.id.food_details_title, "field 'foodTitle'", AppCompatTextView.class);
    target.foodPhoto = Utils.findRequiredViewAsType(source, R.id.food_details_photo, "field 'foodPhoto'", AppCompatImageView.class);
    target.foodDescription = Utils.findRequiredViewAsType(source, R.id.food_details_description, "field 'foodDescription'", AppCompatTextView.class);
    target.loadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.foodPriceTxt = Utils.findRequiredViewAsType(source, R.id.food_details_price, "field 'foodPriceTxt'", AppCompatTextView.class);
    target.addToCartTxt = Utils.findRequiredViewAsType(source, R.id.add_to_cart_text, "field 'addToCartTxt'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomDefaultToolbar.class);
    target.cartCounter = Utils.findRequiredViewAsType(source, R.id.cart_counter, "field 'cartCounter'", CartCounterView.class);
    target.addToCartLoading = Utils.findRequiredView(source, R.id.food_details_add_to_cart_loading, "field 'addToCartLoading'");
    // One lookup serves both the field and the click handler; castView checks that the view is a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.food_details_add_to_cart_button, "field 'food_details_add_to_cart_button' and method 'addToCart'");
    target.food_details_add_to_cart_button = Utils.castView(view, R.id.food_details_add_to_cart_button, "field 'food_details_add_to_cart_button'", RelativeLayout.class);
    view7f0900cd = view;
    // The debouncing listener drops clicks that repeat before the next frame, so a double tap does
    // not call addToCart twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'share'");
    view7f09006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, and share uses it to anchor its snackbar.
        target.share(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FoodDetailsActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foodPriceList = null;
    target.foodContentLayout = null;
    target.mSlidingTabLayout = null;
    target.foodOverlayView = null;
    target.foodTitle = null;
    target.foodPhoto = null;
    target.foodDescription = null;
    target.loadingLayout = null;
    target.foodPriceTxt = null;
    target.addToCartTxt = null;
    target.toolbar = null;
    target.cartCounter = null;
    target.addToCartLoading = null;
    target.food_details_add_to_cart_button = null;

    // Removing the listeners stops the buttons from keeping the activity reachable after unbind.
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
  }
}
