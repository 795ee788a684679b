/*
 * Request body with the same keys as RequestHomeLocation, but the location key carries a
 * RequestRegion instead of a RequestLocation. The constructor sets it together with a string
 * radius and a token id, and Gson writes all three. The location getter and setter likewise take
 * and return RequestRegion.
 */
package com.calmevex.common.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestHomeRegion {
    @SerializedName("radius")
    @Expose
    private String radius;
    @SerializedName("location")
    @Expose
    private RequestRegion location;

    @SerializedName("tokenID")
    @Expose
    private String tokenID;

    public RequestHomeRegion(RequestRegion location, String radius, String tokenID) {
        this.location = location;
        this.radius = radius;
        this.tokenID = tokenID;
    }

    public RequestRegion getLocation() {
        return location;
    }

    public void setLocation(RequestRegion location) {
        this.location = location;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getTokenID() {
        return tokenID;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }
}
