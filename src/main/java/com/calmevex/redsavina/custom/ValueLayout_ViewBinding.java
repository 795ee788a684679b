/*
 * Assigns the quantity, name and value text views of a ValueLayout from its view tree, checking
 * that each is an AppCompatTextView. unbind clears them and throws if it is called a second time.
 */
package com.calmevex.redsavina.custom;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class ValueLayout_ViewBinding implements Unbinder {
  private ValueLayout target;

  public ValueLayout_ViewBinding(ValueLayout target) {
    // The layout itself is the root that the ids are searched under.
    this(target, target);
  }

  public ValueLayout_ViewBinding(ValueLayout target, View source) {
    this.target = target;

    target.valueQuantity = Utils.findRequiredViewAsType(source, R.id.value_quantity, "field 'valueQuantity'", AppCompatTextView.class);
    target.valueName = Utils.findRequiredViewAsType(source, R.id.value_name, "field 'valueName'", AppCompatTextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ValueLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valueQuantity = null;
    target.valueName = null;
    target.value = null;
  }
}
