/*
 * Looks up CustomHomeToolbar's three views by id in the constructor and assigns them to its
 * package-private fields, throwing if a view is missing or of another type. unbind() nulls them
 * again and may run only once.
 */
package com.calmevex.redsavina.custom.toolbar;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class CustomHomeToolbar_ViewBinding implements Unbinder {
  private CustomHomeToolbar target;

  public CustomHomeToolbar_ViewBinding(CustomHomeToolbar target) {
    this(target, target);
  }

  public CustomHomeToolbar_ViewBinding(CustomHomeToolbar target, View source) {
    this.target = target;

    // No click listeners are attached here, so unbind only has fields to clear.
    target.tvHomeWelcomeUser = Utils.findRequiredViewAsType(source, R.id.home_welcome_user_text, "field 'tvHomeWelcomeUser'", AppCompatTextView.class);
    target.tvHomeLocation = Utils.findRequiredViewAsType(source, R.id.home_location_text, "field 'tvHomeLocation'", AppCompatTextView.class);
    target.icHomeFilterAction = Utils.findRequiredViewAsType(source, R.id.home_filter_action, "field 'icHomeFilterAction'", AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
    CustomHomeToolbar target = this.target;
    // Repeated unbind() calls fail because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeWelcomeUser = null;
    target.tvHomeLocation = null;
    target.icHomeFilterAction = null;
  }
}
