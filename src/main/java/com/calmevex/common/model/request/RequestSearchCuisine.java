/*
 * Request body with a RequestRegion and a keyword string; with no accessors, values come only from
 * the constructor and Gson reads the fields through reflection.
 */
package com.calmevex.common.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestSearchCuisine {

    @SerializedName("location")
    @Expose
    private RequestRegion location;

    @SerializedName("keywords")
    @Expose
    private String keywords;

    public RequestSearchCuisine(RequestRegion location, String keywords) {
        this.location = location;
        this.keywords = keywords;
    }
}
