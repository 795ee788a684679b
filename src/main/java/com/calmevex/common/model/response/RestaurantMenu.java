/*
 * Maps a restaurant menu response: data holds a list of Menu categories, each with an id, a name,
 * a food count and an Item that carries separate lists of foods and prices. Item.getFoods joins
 * those two lists, producing one cloned FoodData per matching price, so each price plan becomes
 * its own entry with a single price attached. All three types implement Serializable.
 */
package com.calmevex.common.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calmevex.common.model.FoodData;
import com.calmevex.common.model.FoodPrice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RestaurantMenu implements Serializable {

    @SerializedName("data")
    @Expose
    private List<Menu> data;

    public List<Menu> getData() {
        return data;
    }

    public void setData(List<Menu> data) {
        this.data = data;
    }

    public static class Menu implements Serializable {
        @SerializedName("category_id")
        @Expose
        private int id;
        @SerializedName("category_name")
        @Expose
        private String name;
        @SerializedName("food_count")
        @Expose
        private int foodCount;
        @SerializedName("food_items")
        @Expose
        private Item foodItems;

        private int restaurantId;

        public int getRestaurantId() {
            return restaurantId;
        }

        public void setRestaurantId(int restaurantId) {
            this.restaurantId = restaurantId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getFoodCount() {
            return foodCount;
        }

        public void setFoodCount(int foodCount) {
            this.foodCount = foodCount;
        }

        public Item getFoodItems() {
            return foodItems;
        }

        public void setFoodItems(Item foodItems) {
            this.foodItems = foodItems;
        }

    }

    public static class Item implements Serializable {
        @SerializedName("foods")
        @Expose
        private List<FoodData> foods;

        @SerializedName("prices")
        @Expose
        private List<FoodPrice> prices;

        public Item() {
        }

        /**
         * Builds a new list on every call instead of returning the stored foods field, so what
         * setFoods stores differs from what this returns. Foods are visited in list order, and for
         * each one every price whose food id matches. A food with no matching price is left out,
         * and a null or empty list on either side gives an empty result. For example, Soup with
         * prices sized "Large" and "N/A" yields "Soup (Large)" and "Soup", since the size check
         * ignores case.
         */
        public List<FoodData> getFoods() {
            List<FoodData> finalFoods = new ArrayList<>();
            try {
                if (prices != null && prices.size() > 0 && foods != null && foods.size() > 0) {
                    for (FoodData foodData : foods) {
                        for (FoodPrice price : prices) {
                            if (foodData.getId() == price.getFoodId()) {
                                // Cloning leaves the stored FoodData untouched, so the renaming
                                // and price replacement below never alter the source list between
                                // calls.
                                FoodData newFoodData = (FoodData) foodData.clone();
                                List<FoodPrice> foodPrices = new ArrayList<>();
                                foodPrices.add(price);
                                newFoodData.setFoodPrices(foodPrices);

                                // If food is having different price plans then their name will be "NameOfTheFood (Size)"
                                // e.g "Pizza (10 inches)".
                                if (price.getSize() != null &&
                                        !price.getSize().isEmpty() &&
                                        !price.getSize().toLowerCase().equals("n/a")) {
                                    newFoodData.setName(foodData.getName() + " (" + price.getSize() + ")");
                                    newFoodData.setSize(price.getSize());
                                }
                                finalFoods.add(newFoodData);
                            }
                        }
                    }
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                // Returns null rather than a partial list when a clone fails, so callers must
                // handle a null result.
                return null;
            }
            return finalFoods;
        }

        public void setFoods(List<FoodData> foods) {
            this.foods = foods;
        }

        public List<FoodPrice> getPrices() {
            return prices;
        }

        public void setPrices(List<FoodPrice> prices) {
            this.prices = prices;
        }

    }
}
