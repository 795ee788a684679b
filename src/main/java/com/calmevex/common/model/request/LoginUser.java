/*
 * Carries a request body of email, password and firebase_id. The constructor sets all three once
 * and Gson writes them under those keys; the class has no getters or setters.
 */
package com.calmevex.common.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginUser {

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("firebase_id")
    @Expose
    private String firebaseId;

    public LoginUser(String email, String password, String firebaseId) {
        this.email = email;
        this.password = password;
        this.firebaseId = firebaseId;
    }
}
