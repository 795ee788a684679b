/*
 * Fills MainActivity's bound view fields from a view tree and clears them again on unbind. Each
 * lookup is required, so a missing view or one of the wrong type makes the lookup throw.
 */
package com.calmevex.redsavina.view.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.KeyboardSensitiveRelativeLayout;
import com.calmevex.redsavina.custom.counter.CartCounterView;
import com.calmevex.redsavina.custom.navigation.HomeHomeBottomNavigationLayout;
import com.calmevex.redsavina.custom.viewpager.JsViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no view given, bindings are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", HomeHomeBottomNavigationLayout.class);
    target.mainRootLayout = Utils.findRequiredViewAsType(source, R.id.main_root_layout, "field 'mainRootLayout'", KeyboardSensitiveRelativeLayout.class);
    target.loadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", JsViewPager.class);
    target.cartCounter = Utils.findRequiredViewAsType(source, R.id.cart_counter, "field 'cartCounter'", CartCounterView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.bottomNavigation = null;
    target.mainRootLayout = null;
    target.loadingLayout = null;
    target.viewPager = null;
    target.cartCounter = null;
  }
}
