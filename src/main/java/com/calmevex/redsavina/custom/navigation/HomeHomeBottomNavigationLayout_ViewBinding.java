/*
 * Binds the layout's recycler view field by id and clears it on unbind, which throws if called a
 * second time.
 */
package com.calmevex.redsavina.custom.navigation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class HomeHomeBottomNavigationLayout_ViewBinding implements Unbinder {
  private HomeHomeBottomNavigationLayout target;

  @UiThread
  public HomeHomeBottomNavigationLayout_ViewBinding(HomeHomeBottomNavigationLayout target) {
    // Uses the layout itself as the view to search, so the recycler must be one of its
    // descendants.
    this(target, target);
  }

  @UiThread
  public HomeHomeBottomNavigationLayout_ViewBinding(HomeHomeBottomNavigationLayout target,
      View source) {
    this.target = target;

    // Raises an error naming the field if the id is absent or the view is not a RecyclerView.
    target.homeBottomNavigationRecycler = Utils.findRequiredViewAsType(source, R.id.home_bottom_navigation_recycler, "field 'homeBottomNavigationRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHomeBottomNavigationLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBottomNavigationRecycler = null;
  }
}
