/*
 * Request body pairing a user id and phone number with the session token; the constructor sets all
 * three, and Gson writes them under id, phone_number and tokenID.
 */
package com.calmevex.common.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestUserPhoneNumber {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("tokenID")
    @Expose
    private String tokenID;

    public RequestUserPhoneNumber(int id, String phoneNumber, String tokenID) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.tokenID = tokenID;
    }
}
