/*
 * Parses the address-book reply, with the status fields from CommonResult and the entries from the
 * data key. getData returns null when that key is absent and returns the parsed list itself, not a
 * copy.
 */
package com.calmevex.common.model;

import com.calmevex.common.model.response.CommonResult;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The user's address book.
 */
public class ResultData extends CommonResult {

    @SerializedName("data")
    @Expose
    private ArrayList<AddressData> data;

    public ArrayList<AddressData> getData() {
        return data;
    }
}
