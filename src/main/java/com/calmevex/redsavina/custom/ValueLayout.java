/*
 * A labelled value row with a name, a value and an optional quantity badge. It is set up from XML
 * attributes in applyTypedArray and changed later through the setters. The attribute indices read
 * there are positions in the array that getStyleable returns.
 */
package com.calmevex.redsavina.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import butterknife.BindView;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.base.BaseCustomLayout;

public class ValueLayout extends BaseCustomLayout {
  @BindView(R.id.value_quantity)
  AppCompatTextView valueQuantity;
  @BindView(R.id.value_name)
  AppCompatTextView valueName;
  @BindView(R.id.value)
  AppCompatTextView value;

  public ValueLayout(Context context) {
    super(context);
  }

  public ValueLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public int[] getStyleable() {
    return R.styleable.ValueLayout;
  }

  @Override
  public void init() {

  }

  @Override
  public void applyTypedArray(TypedArray typedArray) {
    // The quantity badge is removed from the layout (GONE) unless attribute 0 is true.
    valueQuantity.setVisibility(typedArray.getBoolean(0
      , false) ? VISIBLE : GONE);
    valueName.setText(typedArray.getText(3));
    // Sizes are read in pixels, so the fallback of 14 means 14 raw pixels, not scaled points.
    valueName.setTextSize(TypedValue.COMPLEX_UNIT_PX
      , typedArray.getDimensionPixelSize(4, 14));

    value.setTextSize(TypedValue.COMPLEX_UNIT_PX
      , typedArray.getDimensionPixelSize(5, 14));
    value.setTextColor(typedArray.getColor(2
      , Color.parseColor("#FF000000")));
    boolean isBold = typedArray.getBoolean(1, false);
    // The bold style is applied after the sizes and colour, so any text attribute it defines
    // overrides those values.
    if (isBold) {
      TextViewCompat.setTextAppearance(valueName, R.style.BoldText);
      TextViewCompat.setTextAppearance(value, R.style.BoldText);
    }
  }

  @Override
  public int getLayout() {
    return R.layout.custom_value;
  }

  public void setValue(String value) {
    this.value.setText(value);
  }

  public void setName(String name) {
    valueName.setText(name);
  }

  public void setValueColor(String color) {
    // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
    value.setTextColor(Color.parseColor(color));
  }

  public void setQuantity(int qty) {
    valueQuantity.setVisibility(VISIBLE);
    // A quantity of 3 is shown as x3.
    valueQuantity.setText("x".concat(String.valueOf(qty)));
  }

  public void setValueStroke(boolean shouldStroke) {
    if (shouldStroke) {
      value.setBackgroundDrawable(getResources().getDrawable(R.drawable.strike_through));
    } else {
      value.setBackgroundDrawable(null);
    }
  }
}
