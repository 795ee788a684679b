/*
 * Fills the name text view of one option row holder from the row's view and clears it again on
 * unbind.
 */
package com.calmevex.redsavina.view.account;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class HomeAccountOptionAdapter$OptionsHolder_ViewBinding implements Unbinder {
  private HomeAccountOptionAdapter.OptionsHolder target;

  public HomeAccountOptionAdapter$OptionsHolder_ViewBinding(
      HomeAccountOptionAdapter.OptionsHolder target, View source) {
    this.target = target;

    // Binding fails at once if the row layout lacks the name view.
    target.homeAccountOptionName = Utils.findRequiredViewAsType(source, R.id.home_account_option_name, "field 'homeAccountOptionName'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    HomeAccountOptionAdapter.OptionsHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeAccountOptionName = null;
  }
}
