/*
 * Links SlideDotAdapter.SlideHolder to its layout. The constructor fills slideDot from the view
 * with id slide_dot, and unbind clears it.
 */
package com.calmevex.redsavina.custom.category.homeslide;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class SlideDotAdapter$SlideHolder_ViewBinding implements Unbinder {
  private SlideDotAdapter.SlideHolder target;

  public SlideDotAdapter$SlideHolder_ViewBinding(SlideDotAdapter.SlideHolder target, View source) {
    this.target = target;

    // Throws if the source has no slide_dot view or if that view is not an AppCompatImageView.
    target.slideDot = Utils.findRequiredViewAsType(source, R.id.slide_dot, "field 'slideDot'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    SlideDotAdapter.SlideHolder target = this.target;
    // A second unbind call fails, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slideDot = null;
  }
}
