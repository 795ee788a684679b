/*
 * Binds RatingLayout's rating bar and rate-now button under the given source view; button clicks
 * go to rateNow with the clicked view, and unbind() drops the bar, detaches the click listener and
 * forbids a second unbind.
 */
package com.calmevex.redsavina.custom;

import android.view.View;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class RatingLayout_ViewBinding implements Unbinder {
  private RatingLayout target;

  private View view2131296666;

  public RatingLayout_ViewBinding(RatingLayout target) {
    this(target, target);
  }

  public RatingLayout_ViewBinding(final RatingLayout target, View source) {
    this.target = target;

    View view;
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.rate_now_button, "method 'rateNow'");
    view2131296666 = view;
    // The debouncing listener filters out rapid repeat clicks before calling rateNow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rateNow(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RatingLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;

    // The listener is removed before the reference is dropped so the button no longer holds the
    // old layout.
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
  }
}
