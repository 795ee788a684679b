/*
 * Presenter contract for loading restaurant search results by keyword, cuisine or restaurant IDs.
 */
package com.calmevex.common.presenter.search.result;

import com.calmevex.common.presenter.base.MVPPresenter;

public interface SearchResultPresenter extends MVPPresenter {

    void searchRestaurant(String keyword);

    default void getRestaurantByID(String restaurantIds) {
    }

}
