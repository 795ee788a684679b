/*
 * Declares the presenter contract for requesting the user's orders.
 */
package com.calmevex.common.presenter.order.myorder;

import com.calmevex.common.presenter.base.MVPPresenter;

public interface MyOrderPresenter extends MVPPresenter {
    void getMyOrders();
}
