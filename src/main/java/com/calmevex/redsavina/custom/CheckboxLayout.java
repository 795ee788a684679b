/*
 * Check mark row whose state shows only through styling: checking makes it opaque with black text
 * and green outline and dot, unchecking dims it to half alpha with grey ones. It starts checked
 * through init; callers read isChecked and switch state themselves, as no click handling is
 * attached here.
 */
package com.calmevex.redsavina.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.base.BaseCustomLayout;

public class CheckboxLayout extends BaseCustomLayout {
  @BindView(R.id.checkbox_name)
  AppCompatTextView checkboxName;
  @BindView(R.id.checkbox_outline)
  View checkboxOutline;
  @BindView(R.id.checkbox_oval)
  AppCompatImageView checkboxOval;

  /**
   * Starts false, but init sets it true, so a newly built layout reports checked.
   */
  private boolean isChecked = false;

  public CheckboxLayout(Context context) {
    super(context);
  }

  public CheckboxLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public int[] getStyleable() {
    return R.styleable.CheckboxLayout;
  }

  @Override
  public void init() {
    // Touches the bound views, so the views must be bound before init runs.
    setChecked();
  }

  @Override
  public void applyTypedArray(TypedArray typedArray) {
    // Index 0 is the first attribute of the CheckboxLayout styleable, used as the label text.
    checkboxName.setText(typedArray.getText(0));
  }

  public void setChecked() {
    isChecked = true;
    setAlpha(1.0f);
    checkboxName.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
    checkboxOutline.setBackgroundResource(R.drawable.green_oval_outline);
    checkboxOval.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.green_oval));
  }

  public void unChecked() {
    isChecked = false;
    setAlpha(0.5f);
    checkboxName.setTextColor(ContextCompat.getColor(getContext(), R.color.grey));
    checkboxOutline.setBackgroundResource(R.drawable.grey_oval_outline);
    checkboxOval.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.grey_oval));
  }

  public boolean isChecked() {
    return isChecked;
  }

  public void setCheckboxName(String checkboxName) {
    this.checkboxName.setText(checkboxName);
  }

  @Override
  public int getLayout() {
    return R.layout.custom_checkbox;
  }
}
