package com.calmevex.common.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's points and what one point is worth in the asked currency.
 */
public class UserPointResult extends CommonResult {

    @SerializedName("available_points")
    @Expose
    private long available_points;
    @SerializedName("exchange_rate")
    @Expose
    private double exchange_rate;

    public long getAvailable_points() {
        return available_points;
    }

    public double getExchange_rate() {
        return exchange_rate;
    }
}
