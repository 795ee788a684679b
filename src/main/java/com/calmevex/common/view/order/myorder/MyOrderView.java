/*
 * Receives the user's orders as a list for the order history screen.
 */
package com.calmevex.common.view.order.myorder;

import com.calmevex.common.model.MyOrder;
import com.calmevex.common.view.base.MVPView;

import java.util.List;

public interface MyOrderView extends MVPView {
  void setMyOrderList(List<MyOrder> myOrderData);
}
