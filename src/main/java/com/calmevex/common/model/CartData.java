package com.calmevex.common.model;

import com.calmevex.common.model.request.PlaceOrder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The shopping cart kept in SharedPreferences as JSON: the foods of one restaurant together with
 * that restaurant's settings.
 */
public class CartData {

    @SerializedName("restaurant_settings")
    @Expose
    private RestaurantSettings restaurantSettings;
    @SerializedName("foods")
    @Expose
    private List<FoodData> foods = new ArrayList<>();

    public RestaurantSettings getRestaurantSettings() {
        return restaurantSettings;
    }

    public void setRestaurantSettings(RestaurantSettings restaurantSettings) {
        this.restaurantSettings = restaurantSettings;
    }

    public List<FoodData> getFoods() {
        return foods;
    }

    public void addFoodToCart(FoodData food) {
        foods.add(food);
    }

    /**
     * The cart lines as order items, in cart order.
     */
    public List<PlaceOrder.Food> getOrderFood() {
        List<PlaceOrder.Food> orderFoods = new ArrayList<>();
        for (FoodData food : foods) {
            PlaceOrder.Food orderFood = new PlaceOrder.Food();
            orderFood.setId(food.getId());
            orderFood.setName(food.getName());
            orderFood.setSize(food.getSize());
            orderFood.setQuantity(food.getQuantity());
            orderFood.setNotes(food.getNotes());
            orderFoods.add(orderFood);
        }
        return orderFoods;
    }

    /**
     * The number of items in the cart, counting each line's quantity.
     */
    public int getOrderFoodQuantity() {
        int quantity = 0;
        for (FoodData food : foods) {
            quantity += food.getQuantity();
        }
        return quantity;
    }
}
