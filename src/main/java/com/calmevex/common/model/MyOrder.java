/*
 * Holds one row of the order list as Gson parses it, with read-only getters and a screen flag set
 * through setNewOrder. Identity rests on the id alone: equals and hashCode ignore status, amounts
 * and every other field. HashSet, HashMap and List.contains therefore treat two rows with the same
 * id as the same order, even when one was parsed from a newer reply with a different status.
 */
package com.calmevex.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One order in the user's order list. Two orders are equal when their ids are equal.
 */
public class MyOrder {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("restaurant_name")
    @Expose
    private String restaurantName;
    @SerializedName("total_amount")
    @Expose
    private double totalAmount;
    /**
     * Keeps its underscore name in Java as well; getShipping_amount returns it unchanged.
     */
    @SerializedName("shipping_amount")
    @Expose
    private double shipping_amount;
    @SerializedName("paid_points")
    @Expose
    private long paid_points;
    @SerializedName("currency_type")
    @Expose
    private String currencyType;
    @SerializedName("lang_tag")
    @Expose
    private String langTag;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("order_type")
    @Expose
    private int orderType;
    /**
     * Epoch seconds.
     */
    @SerializedName("delivery_time")
    @Expose
    private long deliveryTime;

    /**
     * A screen flag, not part of the JSON.
     */
    private boolean isNewOrder;

    public int getId() {
        return id;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getShipping_amount() {
        return shipping_amount;
    }

    public long getPaid_points() {
        return paid_points;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public String getLangTag() {
        return langTag;
    }

    public int getStatus() {
        return status;
    }

    public int getOrderType() {
        return orderType;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public void setNewOrder(boolean newOrder) {
        this.isNewOrder = newOrder;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof gives false for null, so equals(null) returns false without a separate check;
        // an instance of a subclass with the same id also counts as equal.
        return o instanceof MyOrder && ((MyOrder) o).id == id;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which keeps hashCode consistent with equals, because equal ids
        // always give equal hashes.
        return id;
    }
}
