package com.calmevex.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An accepted voucher. amt_type 0 means a fixed amount; any other value means a percentage of
 * the subtotal. Either way the discount is capped by max_discount_amount.
 */
public class OrderPromotion {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("amount")
    @Expose
    private double amount;
    @SerializedName("amt_type")
    @Expose
    private int amtType;
    @SerializedName("max_discount_amount")
    @Expose
    private double maxDiscountAmount;

    public String getCode() {
        return code;
    }

    public double getAmount() {
        return amount;
    }

    public int getAmtType() {
        return amtType;
    }

    public double getMaxDiscountAmount() {
        return maxDiscountAmount;
    }
}
