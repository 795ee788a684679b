/*
 * Binds a tax row's ValueLayout from the holder's item view into Holder.taxItem; unbind clears it
 * once and throws if called again.
 */
package com.calmevex.redsavina.custom.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.ValueLayout;

public class OrderTaxAdapter$Holder_ViewBinding implements Unbinder {
    private OrderTaxAdapter.Holder target;

    public OrderTaxAdapter$Holder_ViewBinding(OrderTaxAdapter.Holder target, View source) {
        this.target = target;

        // Throws, naming taxItem, if item_tax lacks tax_item or that view is not a ValueLayout.
        target.taxItem = Utils.findRequiredViewAsType(source, R.id.tax_item, "field 'taxItem'", ValueLayout.class);
    }

    @Override
    public void unbind() {
        OrderTaxAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taxItem = null;
    }
}
