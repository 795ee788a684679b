/*
 * Reply holding keyword tags under data and the base URL under which cuisine photo file names sit.
 * data starts as an empty list, so getData() is non-null when the key is missing; an explicit JSON
 * null still replaces it with null.
 */
package com.calmevex.common.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggested search keywords near a place, plus the base URL of the cuisine photos.
 */
public class SearchKeyword extends CommonResult {

    @SerializedName("data")
    @Expose
    private List<Tag> data = new ArrayList<>();
    @SerializedName("restaurant_gallery_url")
    @Expose
    private String restaurantGalleryUrl;

    public List<Tag> getData() {
        return data;
    }

    public String getRestaurantGalleryUrl() {
        return restaurantGalleryUrl;
    }

    public static class Tag {
        /**
         * One keyword.
         */
        @SerializedName("tags")
        @Expose
        private String tags;

        public String getTags() {
            return tags;
        }
    }
}
