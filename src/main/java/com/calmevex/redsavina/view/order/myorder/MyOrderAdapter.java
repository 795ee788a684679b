/*
 * Binds MyOrder items to list rows. getView reuses a row or inflates an item_tracking_order row,
 * and caches its four text views in a ViewHolder tag. It then writes the amount, localized status
 * text, status colour, delivery time and restaurant name, and routes a row click to the
 * OrderClickListener with the order's ID. The list and context come from BaseListViewAdapter. The
 * owning fragments use isExist and markAllRead to compare incoming orders with the shown ones and
 * to clear their new flags.
 */
package com.calmevex.redsavina.view.order.myorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.calmevex.common.model.MyOrder;
import com.calmevex.common.model.xmpp.OrderStatus;
import com.calmevex.common.util.StringUtil;
import com.calmevex.common.util.Utils;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.view.base.BaseListViewAdapter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class MyOrderAdapter extends BaseListViewAdapter<MyOrder> {
    private OrderClickListener listener;
    public MyOrderAdapter(Context context, List<MyOrder> list, OrderClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View root;
        // A recycled row already carries its ViewHolder tag, so findViewById runs only for newly
        // inflated rows.
        if (convertView == null) {
            holder = new ViewHolder();
            root = Utils.getView(context, R.layout.item_tracking_order);
            holder.totalAmountTxt = root.findViewById(R.id.order_total_amount);
            holder.statusTxt = root.findViewById(R.id.order_status);
            holder.deliveryTimeTxt = root.findViewById(R.id.order_delivery_time);
            holder.restaurantNameTxt = root.findViewById(R.id.order_restaurant_name);
            root.setTag(holder);
        } else {
            root = convertView;
            holder = (ViewHolder) root.getTag();
        }

        MyOrder item = list.get(position);
        Locale locale = StringUtil.getLocale(item.getLangTag());
        // "##,###" groups thousands with the order's grouping symbol and drops the fraction with
        // half-even rounding: 12345.6 shows as "12.346" for vi-VN.
        NumberFormat formatter = new DecimalFormat("##,###", DecimalFormatSymbols.getInstance(locale));

        double amountItem;
        // When points were paid, shipping is left out of the shown amount: a total of 150000 with
        // shipping of 20000 shows 130000. Otherwise the full total shows.
        if(item.getPaid_points() > 0){
            amountItem = item.getTotalAmount() - item.getShipping_amount();
        }else{
            amountItem = item.getTotalAmount();
        }
        holder.totalAmountTxt.setText(StringUtil.priceFormat(item.getCurrencyType(), StringUtil.getNumberFormat(formatter.format(amountItem))));

        // Codes the switch does not list, such as 4, keep this placed text.
        String status = context.getString(R.string.tracking_order_status_order_placed);
        switch (item.getStatus()) {
            case 1: // placed
                status = context.getString(R.string.tracking_order_status_order_placed);
                break;
            case 2: // processing
                status = context.getString(R.string.tracking_order_status_order_processing);
                break;
            case 5: // shipping
                status = context.getString(R.string.tracking_order_status_order_shipping);
                break;
            case 0: // completed
                // Order type 1 reads as delivered, and any other type reads as picked up.
                if (item.getOrderType() == 1) { // Delivery
                    status = context.getString(R.string.tracking_order_status_order_delivered);
                } else {
                    status = context.getString(R.string.tracking_order_status_order_picked_up);
                }
                break;
            case 3: // rejected
                status = context.getString(R.string.tracking_order_status_order_rejected);
                break;
            case 6: // returned
                status = context.getString(R.string.tracking_order_status_order_returned);
                break;
        }
        // Colour follows the OrderStatus enum values rather than the numeric cases above: red for
        // REJECTED and RETURNED, green for every other status.
        if (item.getStatus() == OrderStatus.REJECTED.getValue() || item.getStatus() == OrderStatus.RETURNED.getValue()) {
            holder.statusTxt.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else {
            holder.statusTxt.setTextColor(ContextCompat.getColor(context, R.color.green));
        }
        holder.statusTxt.setText(status);
        holder.deliveryTimeTxt.setText(Utils.convertTime(item.getDeliveryTime() * 1000L, "dd MMM yyyy, HH:mm"));
        holder.restaurantNameTxt.setText(item.getRestaurantName());
        // The listener is reset on every bind, so a recycled row reports the ID of the item it now
        // shows.
        root.setOnClickListener(v -> listener.onClicked(item.getId()));
        return root;
    }

    /**
     * List.contains decides the match through MyOrder.equals.
     */
    boolean isExist(MyOrder order) {
        return list.contains(order);
    }

    /**
     * Clears every item's new flag, then redraws the list.
     */
    void markAllRead() {
        for (MyOrder order : list) {
            order.setNewOrder(false);
        }
        this.notifyDataSetChanged();
    }

    interface OrderClickListener {
        void onClicked(int orderId);
    }

    class ViewHolder {
        AppCompatTextView statusTxt;
        AppCompatTextView totalAmountTxt;
        AppCompatTextView deliveryTimeTxt;
        AppCompatTextView restaurantNameTxt;
    }
}
