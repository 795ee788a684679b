/*
 * Holds one saved address exactly as Gson parses it from JSON, each field filled from the key in
 * its SerializedName annotation. Only getters exist, so an instance keeps what the reply gave it:
 * a missing key leaves 0 for the id and 0.0 for lat and lng, and null for the strings.
 */
package com.calmevex.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the address book. It travels between screens as a Serializable extra.
 */
public class AddressData implements Serializable {

    @SerializedName("shipping_id")
    @Expose
    private int shippingId;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("address1")
    @Expose
    private String address1;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("lng")
    @Expose
    private double lng;

    public int getShippingId() {
        return shippingId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getAddress1() {
        return address1;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
