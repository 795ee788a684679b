/*
 * Binds the footer's note and quantity fields by id and routes clicks on the minus and plus
 * buttons to its minus and plus methods, undoing all of it on unbind.
 */
package com.calmevex.redsavina.custom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class CustomFoodDetailsFooter_ViewBinding implements Unbinder {
  private CustomFoodDetailsFooter target;

  /**
   * Holds the plus button view so unbind can detach its click listener.
   */
  private View view2131296472;

  /**
   * Holds the minus button view for the same reason.
   */
  private View view2131296471;

  @UiThread
  public CustomFoodDetailsFooter_ViewBinding(CustomFoodDetailsFooter target) {
    this(target, target);
  }

  @UiThread
  public CustomFoodDetailsFooter_ViewBinding(CustomFoodDetailsFooter target, View source) {
    this.target = target;

    View view;
    target.foodNote = Utils.findRequiredViewAsType(source, R.id.food_details_note, "field 'foodNote'", AppCompatEditText.class);
    target.quantityText = Utils.findRequiredViewAsType(source, R.id.food_details_quantity_text, "field 'quantityText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.food_details_quantity_minus, "method 'minus'");
    view2131296471 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap changes the quantity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.minus();
      }
    });
    view = Utils.findRequiredView(source, R.id.food_details_quantity_plus, "method 'plus'");
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.plus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomFoodDetailsFooter target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foodNote = null;
    target.quantityText = null;

    // Listeners are detached before the view references are dropped, so the buttons stop calling
    // into the footer after unbind.
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
  }
}
