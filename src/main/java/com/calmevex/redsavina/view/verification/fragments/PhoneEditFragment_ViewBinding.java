/*
 * Connects PhoneEditFragment's edit field, dial-code label and loading overlay to views found
 * under the given root. It also routes clicks on btnSend to send. unbind clears those fields and
 * the button's listener, and it may run only once.
 */
package com.calmevex.redsavina.view.verification.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class PhoneEditFragment_ViewBinding implements Unbinder {
  private PhoneEditFragment target;

  /**
   * Kept so unbind can detach the click listener from the button, which has no field in the
   * fragment.
   */
  private View btnSendView;

  @UiThread
  public PhoneEditFragment_ViewBinding(final PhoneEditFragment target, View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", AppCompatEditText.class);
    target.tvDialCode = Utils.findRequiredViewAsType(source, R.id.tvDialCode, "field 'tvDialCode'", AppCompatTextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.food_details_add_to_cart_loading, "field 'loading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'send'");
    btnSendView = view;
    // The debouncing listener drops taps that arrive right after one it has handled, so a quick
    // double tap does not send two SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.send(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.tvDialCode = null;
    target.loading = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
