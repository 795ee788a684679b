/*
 * Fills the two view fields of a bottom navigation row holder from its inflated row view and
 * clears them again on unbind. The constructor looks up each view by id and casts it to the
 * field's type. Unbind drops the target, nulls the fields, and may run only once.
 */
package com.calmevex.redsavina.custom.navigation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class HomeBottomNavigationAdapter$BottomNavigationHolder_ViewBinding implements Unbinder {
  private HomeBottomNavigationAdapter.BottomNavigationHolder target;

  @UiThread
  public HomeBottomNavigationAdapter$BottomNavigationHolder_ViewBinding(HomeBottomNavigationAdapter.BottomNavigationHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when the id is missing or the view
    // has another type.
    target.homeBottomNavigationIcon = Utils.findRequiredViewAsType(source, R.id.home_bottom_navigation_icon, "field 'homeBottomNavigationIcon'", AppCompatImageView.class);
    target.homeBottomNavigationName = Utils.findRequiredViewAsType(source, R.id.home_bottom_navigation_name, "field 'homeBottomNavigationName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBottomNavigationAdapter.BottomNavigationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBottomNavigationIcon = null;
    target.homeBottomNavigationName = null;
  }
}
