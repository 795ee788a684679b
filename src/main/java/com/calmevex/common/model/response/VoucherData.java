/*
 * Reply wrapping one OrderPromotion under data, with result and message inherited from
 * CommonResult.
 */
package com.calmevex.common.model.response;

import com.calmevex.common.model.OrderPromotion;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoucherData extends CommonResult {

    @SerializedName("data")
    @Expose
    private OrderPromotion data;

    public OrderPromotion getData() {
        return data;
    }
}
