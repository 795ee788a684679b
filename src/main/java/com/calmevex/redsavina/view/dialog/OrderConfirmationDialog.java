/*
 * Is made through getInstance, which puts the OrderDetails into the fragment arguments; Android
 * keeps these across re-creation. init reads them back and fills the message's two placeholders
 * with the order number and the restaurant name. The button then dismisses the dialog and finishes
 * the host activity.
 */
package com.calmevex.redsavina.view.dialog;

import android.os.Bundle;
import android.widget.TextView;

import com.calmevex.common.model.OrderDetails;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.view.base.BaseDialogFragment;

/**
 * Tells the user that the order was placed, with its number and restaurant. Its button closes the
 * dialog and the screen that showed it.
 */
public class OrderConfirmationDialog extends BaseDialogFragment {
    /**
     * Bundle key, shared by getInstance when writing and by init when reading.
     */
    private static final String ORDER_DETAILS = "ORDER_DETAILS";

    public static OrderConfirmationDialog getInstance(OrderDetails details) {
        OrderConfirmationDialog dialog = new OrderConfirmationDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ORDER_DETAILS, details);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int onGetLayout() {
        return R.layout.dialog_order_confirmation;
    }

    @Override
    public void init() {
        // Needs creation through getInstance. A dialog built with the bare constructor has no
        // arguments to read here.
        OrderDetails details = (OrderDetails) getArguments().getSerializable(ORDER_DETAILS);
        ((TextView) getView().findViewById(R.id.order_confirmation_message)).setText(getString(
                R.string.order_confirmation_message, details.getNumber(), details.getRestaurantName()));
        getView().findViewById(R.id.order_confirmation_button).setOnClickListener(v -> {
            dismiss();
            getActivity().finish();
        });
    }
}
