/*
 * Holds one size-and-price pair of a food as Gson parses it, plus a flag that screens toggle.
 * FoodData.getPrice reads these entries to pick a unit price by size. getPriceText formats the
 * stored price with the caller's NumberFormat, passes the text through StringUtil.getNumberFormat
 * and then StringUtil.priceFormat, and takes the currency from the caller because an entry carries
 * none of its own.
 */
package com.calmevex.common.model;

import com.calmevex.common.util.StringUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.NumberFormat;

/**
 * The price of one size of a food. isSelected is a screen flag, not part of the JSON.
 */
public class FoodPrice implements Serializable {

    @SerializedName("food_id")
    @Expose
    private int foodId;
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("price")
    @Expose
    private double price;

    /**
     * It has no SerializedName or Expose annotation and starts false, changing only through
     * setSelected.
     */
    private boolean isSelected;

    public int getFoodId() {
        return foodId;
    }

    public String getSize() {
        return size;
    }

    public double getPrice() {
        return price;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    /**
     * Formats the price of one item of this size; unlike FoodData.getPriceText, no quantity
     * multiplies it.
     */
    public String getPriceText(NumberFormat numberFormat, String currencyType) {
        return StringUtil.priceFormat(currencyType, StringUtil.getNumberFormat(numberFormat.format(price)));
    }
}
