/*
 * Gson maps order_id, user_id, status and restaurant_name into this message. Every field also has
 * a setter, so an instance can be filled by hand as well as from JSON.
 */
package com.calmevex.common.model.xmpp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A status change of one of the user's orders, kept in the local database.
 */
public class TrackingOrderMessage {

    @SerializedName("order_id")
    @Expose
    private int orderId;
    @SerializedName("user_id")
    @Expose
    private int userId;
    /**
     * The raw status code as sent; nothing here maps it to a name or checks its range.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("restaurant_name")
    @Expose
    private String restaurant_name;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRestaurant_name() {
        return restaurant_name;
    }

    public void setRestaurant_name(String restaurant_name) {
        this.restaurant_name = restaurant_name;
    }
}
