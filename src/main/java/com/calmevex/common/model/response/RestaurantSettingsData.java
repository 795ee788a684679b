/*
 * Reply wrapping one RestaurantSettings under the data key, with result and message inherited from
 * CommonResult.
 */
package com.calmevex.common.model.response;

import com.calmevex.common.model.RestaurantSettings;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RestaurantSettingsData extends CommonResult {

    @SerializedName("data")
    @Expose
    private RestaurantSettings data;

    public RestaurantSettings getData() {
        return data;
    }
}
