/*
 * Restaurant screen callbacks, each fed separately: the menu list, the restaurant settings and the
 * foods of a menu, the same data type MenuFoodView receives.
 */
package com.calmevex.common.view.restaurant;

import com.calmevex.common.model.RestaurantSettings;
import com.calmevex.common.model.response.MenuFoodData;
import com.calmevex.common.model.response.RestaurantMenu;
import com.calmevex.common.view.base.MVPView;

public interface RestaurantView extends MVPView{
  void setRestaurantMenus(RestaurantMenu menus);

  void setRestaurantSettings(RestaurantSettings restaurantSettings);

  void setMenuFoods(MenuFoodData data);
}
