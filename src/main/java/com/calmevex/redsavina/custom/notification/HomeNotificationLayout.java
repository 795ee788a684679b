package com.calmevex.redsavina.custom.notification;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmevex.common.model.xmpp.TrackingOrderMessage;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.view.order.tracking.TrackingOrderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification list layout for a single day
 */

public class HomeNotificationLayout extends LinearLayout {
    @BindView(R.id.home_notification_day_name)
    TextView homeNotificationDayName;
    @BindView(R.id.home_notification_list_for_each_day)
    ListView homeNotificationListForEachDay;

    private String name;

    /**
     * Constructor with context
     */
    public HomeNotificationLayout(Context context) {
        super(context);
        init();
    }

    /**
     * Constructor with context AttributeSet
     */
    public HomeNotificationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 is the first attribute declared in the HomeNotificationLayout styleable.
        // Recycling in finally releases the TypedArray even if reading fails.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HomeNotificationLayout, 0, 0);
        try {
            name = a.getString(0);
        } finally {
            a.recycle();
        }
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View view = inflater.inflate(R.layout.custom_home_notification, this, true);
            ButterKnife.bind(this, view);
        }
        // name is null after the one-argument constructor, so the day label stays empty there.
        homeNotificationDayName.setText(name);
        setNotificationList(new ArrayList<>());
    }

    public void setNotificationList(List<TrackingOrderMessage> items) {
        // setNestedScrollingEnabled exists only from API 21. It is turned off so the list does not
        // scroll on its own inside its parent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            homeNotificationListForEachDay.setNestedScrollingEnabled(false);
        }
        // A null list is replaced by an empty one, so the adapter always has a list.
        homeNotificationListForEachDay.setAdapter(new HomeNotificationAdapter(getContext(),
                items == null ? new ArrayList<>() : items,
                message -> {
                    try {
                        Intent intent = new Intent(getContext(), TrackingOrderActivity.class);
                        intent.putExtra(TrackingOrderActivity.TRACKING_ORDER_ID_FROM_NOTIF, message.getOrderId());
                        // NEW_TASK is needed because getContext() need not be an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));
        // The height is recomputed for every new adapter, because the list does not scroll on its
        // own.
        requestListViewHeight();
    }

    /**
     * Sets the list height to the sum of its row heights, measured at the list's width, and the
     * dividers between them, so every row shows without scrolling. For example, rows measuring 80,
     * 80 and 96 px with 1 px dividers give 258 px, and an empty list gets 0.
     */
    private void requestListViewHeight() {
        // Get list view adapter
        ListAdapter adapter = homeNotificationListForEachDay.getAdapter();
        if (null == adapter) {
            return;
        }
        // Calculate the width of the list view
        int desiredWidth = MeasureSpec.makeMeasureSpec(homeNotificationListForEachDay.getWidth(), MeasureSpec.AT_MOST);
        View view = null;
        int totalHeight = 0;
        // Loop all items, measure them to calculate the list view height
        for (int i = 0; i < adapter.getCount(); i++) {
            // The previous row view is passed back as convertView, so a single view is reused to
            // measure every row.
            view = adapter.getView(i, view, homeNotificationListForEachDay);
            // Init layout params
            if (i == 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Set item view with specific width and height
            view.measure(desiredWidth, MeasureSpec.UNSPECIFIED);
            // Add view height, and the divider above it, to the list view height
            totalHeight += view.getMeasuredHeight() + (i > 0 ? homeNotificationListForEachDay.getDividerHeight() : 0);
        }
        // Set list view params
        ViewGroup.LayoutParams params = homeNotificationListForEachDay.getLayoutParams();
        params.height = totalHeight;
        homeNotificationListForEachDay.setLayoutParams(params);
        homeNotificationListForEachDay.requestLayout();
    }
}
