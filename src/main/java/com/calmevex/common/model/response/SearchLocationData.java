/*
 * Gson fills predictions from an autocomplete reply. Each Prediction gives a display description,
 * a place_id and a StructuredFormatting split into main and secondary text. The class has no
 * setters and does not extend CommonResult, so there is no result code to check.
 */
package com.calmevex.common.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A Places Autocomplete reply.
 */
public class SearchLocationData {

    @SerializedName("predictions")
    @Expose
    private List<Prediction> predictions;

    /**
     * Null when the reply has no predictions key.
     */
    public List<Prediction> getPredictions() {
        return predictions;
    }

    public static class Prediction {
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * The id a Place Details request takes to fetch the matching PlaceDetails.
         */
        @SerializedName("place_id")
        @Expose
        private String placeId;
        @SerializedName("structured_formatting")
        @Expose
        private StructuredFormatting structuredFormatting;

        public String getDescription() {
            return description;
        }

        public String getPlaceId() {
            return placeId;
        }

        public StructuredFormatting getStructuredFormatting() {
            return structuredFormatting;
        }
    }

    public static class StructuredFormatting {
        @SerializedName("main_text")
        @Expose
        private String mainText;
        @SerializedName("secondary_text")
        @Expose
        private String secondaryText;

        public String getMainText() {
            return mainText;
        }

        public String getSecondaryText() {
            return secondaryText;
        }
    }
}
