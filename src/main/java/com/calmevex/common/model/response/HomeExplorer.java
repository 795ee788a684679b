/*
 * Gson fills data, mustTry and banners from the explorer reply, and result and message come from
 * CommonResult; type and the two split lists exist only on the device. sort() rebuilds restaurants
 * and teaAndCoffees from data, so it must run after deserializing and again after data changes, or
 * the split lists fall behind. Restaurant and Banner implement Serializable as the outer class
 * does, so Java serialization of an instance can reach them.
 */
package com.calmevex.common.model.response;

import com.calmevex.common.model.BusinessTime;
import com.calmevex.common.model.FoodData;
import com.calmevex.common.model.RestaurantSettings;
import com.calmevex.common.util.StringUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Restaurants, must-try foods and banners around a place. The restaurant and tea-and-coffee
 * lists and the type are filled on the device, not from the JSON.
 */
public class HomeExplorer extends CommonResult implements Serializable {

    /**
     * The unsplit list as received; null when the reply has no data key, a case sort() handles.
     */
    @SerializedName("data")
    @Expose
    private List<Restaurant> data;
    @SerializedName("must_try")
    @Expose
    private List<FoodData> mustTry;
    @SerializedName("banners")
    @Expose
    private List<Banner> banners;

    /**
     * Gson builds this class through its implicit no-arg constructor, so these empty lists exist
     * on deserialized objects too, and the getters return an empty list, not null, until sort()
     * runs.
     */
    private List<Restaurant> restaurants = new ArrayList<>();
    private List<Restaurant> teaAndCoffees = new ArrayList<>();
    /**
     * The section a "view all" list shows: 1 restaurants, 2 tea and coffee.
     */
    private int type;

    /**
     * Returns the live list, not a copy, so edits made through it show up in the next sort().
     */
    public List<Restaurant> getData() {
        return data;
    }

    public List<FoodData> getMustTry() {
        return mustTry;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public List<Restaurant> getRestaurants() {
        return restaurants;
    }

    public List<Restaurant> getTeaAndCoffees() {
        return teaAndCoffees;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Splits data into restaurants and tea-and-coffee places (type 2), keeping their order.
     */
    public void sort() {
        // Each call makes new lists, so repeated calls never duplicate entries; a list fetched
        // through a getter before this call keeps its old contents.
        restaurants = new ArrayList<>();
        teaAndCoffees = new ArrayList<>();
        // With no data, both lists stay empty instead of throwing.
        if (data != null) {
            for (Restaurant restaurant : data) {
                // Only a type of exactly 2 counts as tea and coffee; 1, 0 or any other value lands
                // in restaurants. Types [1, 2, 1] give restaurants [first, third] and
                // teaAndCoffees [second].
                if (restaurant.type == 2) {
                    teaAndCoffees.add(restaurant);
                } else {
                    restaurants.add(restaurant);
                }
            }
        }
    }

    public static class Restaurant implements Serializable {
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("lat")
        @Expose
        private double lat;
        @SerializedName("lng")
        @Expose
        private double lng;
        @SerializedName("phone")
        @Expose
        private String phone;
        @SerializedName("photos")
        @Expose
        private String photos;
        @SerializedName("rating")
        @Expose
        private float rating;
        /**
         * Kilometres from the searched place; 0 when unknown.
         */
        @SerializedName("distance")
        @Expose
        private double distance;
        /**
         * 1 restaurant, 2 tea and coffee.
         */
        @SerializedName("type")
        @Expose
        private int type;
        @SerializedName("business_time")
        @Expose
        private BusinessTime businessTime;
        /**
         * These flags arrive as ints, and the is-getters count only 1 as true, so 0, 2 or a
         * missing key (which leaves 0) all read as false.
         */
        @SerializedName("food_delivery")
        @Expose
        private int foodDelivery;
        @SerializedName("take_away")
        @Expose
        private int takeAway;
        @SerializedName("has_promotion")
        @Expose
        private int hasPromotion;
        @SerializedName("promotion")
        @Expose
        private RestaurantSettings.Promotion promotion;
        @SerializedName("shipping_term")
        @Expose
        private String shippingTerm;
        /**
         * The names of the foods that matched a search, joined with '#'.
         */
        @SerializedName("food_names")
        @Expose
        private String food_names;

        /**
         * A search screen flag, not part of the JSON.
         */
        private boolean isContainKeyWordInName;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * StringUtil.removeAccent computes this from name on each call; nothing is stored.
         */
        public String getRestaurantNameRemoveAccent() {
            return StringUtil.removeAccent(name);
        }

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        /**
         * "lat,lng", the form the distance lookup takes as an origin.
         */
        public String getRestaurantLocation() {
            // Built with Java's default double formatting: 10.5 and 106.25 give "10.5,106.25",
            // coordinates Gson left at 0.0 give "0.0,0.0", and a value as small as 0.0001 comes
            // out as "1.0E-4".
            return lat + "," + lng;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhotos() {
            return photos;
        }

        public float getRating() {
            return rating;
        }

        public double getDistance() {
            return distance;
        }

        public BusinessTime getBusinessTime() {
            return businessTime;
        }

        public boolean isFoodDelivery() {
            return foodDelivery == 1;
        }

        public boolean isTakeAway() {
            return takeAway == 1;
        }

        public boolean isHasPromotion() {
            return hasPromotion == 1;
        }

        public RestaurantSettings.Promotion getPromotion() {
            return promotion;
        }

        public String getShippingTerm() {
            return shippingTerm;
        }

        public String getFood_names() {
            return food_names;
        }

        public boolean isContainKeyWordInName() {
            return isContainKeyWordInName;
        }

        /**
         * Every deserialized object starts with this flag false; only this setter changes it.
         */
        public void setContainKeyWordInName(boolean containKeyWordInName) {
            this.isContainKeyWordInName = containKeyWordInName;
        }
    }

    /**
     * One banner from the reply; all three fields are kept as raw strings, and the action link is
     * not parsed here.
     */
    public static class Banner implements Serializable {
        @SerializedName("banner_gallery_url")
        @Expose
        private String bannerGalleryUrl;
        @SerializedName("photos")
        @Expose
        private String photos;
        /**
         * A deep link such as "foodsexplorer://?type=outlet&value=3,7".
         */
        @SerializedName("action")
        @Expose
        private String action;

        public String getBannerGalleryUrl() {
            return bannerGalleryUrl;
        }

        public String getPhotos() {
            return photos;
        }

        public String getAction() {
            return action;
        }
    }
}
