/*
 * Connects an UpdateProfileFragment to its inflated layout. The constructor finds each required
 * view by id, assigns it to the fragment's fields, and attaches debounced click listeners: the
 * update button calls update and the space view calls hideKeyboard. unbind clears the target and
 * its fields, then detaches both listeners, and works only once.
 */
package com.calmevex.redsavina.view.account.update;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.KeyboardSensitiveRelativeLayout;

public class UpdateProfileFragment_ViewBinding implements Unbinder {
  private UpdateProfileFragment target;

  /**
   * Both click sources are kept here so unbind can detach their listeners after the fragment's
   * fields are cleared.
   */
  private View updateBtnView;

  /**
   * The space view has no field in the fragment. It is bound only for its click.
   */
  private View spaceView;

  public UpdateProfileFragment_ViewBinding(final UpdateProfileFragment target, View source) {
    this.target = target;

    View view;
    target.firstNameEdt = Utils.findRequiredViewAsType(source, R.id.account_first_name, "field 'firstNameEdt'", AppCompatEditText.class);
    target.firstNameErrorTxt = Utils.findRequiredViewAsType(source, R.id.account_first_name_error, "field 'firstNameErrorTxt'", AppCompatTextView.class);
    target.lastNameEdt = Utils.findRequiredViewAsType(source, R.id.account_last_name, "field 'lastNameEdt'", AppCompatEditText.class);
    target.lastNameErrorTxt = Utils.findRequiredViewAsType(source, R.id.account_last_name_error, "field 'lastNameErrorTxt'", AppCompatTextView.class);
    target.emailEdt = Utils.findRequiredViewAsType(source, R.id.account_email, "field 'emailEdt'", AppCompatEditText.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.account_phone, "field 'phoneEdt'", AppCompatEditText.class);
    // One lookup serves as both the button field and the click source for update.
    view = Utils.findRequiredView(source, R.id.account_update_button, "field 'updateBtn' and method 'update'");
    target.updateBtn = Utils.castView(view, R.id.account_update_button, "field 'updateBtn'", AppCompatButton.class);
    updateBtnView = view;
    // Butterknife's debouncing listener collapses rapid repeated taps, so one burst of taps starts
    // a single update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootView'", KeyboardSensitiveRelativeLayout.class);
    // Still required: a layout without this id fails binding even though the fragment keeps no
    // reference to it.
    view = Utils.findRequiredView(source, R.id.space, "method 'hideKeyboard'");
    spaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideKeyboard();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateProfileFragment target = this.target;
    // The cleared target makes any second unbind throw instead of detaching listeners from views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstNameEdt = null;
    target.firstNameErrorTxt = null;
    target.lastNameEdt = null;
    target.lastNameErrorTxt = null;
    target.emailEdt = null;
    target.phoneEdt = null;
    target.updateBtn = null;
    target.rootView = null;

    // Listeners are removed so the views no longer call back into the fragment once the binding is
    // gone.
    updateBtnView.setOnClickListener(null);
    updateBtnView = null;
    spaceView.setOnClickListener(null);
    spaceView = null;
  }
}
