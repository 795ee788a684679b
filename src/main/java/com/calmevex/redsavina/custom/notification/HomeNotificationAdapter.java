/*
 * Builds the rows of a notification list view from tracking order messages. Each row shows a
 * status title and a description holding the restaurant name, both chosen by the message status.
 * Tapping a row passes its message to the listener given at construction. Views are reused through
 * a holder kept in each row's tag, so every bind must overwrite all the text it sets.
 */
package com.calmevex.redsavina.custom.notification;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.calmevex.common.model.xmpp.TrackingOrderMessage;
import com.calmevex.common.util.StringUtil;
import com.calmevex.common.util.Utils;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.view.base.BaseListViewAdapter;

import java.util.List;

public class HomeNotificationAdapter extends BaseListViewAdapter<TrackingOrderMessage> {

    /**
     * Receives the message of a tapped row; it is called without a null check, so it must be set.
     */
    private onNotiClickListener listener;

    public HomeNotificationAdapter(Context context, List<TrackingOrderMessage> items, onNotiClickListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Counts only real messages, so an empty list reports zero rows.
        return list.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // With an empty list, the empty-state layout is inflated instead, with no holder and no
        // click handling.
        if (list.size() > 0) {
            // A fresh row looks up its child views once and stores them in the tag; a recycled row
            // reads them back.
            if (view == null) {
                holder = new ViewHolder();
                view = Utils.getView(context, R.layout.item_home_notification);
                holder.homeNotificationItemContent   = view.findViewById(R.id.home_notification_item_content);
                holder.homeNotificationItemTimeLine  = view.findViewById(R.id.home_notification_item_time_line);
                holder.homeNotificationItemPoster    = view.findViewById(R.id.home_notification_item_poster);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Only statuses 0, 5, 2 and 3 set text; any other clears what a recycled row showed.
            // Each fills the restaurant name into its own description string.
            String restaurantName = list.get(position).getRestaurant_name();

            // Status codes: 0 delivered, 5 shipping, 2 processing, 3 rejected
            switch (list.get(position).getStatus()){
                case 0:
                    holder.homeNotificationItemContent.setText(context.getString(R.string.tracking_order_status_order_delivered));
                    holder.homeNotificationItemTimeLine.setText(StringUtil.format(context.getString(R.string.tracking_order_status_order_delivered_description_notification),
                            StringUtil.format("{0}", restaurantName)));
                    break;
                case 5:
                    holder.homeNotificationItemContent.setText(context.getString(R.string.tracking_order_status_order_shipping));
                    holder.homeNotificationItemTimeLine.setText(StringUtil.format(context.getString(R.string.order_shipping_message),
                            StringUtil.format("{0}", restaurantName)));
                    break;
                case 2:
                    holder.homeNotificationItemContent.setText(context.getString(R.string.tracking_order_status_order_processing));
                    holder.homeNotificationItemTimeLine.setText(StringUtil.format(context.getString(R.string.order_processing_message),
                            StringUtil.format("{0}", restaurantName)));
                    break;
                case 3:
                    holder.homeNotificationItemContent.setText(context.getString(R.string.tracking_order_status_order_rejected));
                    holder.homeNotificationItemTimeLine.setText(StringUtil.format(context.getString(R.string.order_rejected_message),
                            StringUtil.format("{0}", restaurantName)));
                    break;
                default:
                    holder.homeNotificationItemContent.setText("");
                    holder.homeNotificationItemTimeLine.setText("");
            }

            // The message is read at click time through the captured position, so the list must
            // still hold that index.
            view.setOnClickListener(v -> listener.onClick(list.get(position)));
        } else {
            view = Utils.getView(context, R.layout.item_home_notification_empty);
        }
        return view;
    }

    /**
     * Callback from this adapter to its owner, taking the tapped message.
     */
    static interface onNotiClickListener {
        void onClick(TrackingOrderMessage notification);
    }

    /**
     * Caches the row's child views so recycled rows skip id lookups.
     */
    class ViewHolder {
        AppCompatTextView homeNotificationItemContent;
        AppCompatTextView homeNotificationItemTimeLine;
        AppCompatImageView homeNotificationItemPoster;
    }

}
