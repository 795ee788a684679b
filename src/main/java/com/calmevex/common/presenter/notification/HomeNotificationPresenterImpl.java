/*
 * Answers every notification request at once with a new empty list. The view therefore always
 * shows no notifications, and no network call is made.
 */
package com.calmevex.common.presenter.notification;

import com.calmevex.common.presenter.base.BasePresenter;
import com.calmevex.common.view.notification.HomeNotificationView;

import java.util.ArrayList;

public class HomeNotificationPresenterImpl extends BasePresenter<HomeNotificationView> implements HomeNotificationPresenter {

    public HomeNotificationPresenterImpl(HomeNotificationView view) {
        super(view);
    }

    @Override
    public void getNotificationList() {
        view.setNotificationList(new ArrayList<>());
    }
}
