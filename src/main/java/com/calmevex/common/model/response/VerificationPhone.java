package com.calmevex.common.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that asks for an SMS code, or saves the verified phone number.
 */
public class VerificationPhone {

    @SerializedName("tokenID")
    @Expose
    private String tokenID;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
