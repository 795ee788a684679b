/*
 * Carries a request body of a first and last name with a tokenID, all set once by the constructor.
 * Gson writes them under firstname, lastname and tokenID; there are no getters or setters.
 */
package com.calmevex.common.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestUserName {

    @SerializedName("firstname")
    @Expose
    private String firstName;
    @SerializedName("lastname")
    @Expose
    private String lastName;
    @SerializedName("tokenID")
    @Expose
    private String tokenID;

    public RequestUserName(String firstName, String lastName, String tokenID) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.tokenID = tokenID;
    }
}
