/*
 * Gson maps the result object of a Place Details reply into Result. Result leads through Geometry
 * to a Location and holds the address_components list that the city and country lookups use. Each
 * lookup scans that list in order for the first component whose types contain the asked type. The
 * user name and phone are plain fields beside result, and each nested class declares Serializable
 * as the outer one does.
 */
package com.calmevex.common.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A Place Details reply. The user's name and phone are not part of the JSON; the address forms
 * add them before passing the object on.
 */
public class PlaceDetails implements Serializable {

    /**
     * Null when the reply has no result key; every address read goes through it.
     */
    @SerializedName("result")
    @Expose
    private Result result;

    private String userFullName;
    private String phoneNumber;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public static class Result implements Serializable {
        @SerializedName("formatted_address")
        @Expose
        private String formattedAddress;
        @SerializedName("geometry")
        @Expose
        private Geometry geometry;
        @SerializedName("address_components")
        @Expose
        private List<AddressComponent> addressComponents;

        public String getFormattedAddress() {
            return formattedAddress;
        }

        public void setFormattedAddress(String formattedAddress) {
            this.formattedAddress = formattedAddress;
        }

        public Geometry getGeometry() {
            return geometry;
        }

        /**
         * The locality, or the first-level administrative area when there is no locality.
         */
        public String getCity() {
            // For example, components with locality "Da Nang" give "Da Nang". With no locality but
            // administrative_area_level_1 "Hanoi", the second scan gives "Hanoi"; with neither,
            // the result is null.
            String city = getComponentName("locality", false);
            return city != null ? city : getComponentName("administrative_area_level_1", false);
        }

        public String getCountry() {
            return getComponentName("country", false);
        }

        /**
         * The country code, e.g. "VN" or "US".
         */
        public String getCountryShortName() {
            return getComponentName("country", true);
        }

        /**
         * The name of the first address component of the given type, or null when there is none.
         */
        private String getComponentName(String type, boolean isShortName) {
            // With no component list, every lookup yields null rather than an exception.
            if (addressComponents != null) {
                for (AddressComponent component : addressComponents) {
                    // Components without types are skipped, and the first match wins, so a later
                    // component of the same type is never read.
                    if (component.types != null && component.types.contains(type)) {
                        // Either name may itself be null and is returned as is.
                        return isShortName ? component.shortName : component.longName;
                    }
                }
            }
            return null;
        }
    }

    public static class Geometry implements Serializable {
        @SerializedName("location")
        @Expose
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location implements Serializable {
        @SerializedName("lat")
        @Expose
        private double lat;
        @SerializedName("lng")
        @Expose
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        /**
         * "lat,lng", the form the distance lookup takes as a destination.
         */
        @Override
        public String toString() {
            // Default double formatting: 16.05 and 108.2 give "16.05,108.2"; missing lat or lng
            // keys leave 0.0.
            return lat + "," + lng;
        }
    }

    /**
     * Its fields have no getters; Result reads them directly, which Java permits between nested
     * classes of one outer class.
     */
    public static class AddressComponent implements Serializable {
        @SerializedName("long_name")
        @Expose
        private String longName;
        @SerializedName("short_name")
        @Expose
        private String shortName;
        @SerializedName("types")
        @Expose
        private List<String> types;
    }
}
