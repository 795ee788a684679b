/*
 * Puts the search screen's four views into the fragment's fields and sends taps on the root layout
 * to rootClick. The constructor must run against the inflated layout before init uses those
 * fields. unbind reverses each step, clearing the fields and the root click listener.
 */
package com.calmevex.redsavina.view.search;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.SearchBarLayout;
import com.nex3z.flowlayout.FlowLayout;

public class HomeSearchFragment_ViewBinding implements Unbinder {
  private HomeSearchFragment target;

  /**
   * Kept so that unbind can remove the listener it installed.
   */
  private View rootLayout;

  @UiThread
  public HomeSearchFragment_ViewBinding(final HomeSearchFragment target, View source) {
    this.target = target;

    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.home_search_flow_layout, "field 'flowLayout'", FlowLayout.class);
    target.homeSearchListCategory = Utils.findRequiredViewAsType(source, R.id.home_search_list_category, "field 'homeSearchListCategory'", RecyclerView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.home_search_bar, "field 'searchBar'", SearchBarLayout.class);
    target.emptySuggestion = Utils.findRequiredViewAsType(source, R.id.emptySuggestion, "field 'emptySuggestion'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.home_search_root_layout, "method 'rootClick'");
    rootLayout = view;
    // Rapid repeated taps are debounced, so rootClick runs once for a burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rootClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchFragment target = this.target;
    // Unbinding twice throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.homeSearchListCategory = null;
    target.searchBar = null;
    target.emptySuggestion = null;

    // The listener is removed before the reference is dropped, so the root view no longer holds
    // the fragment through it.
    rootLayout.setOnClickListener(null);
    rootLayout = null;
  }
}
