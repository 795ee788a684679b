/*
 * Request body pairing a RequestLocation with a search radius and a token id, all supplied through
 * the constructor and serialized by Gson under location, radius and tokenID. The radius is carried
 * as a string, so the caller decides how the number is formatted.
 */
package com.calmevex.common.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestHomeLocation {
    @SerializedName("location")
    @Expose
    private RequestLocation location;
    @SerializedName("radius")
    @Expose
    private String radius;
    @SerializedName("tokenID")
    @Expose
    private String tokenID;

    public RequestHomeLocation(RequestLocation location, String radius, String tokenID) {
        this.location = location;
        this.radius = radius;
        this.tokenID = tokenID;
    }

    public RequestLocation getLocation() {
        return location;
    }

    public void setLocation(RequestLocation location) {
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
