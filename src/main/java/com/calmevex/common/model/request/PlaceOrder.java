/*
 * Builds an order request body that Gson writes to JSON, with each part filled through its own
 * setter. CartData.getOrderFood builds a list of this class's Food type from the cart lines,
 * copying id, name, size, quantity and notes, and Food has no price field. ShippingAddress is
 * shared: OrderDetails reads the same type back from the reply, and its toString gives a "lat,lng"
 * text. Fields never set keep their Java defaults, 0 for numbers and null for strings, lists and
 * objects.
 */
package com.calmevex.common.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Order request body. The delivery address goes either as an address-book id (shipping_id) or
 * as a full shipping_address with shipping_id 0.
 */
public class PlaceOrder {

    @SerializedName("restaurant_id")
    @Expose
    private int restaurantId;
    @SerializedName("foods")
    @Expose
    private List<Food> foods;
    @SerializedName("pro_code")
    @Expose
    private String proCode;
    @SerializedName("tokenID")
    @Expose
    private String tokenID;
    @SerializedName("payment_type")
    @Expose
    private int paymentType;
    @SerializedName("order_type")
    @Expose
    private int orderType;
    @SerializedName("notes")
    @Expose
    private String notes;
    @SerializedName("shipping_amount")
    @Expose
    private double shippingAmount;
    /**
     * Epoch seconds.
     */
    @SerializedName("delivery_time")
    @Expose
    private long deliveryTime;
    @SerializedName("paid_by_point")
    @Expose
    private int paid_by_point;
    @SerializedName("shipping_id")
    @Expose
    private int shippingId;
    @SerializedName("shipping_address")
    @Expose
    private ShippingAddress shippingAddress;

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setFoods(List<Food> foods) {
        this.foods = foods;
    }

    public void setProCode(String proCode) {
        this.proCode = proCode;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setShippingAmount(double shippingAmount) {
        this.shippingAmount = shippingAmount;
    }

    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setPaid_by_point(int paid_by_point) {
        this.paid_by_point = paid_by_point;
    }

    /**
     * Setting an id here does not clear shippingAddress. Both keys go out as they were set, so the
     * caller keeps them consistent.
     */
    public void setShippingId(int shippingId) {
        this.shippingId = shippingId;
    }

    public ShippingAddress getShippingAddress() {
        return shippingAddress;
    }

    /**
     * Leaves the outer shippingId untouched; it stays 0 unless setShippingId changed it.
     */
    public void setShippingAddress(ShippingAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    /**
     * One ordered food. The server prices it from its id and size.
     */
    public static class Food {
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("size")
        @Expose
        private String size;
        /**
         * Unlike FoodData, which starts at 1, this has no default, so a Food whose quantity is
         * never set sends 0.
         */
        @SerializedName("quantity")
        @Expose
        private int quantity;
        @SerializedName("notes")
        @Expose
        private String notes;

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }
    }

    /**
     * A delivery address. It is also kept in SharedPreferences as JSON and is part of the order
     * details the server returns.
     */
    public static class ShippingAddress implements Serializable {
        /**
         * The address object's own shipping_id key, separate from the outer PlaceOrder shippingId.
         */
        @SerializedName("shipping_id")
        @Expose
        private int shippingId;
        @SerializedName("full_name")
        @Expose
        private String fullName;
        @SerializedName("phone_number")
        @Expose
        private String phoneNumber;
        @SerializedName("address1")
        @Expose
        private String address1;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("country")
        @Expose
        private String country;
        @SerializedName("zip")
        @Expose
        private String zip;
        /**
         * lat and lng default to 0.0, so toString gives "0.0,0.0" for an address whose coordinates
         * were never set.
         */
        @SerializedName("lat")
        @Expose
        private double lat;
        @SerializedName("lng")
        @Expose
        private double lng;
        @SerializedName("address_accuracy")
        @Expose
        private int addressAccuracy;

        public int getShippingId() {
            return shippingId;
        }

        public void setShippingId(int shippingId) {
            this.shippingId = shippingId;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getAddress1() {
            return address1;
        }

        public void setAddress1(String address1) {
            this.address1 = address1;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setZip(String zip) {
            this.zip = zip;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setAddressAccuracy(int addressAccuracy) {
            this.addressAccuracy = addressAccuracy;
        }

        /**
         * "lat,lng", the form the distance lookup takes as a destination.
         */
        @Override
        public String toString() {
            // Joining doubles to a string uses Double.toString, which ignores locale, so the
            // decimal separator is always a dot. For example, lat 10.7769 and lng 106.7009 give
            // "10.7769,106.7009", while a value below 0.001, such as 0.0001, comes out as
            // "1.0E-4".
            return lat + "," + lng;
        }
    }
}
