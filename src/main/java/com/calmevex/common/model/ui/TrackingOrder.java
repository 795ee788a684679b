package com.calmevex.common.model.ui;

/**
 * One step of the order tracking timeline, shown for the order status it stands for.
 */
public class TrackingOrder {

    private String name;
    private String description;
    private int image;
    private int status;

    public TrackingOrder(String name, String description, int image, int status) {
        this.name = name;
        this.description = description;
        this.image = image;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getImage() {
        return image;
    }

    public int getStatus() {
        return status;
    }
}
