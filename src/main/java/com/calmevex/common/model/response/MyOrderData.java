/*
 * Reply carrying a list of MyOrder under the orders key, with result and message inherited from
 * CommonResult.
 */
package com.calmevex.common.model.response;

import com.calmevex.common.model.MyOrder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyOrderData extends CommonResult {

    @SerializedName("orders")
    @Expose
    private List<MyOrder> orders;

    public List<MyOrder> getOrders() {
        return orders;
    }
}
