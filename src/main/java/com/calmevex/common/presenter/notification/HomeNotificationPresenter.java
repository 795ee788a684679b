/*
 * Declares the presenter that loads the home notification list.
 */
package com.calmevex.common.presenter.notification;

import com.calmevex.common.presenter.base.MVPPresenter;

public interface HomeNotificationPresenter extends MVPPresenter {

    void getNotificationList();
}
