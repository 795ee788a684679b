/*
 * Shows the steps of an order's progress as a list, styling each row by comparing the step's own
 * status with the adapter's current order status. setOrderStatus stores that status and rebinds
 * every row. Each bind asks isCompleted whether the step is reached, drawing reached steps in
 * green at full opacity and the others in grey at half opacity. The dotted connector under a row
 * is hidden on the last row only.
 */
package com.calmevex.redsavina.view.order.tracking;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.calmevex.common.model.ui.TrackingOrder;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.recycler.BaseRecyclerViewAdapter;
import com.calmevex.redsavina.custom.recycler.BaseViewHolder;

import java.util.List;

public class TrackingOrderAdapter extends BaseRecyclerViewAdapter<TrackingOrder> {

    /**
     * The order status that isCompleted compares every row against. It starts at 1 until
     * setOrderStatus replaces it.
     */
    private int orderStatus = 1;

    public TrackingOrderAdapter(Context context, List<TrackingOrder> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(View.inflate(context, R.layout.item_order_status, null));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The rows' look depends on this field rather than on the list, so without the refresh rows
     * keep their old colors until they are rebound.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
        notifyDataSetChanged();
    }

    /**
     * As an inner class it reads the adapter's list and context directly, so it can bind only
     * positions within the current list.
     */
    class Holder extends BaseViewHolder {

        @BindView(R.id.tracking_order_status_outline)
        View trackingOrderStatusOutline;

        @BindView(R.id.tracking_order_status)
        AppCompatImageView trackingOrderStatus;

        @BindView(R.id.tracking_order_status_image)
        AppCompatImageView trackingOrderStatusImage;

        @BindView(R.id.tracking_order_status_name)
        AppCompatTextView trackingOrderStatusName;

        @BindView(R.id.tracking_order_status_description)
        AppCompatTextView trackingOrderStatusDescription;

        @BindView(R.id.tracking_order_status_break_dot_1)
        AppCompatImageView trackingOrderStatusBreakDot1;

        @BindView(R.id.tracking_order_status_break_dot_2)
        AppCompatImageView trackingOrderStatusBreakDot2;

        @BindView(R.id.tracking_order_status_break_dot_container)
        View trackingOrderStatusBreakDotContainer;

        Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            TrackingOrder trackingOrder = list.get(position);
            Log.e("@@@@", "bind: " + trackingOrder.getStatus());
            // Computed once and reused by every styling line below, so all parts of a row agree.
            // Example: with order status 2, a step with status 5 gets grey_oval, grey text and
            // alpha 0.5.
            boolean isCompleted = isCompleted(trackingOrder.getStatus());
            trackingOrderStatus.setImageDrawable(ContextCompat.getDrawable(context,
                            isCompleted ? R.drawable.green_oval : R.drawable.grey_oval));
            trackingOrderStatus.setAlpha(isCompleted ? 1.0f : 0.5f);
            trackingOrderStatusOutline.setBackgroundResource(isCompleted ? R.drawable.green_oval_outline : R.drawable.grey_oval_outline);
            trackingOrderStatusOutline.setAlpha(isCompleted ? 1.0f : 0.5f);
            // getImage is used as a drawable resource id.
            trackingOrderStatusImage.setImageDrawable(ContextCompat.getDrawable(context, trackingOrder.getImage()));
            trackingOrderStatusName.setText(trackingOrder.getName());
            trackingOrderStatusName.setTextColor(ContextCompat.getColor(context,
                            isCompleted ? R.color.green : R.color.grey));
            trackingOrderStatusName.setAlpha(isCompleted ? 1.0f : 0.5f);
            trackingOrderStatusDescription.setText(trackingOrder.getDescription());
            trackingOrderStatusDescription.setTextColor(ContextCompat.getColor(context,
                    isCompleted ? R.color.black : R.color.grey));
            trackingOrderStatusDescription.setAlpha(isCompleted ? 1.0f : 0.5f);
            trackingOrderStatusBreakDot1.setBackgroundResource(isCompleted ?  R.drawable.green_oval : R.drawable.grey_oval);
            trackingOrderStatusBreakDot2.setBackgroundResource(isCompleted ?  R.drawable.green_oval : R.drawable.grey_oval);
            // Both branches are set because rows are recycled. A view last used for the final row
            // would otherwise keep its connector hidden.
            if (position == list.size() - 1) {
                trackingOrderStatusBreakDotContainer.setVisibility(View.GONE);
            } else {
                trackingOrderStatusBreakDotContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    // Whether a step with the given status is reached for the current order status
    private boolean isCompleted(int status) {
        // Order status 0 marks every step reached, 1 marks only the step with status 1, 2 marks
        // all but statuses 0 and 5, 5 marks all but status 0, and any other order status marks
        // none. Example: order status 5 returns true for step status 3 and false for step status
        // 0.
        switch (orderStatus) {
            case 0: return true;
            case 1: return status == 1;
            case 2: return status != 5 && status != 0;
            case 5: return status != 0;
            default: return false;
        }
    }

}
