/*
 * Links CartCounterView to its layout. The constructor sets countText to the view with id count
 * under the source, and unbind clears it again; unbinding a second time throws.
 */
package com.calmevex.redsavina.custom.counter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class CartCounterView_ViewBinding implements Unbinder {
  private CartCounterView target;

  @UiThread
  public CartCounterView_ViewBinding(CartCounterView target) {
    // Uses the view itself as the source, since CartCounterView inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public CartCounterView_ViewBinding(CartCounterView target, View source) {
    this.target = target;

    // Throws if the source has no count view or if that view is not a TextView.
    target.countText = Utils.findRequiredViewAsType(source, R.id.count, "field 'countText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartCounterView target = this.target;
    // A second unbind call fails, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countText = null;
  }
}
