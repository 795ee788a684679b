package com.calmevex.common.model;

import com.calmevex.common.util.StringUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.List;

/**
 * A food of a menu, a cart line or an order item. The price of one item is that of the price
 * entry whose size matches, else of the first price entry, else the "price" field.
 */
public class FoodData implements Serializable, Cloneable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("gallery_url")
    @Expose
    private int galleryUrl;
    @SerializedName("restaurant_id")
    @Expose
    private int restaurantId;
    @SerializedName("restaurant_name")
    @Expose
    private String restaurantName;
    @SerializedName("restaurant_address")
    @Expose
    private String restaurantAddress;
    @SerializedName("restaurant_distance")
    @Expose
    private double restaurantDistance;
    @SerializedName("restaurant_opening")
    @Expose
    private int restaurantOpening;
    @SerializedName("prices")
    @Expose
    private List<FoodPrice> foodPrices;
    @SerializedName("price")
    @Expose
    private double price;
    @SerializedName("fprice")
    @Expose
    private double fprice;
    /**
     * One item unless the JSON or the user says otherwise.
     */
    @SerializedName("quantity")
    @Expose
    private int quantity = 1;
    @SerializedName("notes")
    @Expose
    private String notes;
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("currency_type")
    @Expose
    private String currencyType;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public String getPhoto() {
        return photo;
    }

    public int getGalleryUrl() {
        return galleryUrl;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getRestaurantAddress() {
        return restaurantAddress;
    }

    public double getRestaurantDistance() {
        return restaurantDistance;
    }

    public boolean isRestaurantOpening() {
        return restaurantOpening == 1;
    }

    public List<FoodPrice> getFoodPrices() {
        return foodPrices;
    }

    public void setFoodPrices(List<FoodPrice> foodPrices) {
        this.foodPrices = foodPrices;
    }

    /**
     * The price of the whole line: the price of one item times the quantity.
     */
    public double getPrice() {
        double unitPrice = price;
        if (foodPrices != null && !foodPrices.isEmpty()) {
            unitPrice = foodPrices.get(0).getPrice();
            for (FoodPrice foodPrice : foodPrices) {
                if (foodPrice.getSize() != null && foodPrice.getSize().equals(size)) {
                    unitPrice = foodPrice.getPrice();
                    break;
                }
            }
        }
        return unitPrice * quantity;
    }

    /**
     * Sets the price of one item.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public double getFprice() {
        return fprice;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    /**
     * getPrice formatted with the currency, e.g. "90,000 VND".
     */
    public String getPriceText(NumberFormat numberFormat) {
        return StringUtil.priceFormat(currencyType, StringUtil.getNumberFormat(numberFormat.format(getPrice())));
    }

    /**
     * A shallow copy: the copy shares the price list until setFoodPrices replaces it.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
