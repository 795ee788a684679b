/*
 * Lists finished orders. setMyOrderList keeps only orders whose status equals
 * OrderStatus.DELIVERED or REJECTED. It flags as new those the adapter did not already show, then
 * replaces the adapter's data. Tapping a row opens OrderHistoryActivity with that order's ID.
 * Pausing the fragment clears every shown order's new flag.
 */
package com.calmevex.redsavina.view.order.myorder;

import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;

import com.calmevex.common.model.MyOrder;
import com.calmevex.common.model.xmpp.OrderStatus;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.view.base.BaseFragment;
import com.calmevex.redsavina.view.order.history.OrderHistoryActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryFragment extends BaseFragment {
    @BindView(R.id.listView)
    ListView listView;
    protected MyOrderAdapter adapter;

    public OrderHistoryFragment(){}
    @Override
    protected int onGetLayout() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void init() {
        // This adapter must exist before setMyOrderList is called, since that method reads and
        // replaces its data.
        adapter = new MyOrderAdapter(getContext(), new ArrayList<>(), (orderId) -> {
            Intent intent = new Intent(getContext(), OrderHistoryActivity.class);
            intent.putExtra("TrackingOrderID", orderId);
            startActivity(intent);
        });
        listView.setAdapter(adapter);
    }

    public void setMyOrderList(List<MyOrder> orders) {
        List<MyOrder> orderList = new ArrayList<>();
        if (orders != null && orders.size() > 0) {

            for (MyOrder order : orders) {
                if (order.getStatus() == OrderStatus.DELIVERED.getValue() || order.getStatus() == OrderStatus.REJECTED.getValue()) {
                    // An order is new when the adapter does not hold it yet.
                    order.setNewOrder(!adapter.isExist(order));
                    orderList.add(order);
                }
            }
        }

        // The new flags above are compared against the adapter's previous list, so they must be
        // set before this call replaces it. Null or empty input yields an empty list, which clears
        // the tab.
        adapter.setData(orderList);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the tab marks every shown order as no longer new.
        adapter.markAllRead();
    }
}
