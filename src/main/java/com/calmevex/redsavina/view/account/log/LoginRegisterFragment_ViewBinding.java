/*
 * Connects LoginRegisterFragment to its inflated layout: the constructor finds each required view
 * by id, stores it in the fragment's fields and wires clicks on the button and both tabs to login,
 * signIn and signUp. The clickable views are also kept here so unbind can detach their listeners.
 * unbind may run only once, and it clears the fragment's view fields and those listeners so no
 * view keeps a reference to the fragment.
 */
package com.calmevex.redsavina.view.account.log;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.toolbar.CustomDefaultToolbar;
import com.calmevex.redsavina.custom.viewpager.JsViewPager;

public class LoginRegisterFragment_ViewBinding implements Unbinder {
  private LoginRegisterFragment target;

  private View loginButtonView;

  private View signInTabView;

  private View signUpTabView;

  public LoginRegisterFragment_ViewBinding(final LoginRegisterFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view, and it goes into the
    // error raised when the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginBtn' and method 'login'");
    target.loginBtn = Utils.castView(view, R.id.login_button, "field 'loginBtn'", AppCompatButton.class);
    loginButtonView = view;
    // A debounced listener forwards the click to the fragment's login method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", JsViewPager.class);
    view = Utils.findRequiredView(source, R.id.sign_in_tab, "field 'signInTab' and method 'signIn'");
    target.signInTab = Utils.castView(view, R.id.sign_in_tab, "field 'signInTab'", AppCompatTextView.class);
    signInTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_tab, "field 'signUpTab' and method 'signUp'");
    target.signUpTab = Utils.castView(view, R.id.sign_up_tab, "field 'signUpTab'", AppCompatTextView.class);
    signUpTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomDefaultToolbar.class);
  }

  @Override
  public void unbind() {
    LoginRegisterFragment target = this.target;
    // A second call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBtn = null;
    target.viewPager = null;
    target.signInTab = null;
    target.signUpTab = null;
    target.toolbar = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    signInTabView.setOnClickListener(null);
    signInTabView = null;
    signUpTabView.setOnClickListener(null);
    signUpTabView = null;
  }
}
