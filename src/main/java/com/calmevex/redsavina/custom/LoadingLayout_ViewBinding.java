/*
 * Binds LoadingLayout's loading_background view under the given source view and clears it on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.calmevex.redsavina.custom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class LoadingLayout_ViewBinding implements Unbinder {
  private LoadingLayout target;

  public LoadingLayout_ViewBinding(LoadingLayout target) {
    this(target, target);
  }

  public LoadingLayout_ViewBinding(LoadingLayout target, View source) {
    this.target = target;

    // A required lookup: a missing view fails here, naming the field in the error.
    target.loadingBackground = Utils.findRequiredView(source, R.id.loading_background, "field 'loadingBackground'");
  }

  @Override
  public void unbind() {
    LoadingLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingBackground = null;
  }
}
