/*
 * Holds a restaurant's settings as Gson maps them from JSON: default options, restaurant info,
 * taxes and one promotion, with a nested type for each part. Gson fills each field from the key in
 * its @SerializedName, so renaming a Java field leaves the JSON mapping unchanged. The JSON
 * carries the default options and the restaurant info as arrays, and getDefault and getRestaurant
 * read only the first element of each. getNumberFormat reaches the language tag through getLangTag
 * and getDefault, so number formatting follows whatever the first default entry holds.
 */
package com.calmevex.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calmevex.common.model.response.HomeExplorer;
import com.calmevex.common.util.StringUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * Implements Serializable so an instance can be written whole by Java serialization; the nested
 * types shown here implement it too, because writing an object fails when any field it reaches
 * holds a non-serializable value.
 */
public class RestaurantSettings implements Serializable {

    /**
     * Only index 0 is ever read, through getDefault; any further entries are kept but ignored by
     * the accessors in this class.
     */
    @SerializedName("default")
    @Expose
    private List<RestaurantDefault> defaults = null;

    /**
     * Read only at index 0 by getRestaurant; the element type is declared in HomeExplorer.
     */
    @SerializedName("restaurant_info")
    @Expose
    private List<HomeExplorer.Restaurant> restaurants = null;

    /**
     * Kept exactly as received, inactive entries included; setTax replaces the whole list.
     */
    @SerializedName("tax")
    @Expose
    private List<Tax> tax = null;

    /**
     * A single object rather than a list; it stays null when the JSON has no promotion key.
     */
    @SerializedName("promotion")
    @Expose
    private Promotion promotion = null;

    /**
     * Returns the first default entry, or null when the list is null or empty, e.g. "default": []
     * gives null, so callers must check before reading any option from it.
     */
    public RestaurantDefault getDefault() {
        if (this.defaults != null && !this.defaults.isEmpty())
            return this.defaults.get(0);
        else
            return null;
    }

    /**
     * Builds a new DecimalFormat on every call, so each caller gets its own instance;
     * DecimalFormat is not thread-safe, and this method never shares one. The locale comes from
     * StringUtil.getLocale applied to getLangTag.
     */
    public NumberFormat getNumberFormat() {
        Locale locale = StringUtil.getLocale(getLangTag());

        // The pattern groups by thousands with no fraction digits, so 1234567.8 formats as
        // "1.234.568" with the grouping symbol of the restaurant's locale, e.g. vi-VN.
        return new DecimalFormat("##,###", DecimalFormatSymbols.getInstance(locale));
    }

    /**
     * Falls back to "vi-VN" only when there is no default entry; if an entry exists but its
     * lang_tag was absent, this returns null, and that null is what getNumberFormat passes to
     * StringUtil.getLocale.
     */
    public String getLangTag() {
        if (getDefault() != null)
            return getDefault().getLangTag();
        else
            return "vi-VN";
    }

    /**
     * Same first-element rule as getDefault: a null or empty restaurant_info array yields null.
     */
    public HomeExplorer.Restaurant getRestaurant() {
        if (this.restaurants != null && !this.restaurants.isEmpty())
            return this.restaurants.get(0);
        else
            return null;
    }

    public List<Tax> getTax() {
        return tax;
    }

    public void setTax(List<Tax> tax) {
        this.tax = tax;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    /**
     * Non-static inner class, so constructing one in code needs an enclosing RestaurantSettings
     * instance. The allow_* and other flag fields are plain ints returned as received; only
     * hasPromotion is turned into a boolean.
     */
    public class RestaurantDefault implements Serializable {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("restaurant_id")
        @Expose
        private int restaurantId;
        @SerializedName("allow_public_menu")
        @Expose
        private int allowPublicMenu;
        @SerializedName("allow_wifi_menu")
        @Expose
        private int allowWifiMenu;
        @SerializedName("allow_code_menu")
        @Expose
        private int allowCodeMenu;
        @SerializedName("menu_access_code")
        @Expose
        private String menuAccessCode;
        /**
         * Filled from the currency_type key; no validation or lookup happens here.
         */
        @SerializedName("currency_type")
        @Expose
        private String currencyCode;
        @SerializedName("wifi_key")
        @Expose
        private String wifiKey;
        /**
         * Filled from the local_time key despite the field name; the string is returned unparsed.
         */
        @SerializedName("local_time")
        @Expose
        private String timeZoneId;
        @SerializedName("allow_staff_checkout")
        @Expose
        private int allowStaffCheckout;
        @SerializedName("allow_tax_service_setting")
        @Expose
        private int allowTaxServiceSetting;
        @SerializedName("has_promotion")
        @Expose
        private int hasPromotion;
        @SerializedName("lang_tag")
        @Expose
        private String langTag;
        /**
         * Raw int from tax_inclusive; this class gives it no meaning.
         */
        @SerializedName("tax_inclusive")
        @Expose
        private int taxInclusive;
        @SerializedName("created_date")
        @Expose
        private String createdDate;
        /**
         * Left at 0.0 when the key is missing, the Java default for a double field.
         */
        @SerializedName("min_online_order_amt")
        @Expose
        private double minOnlineOrderAmount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRestaurantId() {
            return restaurantId;
        }

        public void setRestaurantId(int restaurantId) {
            this.restaurantId = restaurantId;
        }

        public int getAllowPublicMenu() {
            return allowPublicMenu;
        }

        public void setAllowPublicMenu(int allowPublicMenu) {
            this.allowPublicMenu = allowPublicMenu;
        }

        public int getAllowWifiMenu() {
            return allowWifiMenu;
        }

        public void setAllowWifiMenu(int allowWifiMenu) {
            this.allowWifiMenu = allowWifiMenu;
        }

        public int getAllowCodeMenu() {
            return allowCodeMenu;
        }

        public void setAllowCodeMenu(int allowCodeMenu) {
            this.allowCodeMenu = allowCodeMenu;
        }

        public String getMenuAccessCode() {
            return menuAccessCode;
        }

        public void setMenuAccessCode(String menuAccessCode) {
            this.menuAccessCode = menuAccessCode;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public String getWifiKey() {
            return wifiKey;
        }

        public void setWifiKey(String wifiKey) {
            this.wifiKey = wifiKey;
        }

        public String getTimeZoneId() {
            return timeZoneId;
        }

        public void setTimeZoneId(String timeZoneId) {
            this.timeZoneId = timeZoneId;
        }

        public int getAllowStaffCheckout() {
            return allowStaffCheckout;
        }

        public void setAllowStaffCheckout(int allowStaffCheckout) {
            this.allowStaffCheckout = allowStaffCheckout;
        }

        public int getAllowTaxServiceSetting() {
            return allowTaxServiceSetting;
        }

        public void setAllowTaxServiceSetting(int allowTaxServiceSetting) {
            this.allowTaxServiceSetting = allowTaxServiceSetting;
        }

        /**
         * Only the value 1 counts as true, so 0, 2 or -1 all give false.
         */
        public boolean isHasPromotion() {
            return hasPromotion == 1;
        }

        /**
         * Takes the raw int; only 1 makes isHasPromotion return true.
         */
        public void setHasPromotion(int hasPromotion) {
            this.hasPromotion = hasPromotion;
        }

        public String getLangTag() {
            return langTag;
        }

        public void setLangTag(String langTag) {
            this.langTag = langTag;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public int getTaxInclusive() {
            return taxInclusive;
        }

        public void setTaxInclusive(int taxInclusive) {
            this.taxInclusive = taxInclusive;
        }

        public double getMinOnlineOrderAmount() {
            return minOnlineOrderAmount;
        }

        public void setMinOnlineOrderAmount(double minOnlineOrderAmount) {
            this.minOnlineOrderAmount = minOnlineOrderAmount;
        }
    }

    /**
     * One entry of the tax array; taxType and taxValue are stored as received, and no tax is
     * computed in this class.
     */
    public class Tax implements Serializable {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("restaurant_id")
        @Expose
        private int restaurantId;
        @SerializedName("tax_name")
        @Expose
        private String taxName;
        @SerializedName("tax_type")
        @Expose
        private int taxType;
        @SerializedName("tax_value")
        @Expose
        private double taxValue;
        /**
         * Raw int flag; nothing in this class filters the tax list by it.
         */
        @SerializedName("is_active")
        @Expose
        private int isActive;
        @SerializedName("created_date")
        @Expose
        private String createdDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRestaurantId() {
            return restaurantId;
        }

        public void setRestaurantId(int restaurantId) {
            this.restaurantId = restaurantId;
        }

        public String getTaxName() {
            return taxName;
        }

        public void setTaxName(String taxName) {
            this.taxName = taxName;
        }

        public int getTaxType() {
            return taxType;
        }

        public void setTaxType(int taxType) {
            this.taxType = taxType;
        }

        public double getTaxValue() {
            return taxValue;
        }

        public void setTaxValue(double taxValue) {
            this.taxValue = taxValue;
        }

        public int getIsActive() {
            return isActive;
        }

        public void setIsActive(int isActive) {
            this.isActive = isActive;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }
    }

    /**
     * Promotion details plus lists of codes and conditions; the single code field and the codes
     * list come from separate JSON keys and this class does not keep them in step.
     */
    public class Promotion implements Serializable {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("promotion_name")
        @Expose
        private String promotionName;
        @SerializedName("code")
        @Expose
        private String code;
        /**
         * amount and amt_type are stored side by side as ints and are not interpreted here.
         */
        @SerializedName("amount")
        @Expose
        private int amount;
        @SerializedName("amt_type")
        @Expose
        private int amtType;
        /**
         * Both dates are read into longs as plain numbers; this class does not compare start with
         * end.
         */
        @SerializedName("start_date")
        @Expose
        private long startDate;
        @SerializedName("end_date")
        @Expose
        private long endDate;
        @SerializedName("type")
        @Expose
        private int type;
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * Stays null when the key is absent, so getCodes can return null rather than an empty
         * list.
         */
        @SerializedName("codes")
        @Expose
        private List<Code> codes = null;
        /**
         * Same null default as codes; each Condition holds order amount limits and a happy_hours
         * string.
         */
        @SerializedName("condition")
        @Expose
        private List<Condition> condition = null;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPromotionName() {
            return promotionName;
        }

        public void setPromotionName(String promotionName) {
            this.promotionName = promotionName;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getAmtType() {
            return amtType;
        }

        public void setAmtType(int amtType) {
            this.amtType = amtType;
        }

        public long getStartDate() {
            return startDate;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<Code> getCodes() {
            return codes;
        }

        public void setCodes(List<Code> codes) {
            this.codes = codes;
        }

        public List<Condition> getCondition() {
            return condition;
        }

        public void setCondition(List<Condition> condition) {
            this.condition = condition;
        }
    }

    /**
     * One entry of a promotion's codes array, pairing a numeric id with a name.
     */
    public class Code implements Serializable {

        @SerializedName("code_id")
        @Expose
        private int codeId;
        @SerializedName("code_name")
        @Expose
        private String codeName;

        public int getCodeId() {
            return codeId;
        }

        public void setCodeId(int codeId) {
            this.codeId = codeId;
        }

        public String getCodeName() {
            return codeName;
        }

        public void setCodeName(String codeName) {
            this.codeName = codeName;
        }
    }

    /**
     * One entry of a promotion's condition array; both order amounts are doubles that default to
     * 0.0 when absent, and happyHours stays a raw string.
     */
    public class Condition implements Serializable {

        @SerializedName("min_order_amount")
        @Expose
        private double minOrderAmount;
        @SerializedName("max_order_amount")
        @Expose
        private double maxOrderAmount;
        @SerializedName("happy_hours")
        @Expose
        private String happyHours;

        public double getMinOrderAmount() {
            return minOrderAmount;
        }

        public void setMinOrderAmount(double minOrderAmount) {
            this.minOrderAmount = minOrderAmount;
        }

        public double getMaxOrderAmount() {
            return maxOrderAmount;
        }

        public void setMaxOrderAmount(double maxOrderAmount) {
            this.maxOrderAmount = maxOrderAmount;
        }

        public String getHappyHours() {
            return happyHours;
        }

        public void setHappyHours(String happyHours) {
            this.happyHours = happyHours;
        }
    }
}
