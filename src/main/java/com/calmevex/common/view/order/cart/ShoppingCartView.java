package com.calmevex.common.view.order.cart;

import com.calmevex.common.model.OrderDetails;
import com.calmevex.common.model.response.VoucherData;
import com.calmevex.common.view.base.MVPView;

public interface ShoppingCartView extends MVPView{
  void setVoucher(VoucherData voucherData);

  void setDeliveryDistance(double distance);

  /**
   * The fee comes with the user's available points and the value of one point;
   * setDeliveryDistance sends the distance alone.
   */
  void setShippingFee(double fee, long points, double pointRate);

  void placeOrderSuccess(OrderDetails data);
}
