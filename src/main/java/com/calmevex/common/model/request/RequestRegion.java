/*
 * Carries a country and a region without coordinates, both fixed by the constructor and written
 * under country and region. The constructor does not check either value, so either may be null.
 */
package com.calmevex.common.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A region, sent under "location".
 */
public class RequestRegion {

    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("region")
    @Expose
    private String region;

    public RequestRegion(String country, String region) {
        this.country = country;
        this.region = region;
    }
}
