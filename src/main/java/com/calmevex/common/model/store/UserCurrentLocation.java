/*
 * Plain holder of a coordinate with its address text, city, country and area, with no JSON
 * annotations. The four-argument constructor leaves country and area null, so they must be set
 * separately; the empty constructor leaves everything at 0.0 or null.
 */
package com.calmevex.common.model.store;

/**
 * The place the user is browsing from. SessionManager keeps it field by field.
 */
public class UserCurrentLocation {

    private double lat;
    private double lng;
    private String addressText;
    private String city;
    private String country;
    /**
     * There is setArea but no getter, so the value set cannot be read back through this class.
     */
    private String area;

    public UserCurrentLocation() {
    }

    public UserCurrentLocation(double lat, double lng, String addressText, String city) {
        this.lat = lat;
        this.lng = lng;
        this.addressText = addressText;
        this.city = city;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getAddressText() {
        return addressText;
    }

    public void setAddressText(String addressText) {
        this.addressText = addressText;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
