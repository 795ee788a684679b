/*
 * Request body for a keyword search. The keywords sit inside a nested Filter object, so Gson
 * writes them as filter.keywords, alongside a RequestLocation and a token id. The constructor
 * takes all three values, and the setters can replace them afterwards.
 */
package com.calmevex.common.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestSearchKeyword {

    public RequestSearchKeyword(Filter filter, RequestLocation requestLocation, String tokenID) {
        this.filter = filter;
        this.tokenID = tokenID;
        this.location = requestLocation;
    }

    @SerializedName("filter")
    @Expose
    private Filter filter;

    @SerializedName("location")
    @Expose
    private RequestLocation location;
    @SerializedName("tokenID")
    @Expose
    private String tokenID;

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public String getTokenID() {
        return tokenID;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    public RequestLocation getLocation() {
        return location;
    }

    public void setLocation(RequestLocation location) {
        this.location = location;
    }

    /**
     * Wraps the keyword string in its own object so the JSON nests it under the filter key rather
     * than at the top level of the request.
     */
    public static class Filter {
        @SerializedName("keywords")
        @Expose
        private String keywords;

        public Filter(String keywords) {
            this.keywords = keywords;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }
    }
}
