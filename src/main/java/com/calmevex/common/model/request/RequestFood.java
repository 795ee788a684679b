/*
 * Builds a request body of a tokenID and a list of Food entries, all filled through setters and
 * written under tokenID and foods. Its Food is a nested type of its own, separate from
 * PlaceOrder.Food, though it carries the same five keys, id, name, notes, quantity and size. The
 * two types can't be passed for each other even where their JSON matches.
 */
package com.calmevex.common.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Asks for the current prices of the foods of an earlier order, for a re-order.
 */
public class RequestFood {

    @SerializedName("tokenID")
    @Expose
    private String tokenID;
    @SerializedName("foods")
    @Expose
    private List<Food> foods;

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    public void setFoods(List<Food> foods) {
        this.foods = foods;
    }

    public static class Food {
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("notes")
        @Expose
        private String notes;
        /**
         * There is no default here, so an entry whose quantity is never set sends 0, unlike
         * FoodData, which starts at 1.
         */
        @SerializedName("quantity")
        @Expose
        private int quantity;
        @SerializedName("size")
        @Expose
        private String size;

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setSize(String size) {
            this.size = size;
        }
    }
}
