/*
 * Receives the entries the main screen builds its bottom navigation bar from.
 */
package com.calmevex.common.view.main;

import com.calmevex.common.model.ui.BottomNavigation;
import com.calmevex.common.view.base.MVPView;

import java.util.List;

public interface MainView extends MVPView {
  void setBottomNavigationBar(List<BottomNavigation> actions);
}
