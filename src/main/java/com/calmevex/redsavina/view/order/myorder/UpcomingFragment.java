/*
 * Lists orders still in progress. setMyOrderList gets the same full list the history tab gets but
 * applies the exact opposite status test, so each order lands in only one of the two tabs. As a
 * result, only one tab sets the new flag on each shared MyOrder object. Tapping a row opens
 * TrackingOrderActivity with the order ID under "TrackingOrderID".
 */
package com.calmevex.redsavina.view.order.myorder;

import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;

import com.calmevex.common.model.MyOrder;
import com.calmevex.common.model.xmpp.OrderStatus;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.view.base.BaseFragment;
import com.calmevex.redsavina.view.order.tracking.TrackingOrderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Upcoming tab: shows every order the history tab does not, i.e. all but completed (0) and
 * rejected (3) ones.
 */
public class UpcomingFragment extends BaseFragment {
    @BindView(R.id.listView)
    ListView listView;
    protected MyOrderAdapter adapter;

    public UpcomingFragment(){}
    @Override
    protected int onGetLayout() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void init() {
        adapter = new MyOrderAdapter(getContext(), new ArrayList<>(), (orderId) -> {
            Intent intent = new Intent(getContext(), TrackingOrderActivity.class);
            intent.putExtra("TrackingOrderID", orderId);
            startActivity(intent);
        });
        listView.setAdapter(adapter);
    }

    public void setMyOrderList(List<MyOrder> orders) {
        List<MyOrder> orderList = new ArrayList<>();
        if (orders != null && orders.size() > 0) {

            for (MyOrder order : orders) {
                // Any status other than DELIVERED and REJECTED keeps the order here.
                if (order.getStatus() != OrderStatus.DELIVERED.getValue() && order.getStatus() != OrderStatus.REJECTED.getValue()) {
                    // An order is new when the adapter does not hold it yet.
                    order.setNewOrder(!adapter.isExist(order));
                    orderList.add(order);
                }
            }
        }
        // The new flags were compared against the adapter's previous list, so they are set before
        // this call replaces it. Null or empty input clears the tab.
        adapter.setData(orderList);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing clears every shown order's new flag and redraws the list.
        adapter.markAllRead();
    }
}
