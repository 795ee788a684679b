package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The catalogue read from data.json (restaurants, menus, foods and their size prices, taxes,
 * promotions, cuisines, banners, places) and the rules computed from it: opening hours, prices,
 * shipping fees. It also turns catalogue entries into the JSON the app's models read.
 */
class Data {

    final JsonObject root;
    final JsonObject config;
    final String baseUrl;

    Data(JsonObject root, String baseUrl) {
        this.root = root;
        this.config = root.getAsJsonObject("config");
        this.baseUrl = baseUrl;
    }

    /**
     * Reads the file named by the system property backend.data (default stubs/backend/data.json,
     * relative to the working directory), or data.json from the class path when that file is not
     * there.
     */
    static JsonObject load() throws IOException {
        Path path = Paths.get(System.getProperty("backend.data", "stubs/backend/data.json"));
        InputStream in = Files.exists(path) ? Files.newInputStream(path) : Data.class.getResourceAsStream("/data.json");
        if (in == null) throw new IOException("data.json not found at " + path.toAbsolutePath());
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    List<JsonObject> all(String key) {
        return Util.list(root, key);
    }

    JsonObject restaurant(int id) {
        for (JsonObject r : all("restaurants")) {
            if (Util.integer(r, "id") == id) return r;
        }
        throw ApiError.notFound("This restaurant does not exist");
    }

    JsonObject food(int id) {
        for (JsonObject f : all("foods")) {
            if (Util.integer(f, "id") == id) return f;
        }
        return null;
    }

    List<JsonObject> foodsOf(int restaurantId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : all("foods")) {
            if (Util.integer(f, "restaurant_id") == restaurantId) out.add(f);
        }
        return out;
    }

    List<JsonObject> categoriesOf(int restaurantId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : all("categories")) {
            if (Util.integer(c, "restaurant_id") == restaurantId) out.add(c);
        }
        out.sort(Comparator.comparingInt(c -> Util.integer(c, "sort")));
        return out;
    }

    /** The restaurant's active taxes, in the shape of RestaurantSettings.Tax. */
    List<JsonObject> taxesOf(int restaurantId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : all("taxes")) {
            if (Util.integer(t, "restaurant_id") == restaurantId && Util.integer(t, "is_active") == 1) out.add(t);
        }
        return out;
    }

    /** The restaurant's promotion running now, or null. */
    JsonObject promotionOf(int restaurantId) {
        long now = Instant.now().getEpochSecond();
        for (JsonObject p : all("promotions")) {
            if (Util.integer(p, "restaurant_id") == restaurantId
                    && Util.num(p, "start_date") <= now && now <= Util.num(p, "end_date")) return p;
        }
        return null;
    }

    static JsonObject settings(JsonObject restaurant) {
        return restaurant.getAsJsonObject("settings");
    }

    static String currency(JsonObject restaurant) {
        return Util.str(settings(restaurant), "currency_type");
    }

    static LocalTime localTime(JsonObject restaurant, long epochSeconds) {
        ZoneId zone = ZoneId.of(Util.str(settings(restaurant), "local_time"));
        return Instant.ofEpochSecond(epochSeconds).atZone(zone).toLocalTime();
    }

    /**
     * Whether the restaurant is open at that moment: from its "open" time (HH:mm, local) up to, not
     * including, its "close" time; a close time before the open time means it closes after
     * midnight. This is the rule of the app's BusinessTime.
     */
    static boolean isOpen(JsonObject restaurant, long epochSeconds) {
        LocalTime time = localTime(restaurant, epochSeconds);
        int t = time.getHour() * 60 + time.getMinute();
        int open = minutes(Util.str(restaurant, "open"));
        int close = minutes(Util.str(restaurant, "close"));
        return close < open ? t >= open || t < close : t >= open && t < close;
    }

    static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0].trim()) * 60 + Integer.parseInt(p[1].trim());
    }

    /**
     * The unit price of a food in a size. A food sold in one size ("N/A") takes any size the app
     * sends, including none. Null when the size is not sold.
     */
    static Double unitPrice(JsonObject food, String size) {
        List<JsonObject> prices = Util.list(food, "prices");
        for (JsonObject p : prices) {
            if (Util.str(p, "size").equalsIgnoreCase(size == null ? "" : size.trim())) return Util.num(p, "price");
        }
        if (prices.size() == 1 && Util.str(prices.get(0), "size").equalsIgnoreCase("N/A")) return Util.num(prices.get(0), "price");
        return null;
    }

    /**
     * The delivery fee for an order amount over a distance in km, from the restaurant's rules:
     * base_fee up to base_km, then per_km for each started km; free from free_from (when > 0).
     * Null when the distance is beyond max_km (out of range).
     */
    static Double shippingFee(JsonObject restaurant, double amount, double km) {
        JsonObject s = restaurant.getAsJsonObject("shipping");
        if (km > Util.num(s, "max_km")) return null;
        if (Util.num(s, "free_from") > 0 && amount >= Util.num(s, "free_from")) return 0d;
        double extraKm = Math.max(0, Math.ceil(km - Util.num(s, "base_km")));
        return Util.num(s, "base_fee") + extraKm * Util.num(s, "per_km");
    }

    String photoUrl(String configKey) {
        return baseUrl + Util.str(config, configKey);
    }

    // ---- JSON the app reads ----

    /**
     * A restaurant as HomeExplorer.Restaurant reads it. distanceKm is null when no point was sent
     * (the app hides a 0 distance).
     */
    JsonObject restaurantJson(JsonObject r, Double distanceKm) {
        JsonObject o = r.deepCopy();
        o.remove("settings");
        o.remove("shipping");
        o.remove("open");
        o.remove("close");
        o.addProperty("photos", photoUrl("restaurant_photo_path") + Util.str(r, "photos"));
        JsonObject hours = new JsonObject();
        hours.addProperty("open_hour", minutes(Util.str(r, "open")) / 60);
        hours.addProperty("open_minute", minutes(Util.str(r, "open")) % 60);
        hours.addProperty("close_hour", minutes(Util.str(r, "close")) / 60);
        hours.addProperty("close_minute", minutes(Util.str(r, "close")) % 60);
        o.add("business_time", hours);
        JsonObject promotion = promotionOf(Util.integer(r, "id"));
        o.addProperty("has_promotion", promotion != null ? 1 : 0);
        if (promotion != null) o.add("promotion", promotionJson(promotion));
        o.addProperty("distance", distanceKm == null ? 0 : Util.round2(distanceKm));
        o.addProperty("food_names", "");
        return o;
    }

    /** A promotion as RestaurantSettings.Promotion reads it. */
    static JsonObject promotionJson(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("restaurant_id");
        o.remove("uses_per_user");
        return o;
    }

    /**
     * A food as FoodData reads it, with its restaurant's currency and its size prices (FoodPrice)
     * under "prices".
     */
    JsonObject foodJson(JsonObject f) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "restaurant_id", "category_id", "name", "description", "photo", "gallery_url"}) {
            o.add(key, f.get(key));
        }
        o.addProperty("currency_type", currency(restaurant(Util.integer(f, "restaurant_id"))));
        o.add("prices", pricesJson(f));
        return o;
    }

    /** foodJson plus the restaurant's name, address, distance and opening state (must-try lists). */
    JsonObject foodWithRestaurant(JsonObject f, Double distanceKm) {
        JsonObject o = foodJson(f);
        JsonObject r = restaurant(Util.integer(f, "restaurant_id"));
        o.addProperty("restaurant_name", Util.str(r, "name"));
        o.addProperty("restaurant_address", Util.str(r, "address"));
        o.addProperty("restaurant_distance", distanceKm == null ? 0 : Util.round2(distanceKm));
        o.addProperty("restaurant_opening", isOpen(r, Instant.now().getEpochSecond()) ? 1 : 0);
        return o;
    }

    static JsonArray pricesJson(JsonObject f) {
        JsonArray a = new JsonArray();
        for (JsonObject p : Util.list(f, "prices")) {
            JsonObject o = new JsonObject();
            o.add("food_id", f.get("id"));
            o.add("size", p.get("size"));
            o.add("price", p.get("price"));
            a.add(o);
        }
        return a;
    }

    /** {"foods":[...],"prices":[...]}, the shape of RestaurantMenu.Item. */
    JsonObject itemJson(List<JsonObject> foods) {
        JsonArray fs = new JsonArray();
        JsonArray ps = new JsonArray();
        for (JsonObject f : foods) {
            JsonObject o = foodJson(f);
            for (JsonElement p : o.remove("prices").getAsJsonArray()) ps.add(p);
            fs.add(o);
        }
        JsonObject item = new JsonObject();
        item.add("foods", fs);
        item.add("prices", ps);
        return item;
    }
}
