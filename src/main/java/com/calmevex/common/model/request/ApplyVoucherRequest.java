/*
 * Request body sent when applying a promotional code. Gson serializes the restaurant id, the
 * ordered foods as PlaceOrder.Food entries, the code under the key pro_code, and the token id.
 * There is no constructor taking values, so every field is set through setters; restaurantId stays
 * 0 and foods stays null until set.
 */
package com.calmevex.common.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApplyVoucherRequest {
    @SerializedName("restaurant_id")
    @Expose
    private int restaurantId;
    @SerializedName("foods")
    @Expose
    private List<PlaceOrder.Food> foods = null;
    @SerializedName("pro_code")
    @Expose
    private String proCode;
    @SerializedName("tokenID")
    @Expose
    private String tokenID;

    public List<PlaceOrder.Food> getFoods() {
        return foods;
    }

    public void setFoods(List<PlaceOrder.Food> foods) {
        this.foods = foods;
    }

    public String getProCode() {
        return proCode;
    }

    public void setProCode(String proCode) {
        this.proCode = proCode;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getTokenID() {
        return tokenID;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }
}
