/*
 * Carries a coordinate pair fixed by the constructor, and country and region added through setters
 * when they are known. Gson writes each field under its own key.
 */
package com.calmevex.common.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A point, sent under "location". Country and region are left out unless set.
 */
public class RequestLocation {

    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("lng")
    @Expose
    private double lng;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("region")
    @Expose
    private String region;

    /**
     * No setter exists for lat or lng, so moving the point means building a new instance.
     */
    public RequestLocation(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
