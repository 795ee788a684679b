package com.calmevex.common.presenter.restaurant.menu;

import com.calmevex.common.presenter.base.MVPPresenter;

public interface MenuFoodPresenter extends MVPPresenter {
    /**
     * Requests one page of foods for a restaurant and menu.
     */
    void getMenuFoods(int restaurantId, int menuId, int page);
}
