/*
 * Request body that carries only a RequestLocation under the location key, set by the constructor
 * or replaced through setLocation.
 */
package com.calmevex.common.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestSuggestionKeyword {

    public RequestSuggestionKeyword(RequestLocation location) {
        this.location = location;
    }

    @SerializedName("location")
    @Expose
    private RequestLocation location;


    public RequestLocation getLocation() {
        return location;
    }

    public void setLocation(RequestLocation location) {
        this.location = location;
    }

}
