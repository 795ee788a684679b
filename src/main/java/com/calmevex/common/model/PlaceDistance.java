package com.calmevex.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A Distance Matrix reply for one origin and one destination.
 */
public class PlaceDistance {

    @SerializedName("rows")
    @Expose
    private List<Row> rows;

    /**
     * The distance of the first element in kilometres, or 0 when the reply has none.
     */
    public double getDistance() {
        if (rows == null || rows.isEmpty() || rows.get(0).elements == null || rows.get(0).elements.isEmpty()
                || rows.get(0).elements.get(0).distance == null) {
            return 0;
        }
        return rows.get(0).elements.get(0).distance.value / 1000d;
    }

    static class Row {
        @SerializedName("elements")
        @Expose
        private List<Element> elements;
    }

    static class Element {
        @SerializedName("distance")
        @Expose
        private Distance distance;
    }

    static class Distance {
        /**
         * Metres.
         */
        @SerializedName("value")
        @Expose
        private double value;
    }
}
