/*
 * Declares the cart checkout steps: delivery distance, shipping fee with points, voucher
 * application and order placement, each reporting back to the view.
 */
package com.calmevex.common.presenter.order.cart;

import com.calmevex.common.model.request.ApplyVoucherRequest;
import com.calmevex.common.model.request.PlaceOrder;
import com.calmevex.common.presenter.base.MVPPresenter;

public interface ShoppingCartPresenter extends MVPPresenter {

    void getDeliveryDistance(String restaurantLocation, String customerLocation);

    void getShippingFee(double amount, double distance, int restaurantId, String currency);

    void applyVoucher(ApplyVoucherRequest request);

    void placeOrder(PlaceOrder request);
}
