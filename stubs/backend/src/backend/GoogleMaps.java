/*
 * Results come only from the catalogue's places, so an input or place_id outside them gives
 * ZERO_RESULTS or NOT_FOUND, where Google searches its whole map.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * STAND-IN for Google's Places Autocomplete, Place Details and Distance Matrix web services, which
 * cannot be reached here. Served under /maps/api/ with Google's JSON shapes and field names,
 * computed from the places of data.json; distances are straight-line (haversine).
 */
class GoogleMaps {

    /** Travel speed used for the duration of a trip. */
    static final double KM_PER_HOUR = 25;

    private final Data data;

    GoogleMaps(Data data) {
        this.data = data;
    }

    private static JsonObject status(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    private static String description(JsonObject place) {
        return Util.str(place, "name") + ", " + Util.str(place, "secondary_text");
    }

    /**
     * place/autocomplete/json?input=&location=lat,lng&radius=&language=&key= : the places whose
     * description contains the input (case and accents ignored), nearest to "location" first.
     */
    JsonObject autocomplete(Map<String, String> q) {
        // The key is only checked for presence, with any value accepted, unlike Google, which
        // answers an invalid key with REQUEST_DENIED.
        if (!q.containsKey("key")) return denied();
        String input = Util.fold(q.get("input"));
        if (input.isEmpty()) return status("INVALID_REQUEST");
        double[] bias = Util.latLng(q.get("location"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : data.all("places")) {
            if (Util.fold(description(p)).contains(input)) found.add(p);
        }
        if (bias != null) {
            found.sort(Comparator.comparingDouble(p -> Util.km(bias[0], bias[1], Util.num(p, "lat"), Util.num(p, "lng"))));
        }
        JsonArray predictions = new JsonArray();
        // Every match is returned, and radius and language are ignored, whereas Google gives at
        // most five predictions.
        for (JsonObject p : found) {
            JsonObject formatting = new JsonObject();
            formatting.add("main_text", p.get("name"));
            formatting.add("secondary_text", p.get("secondary_text"));
            JsonObject prediction = new JsonObject();
            prediction.addProperty("description", description(p));
            prediction.add("place_id", p.get("place_id"));
            prediction.add("structured_formatting", formatting);
            predictions.add(prediction);
        }
        JsonObject o = status(found.isEmpty() ? "ZERO_RESULTS" : "OK");
        o.add("predictions", predictions);
        return o;
    }

    /** place/details/json?placeid=&key= : the place with its geometry and address components. */
    JsonObject details(Map<String, String> q) {
        if (!q.containsKey("key")) return denied();
        String id = q.containsKey("placeid") ? q.get("placeid") : q.get("place_id");
        if (id == null || id.isEmpty()) return status("INVALID_REQUEST");
        for (JsonObject p : data.all("places")) {
            if (!Util.str(p, "place_id").equals(id)) continue;
            JsonObject location = new JsonObject();
            location.add("lat", p.get("lat"));
            location.add("lng", p.get("lng"));
            JsonObject geometry = new JsonObject();
            geometry.add("location", location);
            JsonArray components = new JsonArray();
            components.add(component(Util.str(p, "city"), Util.str(p, "city"), "locality", "political"));
            components.add(component(Util.str(p, "country"), Util.str(p, "country_code"), "country", "political"));
            JsonObject result = new JsonObject();
            result.add("place_id", p.get("place_id"));
            result.add("name", p.get("name"));
            result.addProperty("formatted_address", description(p));
            result.add("geometry", geometry);
            result.add("address_components", components);
            JsonObject o = status("OK");
            o.add("result", result);
            return o;
        }
        return status("NOT_FOUND");
    }

    private static JsonObject component(String longName, String shortName, String... types) {
        JsonObject c = new JsonObject();
        c.addProperty("long_name", longName);
        c.addProperty("short_name", shortName);
        JsonArray t = new JsonArray();
        for (String type : types) t.add(type);
        c.add("types", t);
        return c;
    }

    /**
     * distancematrix/json?origins=lat,lng|...&destinations=lat,lng|...&key= : one row per origin,
     * one element per destination, distance in metres and duration in seconds.
     */
    JsonObject distanceMatrix(Map<String, String> q) {
        if (!q.containsKey("key")) return denied();
        if (!q.containsKey("origins") || !q.containsKey("destinations")) return status("INVALID_REQUEST");
        String[] origins = q.get("origins").split("\\|");
        String[] destinations = q.get("destinations").split("\\|");
        JsonArray rows = new JsonArray();
        for (String origin : origins) {
            JsonArray elements = new JsonArray();
            for (String destination : destinations) {
                double[] a = Util.latLng(origin);
                double[] b = Util.latLng(destination);
                if (a == null || b == null) {
                    elements.add(status("NOT_FOUND"));
                    continue;
                }
                long metres = Math.round(Util.km(a[0], a[1], b[0], b[1]) * 1000);
                // The duration assumes a constant KM_PER_HOUR along the straight line, where
                // Google times the road route.
                long seconds = Math.round(metres / 1000.0 / KM_PER_HOUR * 3600);
                JsonObject distance = new JsonObject();
                distance.addProperty("text", metres < 1000 ? metres + " m" : String.format(Locale.ROOT, "%.1f km", metres / 1000.0));
                distance.addProperty("value", metres);
                JsonObject duration = new JsonObject();
                duration.addProperty("text", Math.max(1, Math.round(seconds / 60.0)) + " mins");
                duration.addProperty("value", seconds);
                JsonObject element = status("OK");
                element.add("distance", distance);
                element.add("duration", duration);
                elements.add(element);
            }
            JsonObject row = new JsonObject();
            row.add("elements", elements);
            rows.add(row);
        }
        JsonObject o = status("OK");
        o.add("origin_addresses", strings(origins));
        o.add("destination_addresses", strings(destinations));
        o.add("rows", rows);
        return o;
    }

    private static JsonArray strings(String[] values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    private static JsonObject denied() {
        JsonObject o = status("REQUEST_DENIED");
        o.addProperty("error_message", "You must use an API key to authenticate each request to Google Maps Platform APIs.");
        return o;
    }
}
