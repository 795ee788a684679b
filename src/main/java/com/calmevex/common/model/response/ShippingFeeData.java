package com.calmevex.common.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The shipping fee for a cart. result 2 means the address is out of the delivery range.
 */
public class ShippingFeeData extends CommonResult {

    @SerializedName("value")
    @Expose
    private double value;

    public double getValue() {
        return value;
    }
}
