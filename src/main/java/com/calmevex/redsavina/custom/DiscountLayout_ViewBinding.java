/*
 * Binds a DiscountLayout to its views: the constructor looks up two text views and the copy button
 * under the given source view and routes button clicks to copy(), and unbind() later detaches all
 * of them. Each binding instance can be unbound once.
 */
package com.calmevex.redsavina.custom;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class DiscountLayout_ViewBinding implements Unbinder {
  private DiscountLayout target;

  private View view2131296438;

  public DiscountLayout_ViewBinding(DiscountLayout target) {
    // The layout is its own view root, so every lookup searches inside the layout itself.
    this(target, target);
  }

  public DiscountLayout_ViewBinding(final DiscountLayout target, View source) {
    this.target = target;

    View view;
    target.discountTxt = Utils.findRequiredViewAsType(source, R.id.discount_text, "field 'discountTxt'", AppCompatTextView.class);
    target.discountDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.discount_description, "field 'discountDescriptionTxt'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.copy_btn, "method 'copy'");
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.copy();
      }
    });
  }

  @Override
  public void unbind() {
    DiscountLayout target = this.target;
    // A second unbind call fails here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discountTxt = null;
    target.discountDescriptionTxt = null;

    view2131296438.setOnClickListener(null);
    view2131296438 = null;
  }
}
