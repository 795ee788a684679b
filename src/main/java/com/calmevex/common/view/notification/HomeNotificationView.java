/*
 * Receives the notifications to list, each given as a plain string.
 */
package com.calmevex.common.view.notification;

import com.calmevex.common.view.base.MVPView;

import java.util.List;

public interface HomeNotificationView extends MVPView {
  void setNotificationList(List<String> strings);
}
