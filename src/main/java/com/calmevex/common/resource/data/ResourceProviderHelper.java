/*
 * Supplies list models for bottom navigation, account options, policies and tracking orders, plus
 * validation error texts for name, email and password fields.
 */
package com.calmevex.common.resource.data;

import com.calmevex.common.model.ui.AccountOption;
import com.calmevex.common.model.ui.BottomNavigation;
import com.calmevex.common.model.ui.TrackingOrder;

import java.util.List;

public interface ResourceProviderHelper {
    List<BottomNavigation> getBottomNavigationItems();
    List<AccountOption> getHomeAccountOptionList();
    List<AccountOption> getHomeAccountPolicyList();
    List<TrackingOrder> getTrackingOrders();

    /**
     * Email has only an invalid-format message, while each other field has separate empty and
     * invalid messages.
     */
    String getEmailInvalidError();
    String getFirstNameEmptyError();
    String getFirstNameInvalidError();
    String getLastNameEmptyError();
    String getLastNameInvalidError();
    String getPasswordEmptyError();
    String getPasswordInvalidError();
    String getRetypePasswordEmptyError();
    String getRetypePasswordInvalidError();
}
