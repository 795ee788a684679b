/*
 * Binds the views of an OrderSummaryLayout by id into its fields and routes a tap on the
 * shipping-fee points row to applyPoint. The constructor searches a source view for each id and
 * writes straight into the target's fields, so every id must be in the layout before binding.
 * unbind reverses this once: it nulls the fields, detaches the click listener and drops the
 * target.
 */
package com.calmevex.redsavina.custom.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.ValueLayout;
import com.calmevex.redsavina.custom.VoucherLayout;

public class OrderSummaryLayout_ViewBinding implements Unbinder {
    private OrderSummaryLayout target;

    /**
     * Kept apart from the target's field so unbind can still detach the click listener after the
     * target is cleared.
     */
    private View layoutShippingFeePointView;

    /**
     * Uses the layout itself as the root to search, which fits a layout that has already inflated
     * its own children.
     */
    public OrderSummaryLayout_ViewBinding(OrderSummaryLayout target) {
        this(target, target);
    }

    public OrderSummaryLayout_ViewBinding(final OrderSummaryLayout target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing or the view has
        // another class, so the layout XML and these field types must change together.
        target.shoppingCartFoodList = Utils.findRequiredViewAsType(source, R.id.shopping_cart_food_list, "field 'shoppingCartFoodList'", RecyclerView.class);
        target.shoppingCartSubtotal = Utils.findRequiredViewAsType(source, R.id.shopping_cart_subtotal, "field 'shoppingCartSubtotal'", ValueLayout.class);
        target.shoppingCartShippingFee = Utils.findRequiredViewAsType(source, R.id.shopping_cart_shipping_fee, "field 'shoppingCartShippingFee'", ValueLayout.class);
        target.shoppingCartVoucher = Utils.findRequiredViewAsType(source, R.id.shopping_cart_voucher, "field 'shoppingCartVoucher'", VoucherLayout.class);
        target.shoppingCartTotal = Utils.findRequiredViewAsType(source, R.id.shopping_cart_total, "field 'shoppingCartTotal'", ValueLayout.class);
        target.paidByPoints = Utils.findRequiredViewAsType(source, R.id.paid_by_points, "field 'paidByPoints'", ValueLayout.class);
        target.shoppingCartNote = Utils.findRequiredViewAsType(source, R.id.shopping_cart_note, "field 'shoppingCartNote'", AppCompatEditText.class);
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", AppCompatTextView.class);
        target.shoppingCartNoteTextView = Utils.findRequiredViewAsType(source, R.id.shopping_cart_note_text_view, "field 'shoppingCartNoteTextView'", AppCompatTextView.class);
        target.btnApplyPoint = Utils.findRequiredViewAsType(source, R.id.btnApplyPoint, "field 'btnApplyPoint'", AppCompatTextView.class);
        target.taxList = Utils.findRequiredViewAsType(source, R.id.order_tax_list, "field 'taxList'", RecyclerView.class);
        target.layoutShippingFee = Utils.findRequiredViewAsType(source, R.id.layoutShippingFee, "field 'layoutShippingFee'", LinearLayout.class);

        // Fetched untyped first because this one view is used twice, as the typed field and as the
        // click source.
        View view = Utils.findRequiredView(source, R.id.layoutShippingFeePoint, "field 'layoutShippingFeePoint' and method 'applyPoint'");
        target.layoutShippingFeePoint = Utils.castView(view, R.id.layoutShippingFeePoint, "field 'layoutShippingFeePoint'", RelativeLayout.class);
        layoutShippingFeePointView = view;
        // The debouncing listener drops taps that follow too closely, so a quick double tap
        // reaches applyPoint once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.applyPoint();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading and then clearing target makes unbind one-shot: a second call finds null and
        // throws.
        OrderSummaryLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shoppingCartFoodList = null;
        target.shoppingCartSubtotal = null;
        target.shoppingCartShippingFee = null;
        target.shoppingCartVoucher = null;
        target.shoppingCartTotal = null;
        target.paidByPoints = null;
        target.shoppingCartNote = null;
        target.tvPoint = null;
        target.shoppingCartNoteTextView = null;
        target.btnApplyPoint = null;
        target.taxList = null;
        target.layoutShippingFee = null;
        target.layoutShippingFeePoint = null;

        // The anonymous listener holds the target, so removing it stops the view from keeping the
        // layout reachable.
        layoutShippingFeePointView.setOnClickListener(null);
        layoutShippingFeePointView = null;
    }
}
