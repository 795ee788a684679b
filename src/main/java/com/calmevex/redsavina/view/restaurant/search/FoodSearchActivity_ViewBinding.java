/*
 * Connects FoodSearchActivity's four view fields and its two click handlers to the views in the
 * activity's layout. The clear button gets both a field and the clearSearchBox handler, and the
 * back view gets only the back handler. Both clicking views are kept in fields so unbind can
 * remove their listeners and then drop every reference to the activity.
 */
package com.calmevex.redsavina.view.restaurant.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.FRThresholdEditText;

public class FoodSearchActivity_ViewBinding implements Unbinder {
  private FoodSearchActivity target;

  /**
   * Clear-button view, kept so unbind can detach its listener.
   */
  private View view2131296358;

  /**
   * Back view, kept for the same reason; the activity has no field for it.
   */
  private View view2131296339;

  public FoodSearchActivity_ViewBinding(FoodSearchActivity target) {
    // Searches the whole window by starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FoodSearchActivity_ViewBinding(final FoodSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // contain all of them.
    target.rcMenuFoods = Utils.findRequiredViewAsType(source, R.id.rcMenuFoodList, "field 'rcMenuFoods'", RecyclerView.class);
    target.topProgress = Utils.findRequiredViewAsType(source, R.id.topProgress, "field 'topProgress'", ProgressBar.class);
    target.edtLocation = Utils.findRequiredViewAsType(source, R.id.edtLocation, "field 'edtLocation'", FRThresholdEditText.class);
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'clearSearchBox'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", ImageView.class);
    view2131296358 = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearchBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    FoodSearchActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcMenuFoods = null;
    target.topProgress = null;
    target.edtLocation = null;
    target.btnClear = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbind.
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
  }
}
