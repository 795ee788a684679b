/*
 * Request body pairing a Firebase id with a token id, both set by the constructor; the Firebase id
 * has a setter but no getter, so it is read only when Gson serializes the object.
 */
package com.calmevex.common.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestUpdateFirebase {

    @SerializedName("firebase_id")
    @Expose
    private String firebase_id;

    @SerializedName("tokenID")
    @Expose
    private String tokenID;

    public RequestUpdateFirebase(String firebase_id, String tokenID) {
        this.firebase_id = firebase_id;
        this.tokenID = tokenID;
    }

    public void setFirebase_id(String firebase_id) {
        this.firebase_id = firebase_id;
    }

    public String getTokenID() {
        return tokenID;
    }
}
