/*
 * Connects VerifyCodeFragment's fields to views found under the given root. Clicks on the resend
 * layout, the verify button and the change-phone text go to resend, onComplete and onChangePhone
 * through debouncing listeners, which drop taps that come right after a handled one. unbind clears
 * every field and listener and throws if called a second time.
 */
package com.calmevex.redsavina.view.verification.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class VerifyCodeFragment_ViewBinding implements Unbinder {
  private VerifyCodeFragment target;

  /**
   * Click-target views kept so unbind can remove their listeners. The verify button and the
   * change-phone text have no field in the fragment.
   */
  private View layoutResendCodeView;

  private View btnVerifyAndCheckoutView;

  private View tvChangePhoneView;

  @UiThread
  public VerifyCodeFragment_ViewBinding(final VerifyCodeFragment target, View source) {
    this.target = target;

    View view;
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", AppCompatEditText.class);
    target.tvHelpTitle = Utils.findRequiredViewAsType(source, R.id.tvHelpTitle, "field 'tvHelpTitle'", AppCompatTextView.class);
    target.tvExpirationTime = Utils.findRequiredViewAsType(source, R.id.tvExpirationTime, "field 'tvExpirationTime'", AppCompatTextView.class);
    // Looked up once and cast separately because the same view is both the layoutResendCode field
    // and the resend click target. The description names both uses in the missing-view error.
    view = Utils.findRequiredView(source, R.id.layoutResendCode, "field 'layoutResendCode' and method 'resend'");
    target.layoutResendCode = Utils.castView(view, R.id.layoutResendCode, "field 'layoutResendCode'", LinearLayout.class);
    layoutResendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.resend();
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.food_details_add_to_cart_loading, "field 'loading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnVerifyAndCheckout, "method 'onComplete'");
    btnVerifyAndCheckoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onComplete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangePhone, "method 'onChangePhone'");
    tvChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChangePhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCodeFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVerifyCode = null;
    target.tvHelpTitle = null;
    target.tvExpirationTime = null;
    target.layoutResendCode = null;
    target.loading = null;

    // Removing the listeners means the views no longer call into the fragment after unbinding.
    layoutResendCodeView.setOnClickListener(null);
    layoutResendCodeView = null;
    btnVerifyAndCheckoutView.setOnClickListener(null);
    btnVerifyAndCheckoutView = null;
    tvChangePhoneView.setOnClickListener(null);
    tvChangePhoneView = null;
  }
}
