/*
 * Receives the full details of one order for the tracking screen.
 */
package com.calmevex.common.view.order.tracking;

import com.calmevex.common.model.OrderDetails;
import com.calmevex.common.view.base.MVPView;

public interface TrackingOrderView extends MVPView {
  void setOrderDetails(OrderDetails orderDetails);
}
