/*
 * Shows a discount code with an HTML-formatted description and lets the user copy the code.
 */
package com.calmevex.redsavina.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmevex.common.util.Utils;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.base.BaseCustomLayout;

public class DiscountLayout extends BaseCustomLayout {
  @BindView(R.id.discount_text)
  AppCompatTextView discountTxt;
  @BindView(R.id.discount_description)
  AppCompatTextView discountDescriptionTxt;

  public DiscountLayout(Context context) {
    super(context);
  }

  public DiscountLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public int[] getStyleable() {
    // No custom attributes are read, so applyTypedArray has nothing to do.
    return new int[0];
  }

  @Override
  public int getLayout() {
    return R.layout.custom_discount_layout;
  }

  @Override
  public void init() {

  }

  @Override
  public void applyTypedArray(TypedArray typedArray) {

  }

  @OnClick(R.id.copy_btn)
  public void copy() {
    // The toast shows before the copy; the value passed to Utils.setClipBoard is the displayed
    // code with surrounding spaces trimmed.
    Toast.makeText(getContext(), "Copied to clipboard!", Toast.LENGTH_SHORT).show();
    Utils.setClipBoard(getContext(), discountTxt.getText().toString().trim());
  }

  public void setDiscountText(String discountText) {
    discountTxt.setText(discountText);
  }

  public void setDiscountDescription(String description) {
    // Trimmed before the HTML is parsed, so a null description throws at trim and outer spaces are
    // dropped.
    discountDescriptionTxt.setText(Html.fromHtml(description.trim()));
  }
}
