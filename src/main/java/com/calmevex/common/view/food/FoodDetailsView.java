/*
 * Receives one food item together with the restaurant settings that apply when showing its
 * details.
 */
package com.calmevex.common.view.food;

import com.calmevex.common.model.FoodData;
import com.calmevex.common.model.RestaurantSettings;
import com.calmevex.common.view.base.MVPView;

public interface FoodDetailsView extends MVPView {
  void setFoodDetails(FoodData food, RestaurantSettings settings);
}
