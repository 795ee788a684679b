/*
 * Draws one selectable payment option whose icon, label colour, transparency and background follow
 * its selection state. The icons and label come from XML attributes in applyTypedArray, and
 * setSelected switches between the two looks. A tap on the container only notifies the
 * PaymentMethodListener while the option is unselected. The layout never selects itself, so the
 * look changes only when something calls setSelected.
 */
package com.calmevex.redsavina.custom.payment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.base.BaseCustomLayout;

public class PaymentMethodLayout extends BaseCustomLayout {
    private PaymentMethodListener paymentMethodListener;

    private boolean isSelected = false;

    @BindView(R.id.payment_method_container)
    View paymentMethodContainer;
    @BindView(R.id.payment_method_icon)
    AppCompatImageView paymentMethodIcon;
    @BindView(R.id.payment_method_name)
    AppCompatTextView paymentMethodName;

    private Drawable mIconSelected;
    private Drawable mIconUnSelect;

    public PaymentMethodLayout(Context context) {
        super(context);
    }

    public PaymentMethodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.custom_pament_method;
    }

    @Override
    public int[] getStyleable() {
        return R.styleable.PaymentMethodLayout;
    }

    @Override
    public void init() {
        setSelected(false);
    }

    @Override
    public void applyTypedArray(TypedArray typedArray) {
        // Indices 0 to 2 are positions within R.styleable.PaymentMethodLayout, so that array's
        // order decides which attribute supplies the selected icon, the unselected icon and the
        // label.
        mIconSelected = typedArray.getDrawable(0);
        mIconUnSelect = typedArray.getDrawable(1);
        paymentMethodName.setText(typedArray.getText(2));
    }

    public void setPaymentMethodListener(PaymentMethodListener paymentMethodListener) {
        this.paymentMethodListener = paymentMethodListener;
    }


    @OnClick(R.id.payment_method_container)
    public void select() {
        // Tapping an option that is already selected does nothing. Otherwise the listener must
        // already be set when the tap arrives.
        if (!isSelected) {
            paymentMethodListener.onPaymentMethodClicked();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // super is not called, so the look is set by hand here rather than through the view's own
        // selected state.
        isSelected = selected;
        if (selected) {
            paymentMethodContainer.setAlpha(1f);
            paymentMethodIcon.setImageDrawable(mIconSelected);
            paymentMethodContainer.setBackgroundResource(R.drawable.payment_method_select_on);
            paymentMethodName.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
        } else {
            paymentMethodContainer.setAlpha(0.3f);
            paymentMethodIcon.setImageDrawable(mIconUnSelect);
            paymentMethodContainer.setBackgroundResource(R.drawable.payment_method_select_off);
            paymentMethodName.setTextColor(ContextCompat.getColor(getContext(), R.color.grey));
        }
    }


}
