/*
 * Holds the session token and the code the user typed; Gson writes them as tokenID and code, and
 * only the token can be read back.
 */
package com.calmevex.common.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that checks the SMS code.
 */
public class VerificationCode {

    @SerializedName("tokenID")
    @Expose
    private String tokenID;
    @SerializedName("code")
    @Expose
    private String code;

    public String getTokenID() {
        return tokenID;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
