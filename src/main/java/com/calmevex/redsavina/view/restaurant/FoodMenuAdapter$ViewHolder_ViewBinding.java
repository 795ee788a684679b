/*
 * Fills a menu food row holder's name, description, price and photo fields from the row view by
 * id, and clears them on unbind.
 */
package com.calmevex.redsavina.view.restaurant;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class FoodMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FoodMenuAdapter.ViewHolder target;

  public FoodMenuAdapter$ViewHolder_ViewBinding(FoodMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw here.
    target.foodName = Utils.findRequiredViewAsType(source, R.id.food_name, "field 'foodName'", AppCompatTextView.class);
    target.foodDescription = Utils.findRequiredViewAsType(source, R.id.food_description, "field 'foodDescription'", AppCompatTextView.class);
    target.foodPrice = Utils.findRequiredViewAsType(source, R.id.food_price, "field 'foodPrice'", AppCompatTextView.class);
    target.foodPhoto = Utils.findRequiredViewAsType(source, R.id.food_photo, "field 'foodPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Nulling the target before clearing makes a second unbind throw.
    FoodMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foodName = null;
    target.foodDescription = null;
    target.foodPrice = null;
    target.foodPhoto = null;
  }
}
