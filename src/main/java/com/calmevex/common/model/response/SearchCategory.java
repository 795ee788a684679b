package com.calmevex.common.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cuisines offered in a region.
 */
public class SearchCategory extends CommonResult {

    @SerializedName("cuisines")
    @Expose
    private List<Cuisine> cuisines;

    public List<Cuisine> getCuisines() {
        return cuisines;
    }

    public static class Cuisine {
        @SerializedName("cuisine")
        @Expose
        private String cuisine;
        /**
         * A file name under the restaurant gallery URL of SearchKeyword.
         */
        @SerializedName("photo")
        @Expose
        private String photo;

        public String getCuisine() {
            return cuisine;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
