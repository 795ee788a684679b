/*
 * Connects a HomeAccountFragment to its inflated layout: the constructor fills the fragment's
 * annotated view fields and attaches the avatar and logout click handlers, and unbind reverses
 * both. Each lookup is required, so a layout missing any of these ids fails at bind time instead
 * of leaving a null field.
 */
package com.calmevex.redsavina.view.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.imageview.RoundedImageView;

public class HomeAccountFragment_ViewBinding implements Unbinder {
  private HomeAccountFragment target;

  /**
   * Views that carry click listeners are kept so unbind can detach them.
   */
  private View avatarView;

  private View logoutView;

  public HomeAccountFragment_ViewBinding(final HomeAccountFragment target, View source) {
    this.target = target;

    View view;
    // The avatar view is both the avatarImg field, cast to RoundedImageView, and the click target
    // for changeAvatar.
    view = Utils.findRequiredView(source, R.id.home_account_user_avatar, "field 'avatarImg' and method 'changeAvatar'");
    target.avatarImg = Utils.castView(view, R.id.home_account_user_avatar, "field 'avatarImg'", RoundedImageView.class);
    avatarView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not open the avatar dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changeAvatar();
      }
    });
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.home_account_user_full_name, "field 'nameTxt'", AppCompatTextView.class);
    target.emailTxt = Utils.findRequiredViewAsType(source, R.id.home_account_user_email_address, "field 'emailTxt'", AppCompatTextView.class);
    target.phoneNumberTxt = Utils.findRequiredViewAsType(source, R.id.home_account_user_phone_number, "field 'phoneNumberTxt'", AppCompatTextView.class);
    target.homeAccountListOption = Utils.findRequiredViewAsType(source, R.id.home_account_list_option, "field 'homeAccountListOption'", RecyclerView.class);
    target.home_account_policy_option = Utils.findRequiredViewAsType(source, R.id.home_account_policy_option, "field 'home_account_policy_option'", RecyclerView.class);
    target.layoutPoint = Utils.findRequiredViewAsType(source, R.id.layoutPoint, "field 'layoutPoint'", LinearLayout.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", AppCompatTextView.class);
    target.app_version = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'app_version'", AppCompatTextView.class);
    target.spDetectLocation = Utils.findRequiredViewAsType(source, R.id.spDetectLocation, "field 'spDetectLocation'", Switch.class);
    // The logout button has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.home_account_button_logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    HomeAccountFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the views of this layout.
    target.avatarImg = null;
    target.nameTxt = null;
    target.emailTxt = null;
    target.phoneNumberTxt = null;
    target.homeAccountListOption = null;
    target.home_account_policy_option = null;
    target.layoutPoint = null;
    target.tvPoint = null;
    target.app_version = null;
    target.spDetectLocation = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
