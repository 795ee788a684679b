/*
 * Declares presenter requests for a restaurant's menus, its detail, and a keyword food search that
 * takes its own token.
 */
package com.calmevex.common.presenter.restaurant;

import com.calmevex.common.presenter.base.MVPPresenter;

public interface RestaurantPresenter extends MVPPresenter {
    void getRestaurantMenus(int restaurantId);
    void searchFood(String restaurantId, String keyword, int page, String tokenId);
    void getRestaurantDetail(int restaurantId);
}
