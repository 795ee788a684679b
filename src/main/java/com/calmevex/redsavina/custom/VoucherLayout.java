/*
 * A voucher box with two states: an input row where a code is typed and applied, and an applied
 * row that shows the code, the discount and a remove button. applyTypedArray starts it in the
 * input state, setVoucherText switches it to the applied state, and remove fades it back to input.
 * Apply and remove report to the listener given to setOnVoucherChangeListener, passing a code for
 * apply and null for remove, so the listener must be set before either button is tapped.
 */
package com.calmevex.redsavina.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.base.BaseCustomLayout;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.Objects;

public class VoucherLayout extends BaseCustomLayout {
  @BindView(R.id.voucher_code_edit_text)
  CustomEditText voucherCodeEdt;
  @BindView(R.id.voucher_container)
  View voucherContainer;
  @BindView(R.id.voucher_code_apply_action)
  View voucherCodeApplyAction;
  @BindView(R.id.voucher_code_remove_action)
  View voucherCodeRemoveAction;
  @BindView(R.id.voucher_code_edit_text_container)
  View voucherCodeEditTextContainer;
  @BindView(R.id.voucher_code_text)
  AppCompatTextView voucherCodeText;
  @BindView(R.id.voucher_fee)
  AppCompatTextView voucherFeeText;
  @BindView(R.id.voucher_error)
  AppCompatTextView voucherErrorText;
  private VoucherChangeListener listener;
  private boolean isOrderProcessing = true;

  public VoucherLayout(Context context) {
    super(context);
  }

  public VoucherLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public int[] getStyleable() {
    return R.styleable.VoucherLayout;
  }

  @Override
  public void init() {
    // INVISIBLE keeps the apply button's space while the field is empty. Any error on screen is
    // hidden as soon as the text changes, so it never outlives the code it refers to.
    voucherCodeEdt.setTextChangeListener(text -> {
      voucherCodeApplyAction.setVisibility(text.isEmpty() ? View.INVISIBLE : View.VISIBLE);
      if (voucherErrorText.getVisibility() == VISIBLE) {
        setVoucherError(null);
      }
    });
  }

  @Override
  public void applyTypedArray(TypedArray typedArray) {
    isOrderProcessing = typedArray.getBoolean(0, true);
    // Whatever the attributes say, the box starts in the input state.
    voucherContainer.setVisibility(GONE);
    voucherCodeEditTextContainer.setVisibility(VISIBLE);

  }

  @Override
  public int getLayout() {
    return R.layout.custom_voucher;
  }

  public void disableVoucherEvent() {
    // Only hides the remove button. The applied state and the apply path stay as they are.
    voucherCodeRemoveAction.setVisibility(GONE);
  }

  public void setVoucherError(String error) {
    if (error != null) {
      voucherErrorText.setVisibility(VISIBLE);
      voucherErrorText.setText(error);
    } else voucherErrorText.setVisibility(GONE);
  }

  public void setVoucherText(String code,
                             String fee,
                             boolean locked) {
    voucherContainer.setVisibility(VISIBLE);
    voucherCodeEditTextContainer.setVisibility(GONE);
    voucherCodeText.setText(code);
    // The fee is shown as given with a minus sign in front, so 5.00 becomes -5.00. A locked
    // voucher gets no remove button.
    voucherFeeText.setText("-" + fee);
    voucherErrorText.setVisibility(GONE);
    voucherCodeRemoveAction.setVisibility(locked ? View.GONE : VISIBLE);
  }

  @OnClick(R.id.voucher_code_remove_action)
  public void remove() {
    // Fade out the applied voucher, then show the code input again
    ViewPropertyAnimator.animate(voucherContainer).alpha(0).setDuration(500).setListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        voucherContainer.setVisibility(GONE);
        // Alpha is reset to 1 while the container is hidden. Otherwise the next setVoucherText
        // would show it fully transparent.
        voucherContainer.setAlpha(1);
        voucherCodeEditTextContainer.setVisibility(VISIBLE);
        voucherCodeEdt.setText("");
        listener.onChanged(null);
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }

    });
  }

  @OnClick(R.id.voucher_code_apply_action)
  public void apply() {
    // requireNonNull throws if the field has no text object. An empty code is ignored, so the
    // listener only ever receives non-empty strings.
    String text = Objects.requireNonNull(voucherCodeEdt.getText()).toString();
    if (!text.isEmpty()) {
      listener.onChanged(text);
    }
  }

  public void setOnVoucherChangeListener(VoucherChangeListener listener) {
    this.listener = listener;
  }

  public interface VoucherChangeListener {
    void onChanged(String newVoucherCode);
  }
}
