/*
 * Declares the presenter contract for loading one order's tracking details.
 */
package com.calmevex.common.presenter.order.tracking;

import com.calmevex.common.presenter.base.MVPPresenter;

public interface TrackingOrderPresenter extends MVPPresenter {
    void getOrderDetails(int orderId);
}
