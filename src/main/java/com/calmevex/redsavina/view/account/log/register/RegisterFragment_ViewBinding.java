/*
 * Connects a RegisterFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it, stores it in the fragment's fields, and routes taps on the password icon to
 * showHidePassword. unbind undoes this exactly once: it clears the target and its fields, then
 * detaches the click listener. The constructor must run before the fragment touches its views.
 */
package com.calmevex.redsavina.view.account.log.register;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after the
   * fragment's references are cleared.
   */
  private View showHidePasswordIcView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.emailEdt = Utils.findRequiredViewAsType(source, R.id.register_email, "field 'emailEdt'", AppCompatEditText.class);
    target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'passwordEdt'", AppCompatEditText.class);
    target.firstNameEdt = Utils.findRequiredViewAsType(source, R.id.register_first_name, "field 'firstNameEdt'", AppCompatEditText.class);
    target.lastNameEdt = Utils.findRequiredViewAsType(source, R.id.register_last_name, "field 'lastNameEdt'", AppCompatEditText.class);
    target.emailErrorTxt = Utils.findRequiredViewAsType(source, R.id.register_email_error, "field 'emailErrorTxt'", AppCompatTextView.class);
    target.passwordErrorTxt = Utils.findRequiredViewAsType(source, R.id.register_password_error, "field 'passwordErrorTxt'", AppCompatTextView.class);
    target.firstNameErrorTxt = Utils.findRequiredViewAsType(source, R.id.register_first_name_error, "field 'firstNameErrorTxt'", AppCompatTextView.class);
    target.lastNameErrorTxt = Utils.findRequiredViewAsType(source, R.id.register_last_name_error, "field 'lastNameErrorTxt'", AppCompatTextView.class);
    // Looked up once as a plain View and then cast, so the same view serves both as the field and
    // as the click source. The description string names both uses for the error that
    // findRequiredView throws when the id is absent.
    view = Utils.findRequiredView(source, R.id.show_hide_password_ic, "field 'showHidePasswordIc' and method 'showHidePassword'");
    target.showHidePasswordIc = Utils.castView(view, R.id.show_hide_password_ic, "field 'showHidePasswordIc'", AppCompatImageView.class);
    showHidePasswordIcView = view;
    // Butterknife's debouncing listener collapses rapid repeated taps, so a double tap does not
    // toggle the password twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHidePassword();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // The target is cleared first, so any second call to unbind fails here with
    // IllegalStateException instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEdt = null;
    target.passwordEdt = null;
    target.firstNameEdt = null;
    target.lastNameEdt = null;
    target.emailErrorTxt = null;
    target.passwordErrorTxt = null;
    target.firstNameErrorTxt = null;
    target.lastNameErrorTxt = null;
    target.showHidePasswordIc = null;

    showHidePasswordIcView.setOnClickListener(null);
    showHidePasswordIcView = null;
  }
}
