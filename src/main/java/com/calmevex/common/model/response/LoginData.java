package com.calmevex.common.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to login and register: the session token and the user, as the first element of data.
 */
public class LoginData extends CommonResult {

    @SerializedName("tokenID")
    @Expose
    private String tokenID;
    @SerializedName("data")
    @Expose
    private List<UserData> userData;

    public String getTokenID() {
        return tokenID;
    }

    public List<UserData> getUserData() {
        return userData;
    }
}
