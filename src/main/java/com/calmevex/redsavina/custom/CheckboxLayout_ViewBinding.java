/*
 * Binds CheckboxLayout's three view fields by id from a source view and clears them again on
 * unbind.
 */
package com.calmevex.redsavina.custom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class CheckboxLayout_ViewBinding implements Unbinder {
  private CheckboxLayout target;

  @UiThread
  public CheckboxLayout_ViewBinding(CheckboxLayout target) {
    // The one-argument form looks the views up inside the target itself.
    this(target, target);
  }

  @UiThread
  public CheckboxLayout_ViewBinding(CheckboxLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source, naming the field in its message.
    target.checkboxName = Utils.findRequiredViewAsType(source, R.id.checkbox_name, "field 'checkboxName'", AppCompatTextView.class);
    target.checkboxOutline = Utils.findRequiredView(source, R.id.checkbox_outline, "field 'checkboxOutline'");
    target.checkboxOval = Utils.findRequiredViewAsType(source, R.id.checkbox_oval, "field 'checkboxOval'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckboxLayout target = this.target;
    // A second unbind finds target null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkboxName = null;
    target.checkboxOutline = null;
    target.checkboxOval = null;
  }
}
