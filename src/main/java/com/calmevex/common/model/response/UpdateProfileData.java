/*
 * Reply carrying the updated user as a UserData list under data, plus the result and message
 * inherited from CommonResult.
 */
package com.calmevex.common.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateProfileData extends CommonResult {

    @SerializedName("data")
    @Expose
    private List<UserData> userData;

    public List<UserData> getUserData() {
        return userData;
    }
}
