/*
 * Connects ChangeAddressFromCartFragment to its inflated layout. The constructor fills the
 * fullName, phone and location fields. It also attaches debounced click listeners that call
 * editLocation, update and openAddressBook. The location view is both a bound field and a click
 * target, so it is looked up once and then cast to the field's type. unbind nulls the three
 * fields, removes the three listeners and throws if it is called again.
 */
package com.calmevex.redsavina.view.address;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class ChangeAddressFromCartFragment_ViewBinding implements Unbinder {
  private ChangeAddressFromCartFragment target;

  private View viewLocation;

  private View viewProcessButton;

  private View viewOpenAddress;

  public ChangeAddressFromCartFragment_ViewBinding(final ChangeAddressFromCartFragment target,
      View source) {
    this.target = target;

    View view;
    target.fullName = Utils.findRequiredViewAsType(source, R.id.fullName, "field 'fullName'", AppCompatEditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'editLocation'");
    // castView checks the type of the view found on the line above, so the view is not looked up a
    // second time.
    target.location = Utils.castView(view, R.id.location, "field 'location'", AppCompatEditText.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_cart_process_button, "method 'update'");
    viewProcessButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // update receives the clicked button, which it uses as the anchor for its Snackbar
        // messages.
        target.update(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.openAddress, "method 'openAddressBook'");
    viewOpenAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAddressBook();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeAddressFromCartFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullName = null;
    target.phone = null;
    target.location = null;

    // Removing the listeners drops the anonymous classes that still hold a reference to the
    // fragment.
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewProcessButton.setOnClickListener(null);
    viewProcessButton = null;
    viewOpenAddress.setOnClickListener(null);
    viewOpenAddress = null;
  }
}
