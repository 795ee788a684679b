/*
 * Carries a request body of email, password, first and last name and firebase_id, all set once by
 * the constructor. The name keys go out as lowercase firstname and lastname while the Java fields
 * use camel case; there are no getters or setters, so each request needs a new instance.
 */
package com.calmevex.common.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterUser {

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("firstname")
    @Expose
    private String firstName;
    @SerializedName("lastname")
    @Expose
    private String lastName;
    @SerializedName("firebase_id")
    @Expose
    private String firebaseId;

    public RegisterUser(String email, String password, String firstName, String lastName, String firebaseId) {
        this.email = email;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.firebaseId = firebaseId;
    }
}
