/*
 * Binds a VoucherLayout's code field, containers, labels and apply and remove buttons by id, and
 * sends taps on those buttons to apply and remove. Every lookup runs in the constructor, so each
 * id must exist in the layout. unbind clears the fields, detaches the two click listeners, and
 * works only once.
 */
package com.calmevex.redsavina.custom;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class VoucherLayout_ViewBinding implements Unbinder {
  private VoucherLayout target;

  private View applyActionView;

  private View removeActionView;

  public VoucherLayout_ViewBinding(VoucherLayout target) {
    this(target, target);
  }

  public VoucherLayout_ViewBinding(final VoucherLayout target, View source) {
    this.target = target;

    View view;
    // The code field must be a CustomEditText, because init relies on its text change listener.
    // Any other class fails here.
    target.voucherCodeEdt = Utils.findRequiredViewAsType(source, R.id.voucher_code_edit_text, "field 'voucherCodeEdt'", CustomEditText.class);
    target.voucherContainer = Utils.findRequiredView(source, R.id.voucher_container, "field 'voucherContainer'");
    view = Utils.findRequiredView(source, R.id.voucher_code_apply_action, "field 'voucherCodeApplyAction' and method 'apply'");
    target.voucherCodeApplyAction = view;
    applyActionView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap on apply reports the code once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
    view = Utils.findRequiredView(source, R.id.voucher_code_remove_action, "field 'voucherCodeRemoveAction' and method 'remove'");
    target.voucherCodeRemoveAction = view;
    removeActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remove();
      }
    });
    target.voucherCodeEditTextContainer = Utils.findRequiredView(source, R.id.voucher_code_edit_text_container, "field 'voucherCodeEditTextContainer'");
    target.voucherCodeText = Utils.findRequiredViewAsType(source, R.id.voucher_code_text, "field 'voucherCodeText'", AppCompatTextView.class);
    target.voucherFeeText = Utils.findRequiredViewAsType(source, R.id.voucher_fee, "field 'voucherFeeText'", AppCompatTextView.class);
    target.voucherErrorText = Utils.findRequiredViewAsType(source, R.id.voucher_error, "field 'voucherErrorText'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    VoucherLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voucherCodeEdt = null;
    target.voucherContainer = null;
    target.voucherCodeApplyAction = null;
    target.voucherCodeRemoveAction = null;
    target.voucherCodeEditTextContainer = null;
    target.voucherCodeText = null;
    target.voucherFeeText = null;
    target.voucherErrorText = null;

    // The button views are held in this class so their listeners can be removed here, after the
    // layout's own fields have already been nulled above.
    applyActionView.setOnClickListener(null);
    applyActionView = null;
    removeActionView.setOnClickListener(null);
    removeActionView = null;
  }
}
