/*
 * Presenter contract for loading a food item's details, by food id with or without a restaurant
 * id.
 */
package com.calmevex.common.presenter.food;

import com.calmevex.common.presenter.base.MVPPresenter;

public interface FoodDetailsPresenter extends MVPPresenter {

    void getFoodDetails(int foodId, int restaurantId);
    void  getFoodDetailsOnly(int foodId);

}
