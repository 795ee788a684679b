/*
 * Reply wrapping one OrderDetails under the data key, with result and message inherited from
 * CommonResult.
 */
package com.calmevex.common.model.response;

import com.calmevex.common.model.OrderDetails;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderData extends CommonResult {

    @SerializedName("data")
    @Expose
    private OrderDetails data;

    public OrderDetails getData() {
        return data;
    }
}
