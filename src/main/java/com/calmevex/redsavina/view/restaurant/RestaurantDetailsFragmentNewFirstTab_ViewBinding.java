/*
 * Binds the first menu tab's food list and progress bar fields to their views by id, and clears
 * them in unbind.
 */
package com.calmevex.redsavina.view.restaurant;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class RestaurantDetailsFragmentNewFirstTab_ViewBinding implements Unbinder {
  private RestaurantDetailsFragmentNewFirstTab target;

  public RestaurantDetailsFragmentNewFirstTab_ViewBinding(RestaurantDetailsFragmentNewFirstTab target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the fragment layout or the view has another
    // class.
    target.rcMenuFoods = Utils.findRequiredViewAsType(source, R.id.rcMenuFoodList, "field 'rcMenuFoods'", RecyclerView.class);
    target.topProgress = Utils.findRequiredViewAsType(source, R.id.topProgress, "field 'topProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RestaurantDetailsFragmentNewFirstTab target = this.target;
    // A second unbind throws because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcMenuFoods = null;
    target.topProgress = null;
  }
}
