package com.calmevex.common.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One page of a menu category's foods, or of a food search in one restaurant.
 */
public class MenuFoodData extends CommonResult {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("item")
        @Expose
        private RestaurantMenu.Item item;
        @SerializedName("max_page")
        @Expose
        private int maxPage;

        public RestaurantMenu.Item getItem() {
            return item;
        }

        public int getMaxPage() {
            return maxPage;
        }
    }
}
