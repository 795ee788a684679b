/*
 * Holds a placed order as Gson parses the server's reply: the header fields, the ordered items as
 * FoodData lines, the money breakdown and the nested shipper and delivery address. Every field is
 * read-only here, and the list getters return the stored lists without copying, so a caller that
 * changes getOrderItems or getOrderTax changes this object. The delivery address reuses
 * PlaceOrder.ShippingAddress, so the request and this reply share one JSON shape for it. Java
 * serialization of an instance also serializes FoodData, OrderTax, ShipperInfo and
 * ShippingAddress, and all four implement Serializable.
 */
package com.calmevex.common.model;

import com.calmevex.common.model.request.PlaceOrder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A placed order as the server returns it. total_amount includes the shipping amount even when
 * it was paid by points.
 */
public class OrderDetails implements Serializable {

    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("restaurant_id")
    @Expose
    private int restaurantId;
    @SerializedName("restaurant_name")
    @Expose
    private String restaurantName;
    @SerializedName("restaurant_address")
    @Expose
    private String restaurant_address;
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
    @SerializedName("currency_type")
    @Expose
    private String currencyType;
    @SerializedName("lang_tag")
    @Expose
    private String langTag;
    /**
     * Each item is a FoodData, so an item's line price comes from FoodData.getPrice. That method
     * multiplies the unit price by the quantity: a unit price of 45000 with quantity 2 gives
     * 90000.
     */
    @SerializedName("order_items")
    @Expose
    private List<FoodData> orderItems;
    @SerializedName("amount")
    @Expose
    private double amount;
    @SerializedName("total_amount")
    @Expose
    private double totalAmount;
    @SerializedName("shipping_amount")
    @Expose
    private double shippingAmount;
    @SerializedName("paid_points")
    @Expose
    private long paidPoints;
    @SerializedName("exchange_rate")
    @Expose
    private double exchange_rate;
    /**
     * The tax lines by name. orderTaxAmount is a separate key and is not summed from this list
     * here.
     */
    @SerializedName("order_tax")
    @Expose
    private List<OrderTax> orderTax;
    @SerializedName("order_tax_amount")
    @Expose
    private double orderTaxAmount;
    @SerializedName("pro_code")
    @Expose
    private String proCode;
    @SerializedName("pro_amount")
    @Expose
    private double proAmount;
    @SerializedName("notes")
    @Expose
    private String notes;
    /**
     * Stays null when the reply has no shipper_info key, so check for null before calling the
     * ShipperInfo getters.
     */
    @SerializedName("shipper_info")
    @Expose
    private ShipperInfo shipperInfo;
    /**
     * Stays null when the reply has no shipping_address key. When it is present, its toString
     * gives the lat,lng text.
     */
    @SerializedName("shipping_address")
    @Expose
    private PlaceOrder.ShippingAddress shippingAddress;

    public String getNumber() {
        return number;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getRestaurant_address() {
        return restaurant_address;
    }

    public int getStatus() {
        return status;
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * Seconds rather than milliseconds: multiply by 1000 before passing the value to Date or
     * Calendar.setTimeInMillis.
     */
    public long getDeliveryTime() {
        return deliveryTime;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public String getLangTag() {
        return langTag;
    }

    public List<FoodData> getOrderItems() {
        return orderItems;
    }

    public double getAmount() {
        return amount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getShippingAmount() {
        return shippingAmount;
    }

    public long getPaidPoints() {
        return paidPoints;
    }

    public double getExchange_rate() {
        return exchange_rate;
    }

    public List<OrderTax> getOrderTax() {
        return orderTax;
    }

    public double getOrderTaxAmount() {
        return orderTaxAmount;
    }

    public String getProCode() {
        return proCode;
    }

    public double getProAmount() {
        return proAmount;
    }

    public String getNotes() {
        return notes;
    }

    public ShipperInfo getShipperInfo() {
        return shipperInfo;
    }

    public PlaceOrder.ShippingAddress getShippingAddress() {
        return shippingAddress;
    }

    /**
     * The person who delivers the order.
     */
    public static class ShipperInfo implements Serializable {

        @SerializedName("full_name")
        @Expose
        private String fullName;
        @SerializedName("phone_number")
        @Expose
        private String phoneNumber;
        @SerializedName("photo")
        @Expose
        private String photo;

        public String getFullName() {
            return fullName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
