/*
 * Binds LoginFragment's fields to views in its layout by id and routes taps on the password icon
 * to showHidePassword. Only the icon gets a click listener, so only its view is kept for unbind.
 * unbind clears the fragment's five view fields and that listener, and it may run only once.
 */
package com.calmevex.redsavina.view.account.log.login;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View showHidePasswordView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is absent or the view has
    // another type.
    target.emailEdt = Utils.findRequiredViewAsType(source, R.id.login_email, "field 'emailEdt'", AppCompatEditText.class);
    target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'passwordEdt'", AppCompatEditText.class);
    target.emailErrorTxt = Utils.findRequiredViewAsType(source, R.id.login_email_error, "field 'emailErrorTxt'", AppCompatTextView.class);
    target.passwordErrorTxt = Utils.findRequiredViewAsType(source, R.id.login_password_error, "field 'passwordErrorTxt'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.show_hide_password_ic, "field 'showHidePasswordIc' and method 'showHidePassword'");
    target.showHidePasswordIc = Utils.castView(view, R.id.show_hide_password_ic, "field 'showHidePasswordIc'", AppCompatImageView.class);
    showHidePasswordView = view;
    // A debounced listener forwards taps to showHidePassword.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHidePassword();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Throws on a second call because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEdt = null;
    target.passwordEdt = null;
    target.emailErrorTxt = null;
    target.passwordErrorTxt = null;
    target.showHidePasswordIc = null;

    // Removing the listener drops the view's reference to this binding and, through it, to the
    // fragment.
    showHidePasswordView.setOnClickListener(null);
    showHidePasswordView = null;
  }
}
