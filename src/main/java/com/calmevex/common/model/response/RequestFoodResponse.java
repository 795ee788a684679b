/*
 * Response wrapper that Gson fills with a list of FoodData from the data key; with no setter, the
 * list stays null when the key is missing.
 */
package com.calmevex.common.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calmevex.common.model.FoodData;

import java.util.List;

public class RequestFoodResponse {

    @SerializedName("data")
    @Expose
    private List<FoodData> foods = null;

    public List<FoodData> getFoods() {
        return foods;
    }

}
