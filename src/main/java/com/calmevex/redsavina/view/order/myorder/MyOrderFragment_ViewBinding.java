/*
 * Connects MyOrderFragment's tab bar, pager and loading layout to views found by ID in the given
 * root, and nulls those fields on unbind. The first unbind clears target, so a second unbind
 * throws IllegalStateException.
 */
package com.calmevex.redsavina.view.order.myorder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.LoadingLayout;
import com.calmevex.redsavina.custom.viewpager.JsViewPager;

public class MyOrderFragment_ViewBinding implements Unbinder {
  private MyOrderFragment target;

  public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
    this.target = target;

    // Throws when any of these three IDs is missing or its view has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", JsViewPager.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.loading = null;
  }
}
