/*
 * Shows one past order's details. The activity reads an order ID from its launch intent and asks a
 * TrackingOrderPresenterImpl for that order. The presenter answers through setOrderDetails, which
 * fills the text views and the custom summary, shipper and address layouts. The annotated view
 * fields are looked up by ID through OrderHistoryActivity_ViewBinding. init must create mPresenter
 * before checkData runs, because checkData calls into it.
 */
package com.calmevex.redsavina.view.order.history;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmevex.common.model.OrderDetails;
import com.calmevex.common.presenter.order.tracking.TrackingOrderPresenter;
import com.calmevex.common.presenter.order.tracking.TrackingOrderPresenterImpl;
import com.calmevex.common.util.Utils;
import com.calmevex.common.view.order.tracking.TrackingOrderView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.DeliveryAddressLayout;
import com.calmevex.redsavina.custom.ShipperInfoLayout;
import com.calmevex.redsavina.custom.order.OrderSummaryLayout;
import com.calmevex.redsavina.view.base.BaseActivity;

public class OrderHistoryActivity extends BaseActivity<TrackingOrderPresenter> implements TrackingOrderView {
    @BindView(R.id.order_history_number)
    AppCompatTextView orderNumberTxt;
    @BindView(R.id.order_history_restaurant_name)
    AppCompatTextView restaurantNameTxt;
    @BindView(R.id.tracking_order_delivery_time)
    AppCompatTextView deliveryTimeTxt;
    @BindView(R.id.delivery_address)
    DeliveryAddressLayout deliveryAddressLayout;
    @BindView(R.id.shipper_info)
    ShipperInfoLayout shipperInfoLayout;
    @BindView(R.id.tracking_order_summary)
    OrderSummaryLayout orderSummaryLayout;

    @Override
    protected void init() {
        mPresenter = new TrackingOrderPresenterImpl(this);
        checkData();
    }

    @Override
    protected int onGetLayout() {
        return R.layout.activity_order_history;
    }

    private void checkData() {
        if (getIntent() != null) {
            // The ID travels under the key "TrackingOrderID", the same key both list fragments
            // use. A missing extra yields -1, and then no request is made and the screen stays
            // unfilled.
            int orderId = getIntent().getIntExtra("TrackingOrderID", -1);
            if (orderId  != -1) {
                mPresenter.getOrderDetails(orderId);
            }
        }
    }

    @OnClick(R.id.ic_back)
    public void back() {
        onBackPressed();
    }

    @Override
    public void setOrderDetails(OrderDetails orderDetails) {
        if (orderDetails != null) {
            // Any exception below is printed and stops the remaining steps, so views set before
            // the failing step keep their new values and later views keep their old ones. A null
            // orderDetails changes nothing at all.
            try {
                orderNumberTxt.setText(String.valueOf(orderDetails.getNumber()));
                restaurantNameTxt.setText(orderDetails.getRestaurantName());
                // The 1000L factor makes the multiplication run in long arithmetic, so 1700000000
                // becomes 1700000000000 before it is formatted with the "dd MMM yyyy, HH:mm"
                // pattern.
                deliveryTimeTxt.setText(Utils.convertTime(orderDetails.getDeliveryTime() * 1000L, "dd MMM yyyy, HH:mm"));
                orderSummaryLayout.setFromCart(false);
                orderSummaryLayout.setTrackingOrder(orderDetails);
                shipperInfoLayout.setShipperInfo(orderDetails.getShipperInfo(), orderDetails);
                deliveryAddressLayout.setDeliveryAddress(orderDetails.getShippingAddress().getAddress1());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
