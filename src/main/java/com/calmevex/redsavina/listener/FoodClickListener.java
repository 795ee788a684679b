/*
 * Callback that hands a tapped dish's FoodData to whoever registered it.
 */
package com.calmevex.redsavina.listener;

import com.calmevex.common.model.FoodData;

public interface FoodClickListener {
    void onClicked(FoodData dish);
}
