/*
 * Binds PaymentMethodLayout's container, icon and name views by id and routes a tap on the
 * container to its select method. Binding writes straight into the layout's fields. unbind nulls
 * those fields, detaches the click listener and can run only once.
 */
package com.calmevex.redsavina.custom.payment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class PaymentMethodLayout_ViewBinding implements Unbinder {
    private PaymentMethodLayout target;

    /**
     * Holds the container apart from the target's field so unbind can detach its listener after
     * the target is cleared.
     */
    private View paymentMethodContainerView;

    public PaymentMethodLayout_ViewBinding(PaymentMethodLayout target) {
        this(target, target);
    }

    public PaymentMethodLayout_ViewBinding(final PaymentMethodLayout target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.payment_method_container, "field 'paymentMethodContainer' and method 'select'");
        target.paymentMethodContainer = view;
        paymentMethodContainerView = view;
        // The debouncing listener drops taps that follow too closely, so a quick double tap calls
        // select once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.select();
            }
        });
        target.paymentMethodIcon = Utils.findRequiredViewAsType(source, R.id.payment_method_icon, "field 'paymentMethodIcon'", AppCompatImageView.class);
        target.paymentMethodName = Utils.findRequiredViewAsType(source, R.id.payment_method_name, "field 'paymentMethodName'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        PaymentMethodLayout target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paymentMethodContainer = null;
        target.paymentMethodIcon = null;
        target.paymentMethodName = null;

        paymentMethodContainerView.setOnClickListener(null);
        paymentMethodContainerView = null;
    }
}
