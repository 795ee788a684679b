/*
 * Response wrapper that Gson fills with a single FoodData read from the data key; getData returns
 * null when that key is absent.
 */
package com.calmevex.common.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calmevex.common.model.FoodData;

public class FoodDetails {
    @SerializedName("data")
    @Expose
    private FoodData data;

    public FoodData getData() {
        return data;
    }

    public void setData(FoodData data) {
        this.data = data;
    }
}
