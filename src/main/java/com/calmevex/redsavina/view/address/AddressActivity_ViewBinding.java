/*
 * Connects AddressActivity to its layout. The constructor stores the toolbar view in the
 * activity's toolbar field and puts a debounced click listener on the root layout that calls
 * closeKeyboard. unbind clears the field and the listener, and it can succeed only once.
 */
package com.calmevex.redsavina.view.address;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.toolbar.CustomDefaultToolbar;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View viewRootLayout;

  public AddressActivity_ViewBinding(AddressActivity target) {
    // The one-argument form searches the window's decor view, so any view in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomDefaultToolbar.class);
    view = Utils.findRequiredView(source, R.id.root_layout, "method 'closeKeyboard'");
    viewRootLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeKeyboard();
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    viewRootLayout.setOnClickListener(null);
    viewRootLayout = null;
  }
}
