/*
 * A plain holder filled through its constructor; the delivery flag is the only value with a
 * setter, so it is the only one that can change afterwards.
 */
package com.calmevex.redsavina.custom.tab;

import androidx.fragment.app.Fragment;

/**
 * One menu tab of a restaurant: the menu, its restaurant and the fragment shown as its page.
 */
public class MenuTab {
    private int id;
    private String name;
    private int foodCount;
    private int restaurantId;
    private Fragment fragment;
    /**
     * Not set by the constructor, so it stays false until setDeliveryRestaurant is called.
     */
    private boolean deliveryRestaurant;

    /**
     * The fragment passed here is returned as is by getFragment, to be shown as this tab's page.
     */
    public MenuTab(int id, String name, int foodCount, int restaurantId, Fragment fragment) {
        this.id = id;
        this.name = name;
        this.foodCount = foodCount;
        this.restaurantId = restaurantId;
        this.fragment = fragment;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public boolean isDeliveryRestaurant() {
        return deliveryRestaurant;
    }

    public void setDeliveryRestaurant(boolean deliveryRestaurant) {
        this.deliveryRestaurant = deliveryRestaurant;
    }
}
