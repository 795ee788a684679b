package com.calmevex.common.view.order.cart;

import com.calmevex.common.model.OrderDetails;
import com.calmevex.common.model.response.VoucherData;
import com.calmevex.common.view.base.MVPView;

public interface ShoppingCartView extends MVPView{
  void setVoucher(VoucherData voucherData);

  void setDeliveryDistance(double distance);

  /**
   * The fee estimate comes with a duration and distance; setDeliveryDistance can send distance
   * alone.
   */
  void setShippingFee(double estimated, long duration, double distance);

  void placeOrderSuccess(OrderDetails data);
}
