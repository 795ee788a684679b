/*
 * Receives the foods belonging to one restaurant menu.
 */
package com.calmevex.common.view.restaurant.menu;

import com.calmevex.common.model.response.MenuFoodData;
import com.calmevex.common.view.base.MVPView;

public interface MenuFoodView extends MVPView {
  void setMenuFoods(MenuFoodData menuFoods);
}
