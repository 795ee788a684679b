/*
 * Request body carrying an amount, a distance, a restaurant id and a token id, all given to the
 * constructor and written by Gson under amount, distance, restaurant_id and tokenID.
 */
package com.calmevex.common.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShippingCost {

    @SerializedName("amount")
    @Expose
    private double amount;
    @SerializedName("distance")
    @Expose
    private double distance;
    @SerializedName("restaurant_id")
    @Expose
    private int restaurantId;
    @SerializedName("tokenID")
    @Expose
    private String tokenID;

    /**
     * Argument order is amount, then distance. Both are doubles, so swapping them still compiles
     * but sends each value under the other's key.
     */
    public ShippingCost(double amount, double distance, int restaurantId, String tokenID) {
        this.amount = amount;
        this.distance = distance;
        this.restaurantId = restaurantId;
        this.tokenID = tokenID;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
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
