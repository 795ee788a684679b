package com.calmevex.common.presenter.restaurant.menu;

import com.calmevex.common.presenter.base.MVPPresenter;

public interface MenuFoodPresenter extends MVPPresenter {
    /**
     * Requests one page of foods for a postal code and restaurant.
     */
    void getMenuFoods(int postalCode, int restaurantId, int page);
}
