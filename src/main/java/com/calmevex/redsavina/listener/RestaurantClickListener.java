/*
 * Callback that passes a chosen restaurant entry from home explorer data.
 */
package com.calmevex.redsavina.listener;

import com.calmevex.common.model.response.HomeExplorer;

public interface RestaurantClickListener {
    void onRestaurantClicked(HomeExplorer.Restaurant restaurant);
}
