/*
 * Shows an order's taxes as a list, with one item_tax row per OrderTax giving the tax name and its
 * amount as a price. onBindViewHolder passes the position to the holder. The holder's bind reads
 * the adapter's list and formats the amount with the NumberFormat and currency code given at
 * construction, so every row shares those settings.
 */
package com.calmevex.redsavina.custom.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.calmevex.common.model.OrderTax;
import com.calmevex.common.util.StringUtil;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.ValueLayout;
import com.calmevex.redsavina.custom.recycler.BaseRecyclerViewAdapter;
import com.calmevex.redsavina.custom.recycler.BaseViewHolder;

import java.text.NumberFormat;
import java.util.List;

public class OrderTaxAdapter extends BaseRecyclerViewAdapter<OrderTax> {
    private NumberFormat numberFormat;
    private String currencyCode;

    OrderTaxAdapter(Context context, List<OrderTax> list, NumberFormat numberFormat,
                    String currencyCode) {
        super(context, list);
        this.numberFormat = numberFormat;
        this.currencyCode = currencyCode;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, layout_ attributes on the row's root are not applied against the
        // list.
        return new Holder(View.inflate(context, R.layout.item_tax, null));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends BaseViewHolder {

        @BindView(R.id.tax_item)
        ValueLayout taxItem;

        Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(final int position) {
            OrderTax item = list.get(position);
            // The amount goes through the shared NumberFormat first, and StringUtil then turns
            // that text into the shown price with the currency code.
            String number = numberFormat.format(item.getAmount());
            taxItem.setName(item.getName());
            taxItem.setValue(StringUtil.priceFormat(currencyCode, StringUtil.getNumberFormat(number)));
        }
    }
}
