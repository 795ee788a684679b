/*
 * Adds the reply's image_name key, read through getImageName, to the fields that CommonResult
 * already parses.
 */
package com.calmevex.common.model;

import com.calmevex.common.model.response.CommonResult;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a profile photo upload.
 */
public class ImageUserResult extends CommonResult {

    @SerializedName("image_name")
    @Expose
    private String imageName;

    public String getImageName() {
        return imageName;
    }
}
