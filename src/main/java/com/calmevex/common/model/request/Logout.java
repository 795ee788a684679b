/*
 * Carries a request body with a single tokenID, set once by the constructor and written under that
 * key.
 */
package com.calmevex.common.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Logout {

    @SerializedName("tokenID")
    @Expose
    private String tokenID;

    public Logout(String tokenID) {
        this.tokenID = tokenID;
    }
}
