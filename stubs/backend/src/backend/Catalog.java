package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * App settings and the catalogue routes: home suggestions, searches, restaurant settings, menus,
 * foods and current prices.
 */
class Catalog {

    static final int PAGE_SIZE = 10;
    static final int KEYWORD_COUNT = 10;

    private final Data data;
    private final Accounts accounts;
    private final Orders orders;

    Catalog(Data data, Accounts accounts, Orders orders) {
        this.data = data;
        this.accounts = accounts;
        this.orders = orders;
    }

    /** GET app-client/{appKey}/{countryCode}/{appVersion}: the settings for a known app key. */
    JsonObject appSettings(String appKey, String version) {
        if (!appKey.equals(Util.str(data.config, "app_key"))) throw ApiError.notFound("Unknown application");
        return config(version);
    }

    /**
     * GET app-client/{token}/{countryCode}/{appVersion}/{fb_token}: the caller (FireBasePresenterImpl)
     * sends the session token in place of the app key, and its device id; the device id is saved as
     * the user's push id.
     */
    JsonObject deviceSettings(String token, String version, String deviceId) {
        accounts.user(token).firebaseId = deviceId;
        return config(version);
    }

    /**
     * AppConfigure under "data". android_version_update_type compares the version the app sends
     * ("android_1.4.9.47") with the latest and minimum versions: 2 none, 0 soft, 1 forced update.
     */
    private JsonObject config(String version) {
        String v = version.replaceFirst("(?i)^android_", "");
        int type = compareVersions(v, Util.str(data.config, "android_min_version")) < 0 ? 1
                : compareVersions(v, Util.str(data.config, "android_version")) < 0 ? 0 : 2;
        JsonObject versions = new JsonObject();
        versions.addProperty("android_version", Util.str(data.config, "android_version"));
        versions.addProperty("android_version_desc", Util.str(data.config, "android_version_desc"));
        versions.addProperty("android_version_update_type", type);
        versions.addProperty("ios_version_update_type", 2);
        JsonObject photoUrls = new JsonObject();
        for (Map.Entry<String, JsonElement> e : data.config.getAsJsonObject("photo_urls").entrySet()) {
            photoUrls.addProperty(e.getKey(), data.baseUrl + e.getValue().getAsString());
        }
        JsonObject config = new JsonObject();
        config.addProperty("service_end_point", data.baseUrl);
        config.addProperty("service_secured_end_point", data.baseUrl);
        config.add("photo_urls", photoUrls);
        config.add("app_versions", versions);
        config.addProperty("user_profile_url", data.photoUrl("user_profile_path"));
        config.addProperty("ads_banner_url", data.photoUrl("banner_photo_path"));
        config.addProperty("ads_suggestion_cuisines", data.photoUrl("cuisine_photo_path"));
        config.addProperty("protocol", Util.str(data.config, "protocol"));
        JsonObject o = Util.ok("OK");
        o.add("data", config);
        return o;
    }

    /** Compares dotted versions number by number: "1.4.10" is newer than "1.4.9.47". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int number(String part) {
        String digits = Util.digits(part);
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static double[] point(JsonObject body) {
        JsonObject loc = Util.obj(body, "location");
        if (!Util.has(loc, "lat") || !Util.has(loc, "lng")) throw ApiError.badRequest("location.lat and location.lng are required");
        return new double[]{Util.num(loc, "lat"), Util.num(loc, "lng")};
    }

    private static double distance(JsonObject r, double[] p) {
        return Util.km(p[0], p[1], Util.num(r, "lat"), Util.num(r, "lng"));
    }

    private static boolean sameRegion(JsonObject r, String country, String region) {
        return Util.foldTight(Util.str(r, "country")).equals(Util.foldTight(country))
                && (Util.foldTight(Util.str(r, "region")).equals(Util.foldTight(region))
                || Util.foldTight(Util.str(r, "city")).equals(Util.foldTight(region)));
    }

    /**
     * Home: the restaurants within "radius" km of the point, nearest first, their must-try foods
     * and the banners running now.
     */
    JsonObject home(JsonObject body) {
        accounts.reader(Util.str(body, "tokenID"));
        double[] p = point(body);
        double radius = Double.parseDouble(Util.str(body, "radius"));
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject r : data.all("restaurants")) {
            if (distance(r, p) <= radius) near.add(r);
        }
        near.sort(Comparator.comparingDouble(r -> distance(r, p)));
        JsonArray restaurants = new JsonArray();
        JsonArray mustTry = new JsonArray();
        for (JsonObject r : near) {
            restaurants.add(data.restaurantJson(r, distance(r, p)));
            for (JsonObject f : data.foodsOf(Util.integer(r, "id"))) {
                if (Util.integer(f, "must_try") == 1) mustTry.add(data.foodWithRestaurant(f, distance(r, p)));
            }
        }
        JsonArray banners = new JsonArray();
        long now = Instant.now().getEpochSecond();
        for (JsonObject b : data.all("banners")) {
            if (Util.num(b, "start_date") <= now && now <= Util.num(b, "end_date")) {
                JsonObject o = new JsonObject();
                o.addProperty("banner_gallery_url", data.photoUrl("banner_photo_path"));
                o.add("photos", b.get("photos"));
                o.add("action", b.get("action"));
                banners.add(o);
            }
        }
        JsonObject o = Util.ok("OK");
        o.add("data", restaurants);
        o.add("must_try", mustTry);
        o.add("banners", banners);
        return o;
    }

    /** The cuisines offered by the restaurants of a country and region, each with its photo. */
    JsonObject cuisines(String country, String region) {
        JsonArray list = new JsonArray();
        for (JsonObject c : data.all("cuisines")) {
            for (JsonObject r : data.all("restaurants")) {
                if (sameRegion(r, country, region) && hasCuisine(r, Util.str(c, "cuisine"))) {
                    list.add(c);
                    break;
                }
            }
        }
        JsonObject o = Util.ok("OK");
        o.add("cuisines", list);
        return o;
    }

    private static boolean hasCuisine(JsonObject r, String cuisine) {
        for (JsonElement e : r.getAsJsonArray("cuisines")) {
            if (Util.fold(e.getAsString()).equals(Util.fold(cuisine))) return true;
        }
        return false;
    }

    /**
     * Popular keywords of the region: the food tags of its restaurants, ranked by how many foods
     * carry them plus how many of those foods were ordered.
     */
    JsonObject keywords(JsonObject body) {
        JsonObject loc = Util.obj(body, "location");
        Map<String, Integer> score = new LinkedHashMap<>();
        for (JsonObject r : data.all("restaurants")) {
            if (!sameRegion(r, Util.str(loc, "country"), Util.str(loc, "region"))) continue;
            for (JsonObject f : data.foodsOf(Util.integer(r, "id"))) {
                for (JsonElement t : f.getAsJsonArray("tags")) {
                    score.merge(t.getAsString(), 1 + orders.orderedQuantity(Util.integer(f, "id")), Integer::sum);
                }
            }
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(score.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray tags = new JsonArray();
        for (Map.Entry<String, Integer> e : ranked.subList(0, Math.min(KEYWORD_COUNT, ranked.size()))) {
            JsonObject t = new JsonObject();
            t.addProperty("tags", e.getKey());
            tags.add(t);
        }
        JsonObject o = Util.ok("OK");
        o.add("data", tags);
        o.addProperty("restaurant_gallery_url", data.photoUrl("cuisine_photo_path"));
        return o;
    }

    /**
     * Restaurants whose name or any food (name or tag) contains the keyword, ignoring case and
     * accents, nearest first. food_names lists the matching foods joined by '#'.
     */
    JsonObject searchKeyword(JsonObject body) {
        accounts.reader(Util.str(body, "tokenID"));
        String key = Util.fold(Util.str(Util.obj(body, "filter"), "keywords"));
        if (key.isEmpty()) throw ApiError.badRequest("filter.keywords is required");
        double[] p = point(body);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : data.all("restaurants")) {
            List<String> names = new ArrayList<>();
            for (JsonObject f : data.foodsOf(Util.integer(r, "id"))) {
                boolean match = Util.fold(Util.str(f, "name")).contains(key);
                for (JsonElement t : f.getAsJsonArray("tags")) match |= Util.fold(t.getAsString()).contains(key);
                if (match) names.add(Util.str(f, "name"));
            }
            if (!names.isEmpty() || Util.fold(Util.str(r, "name")).contains(key)) {
                JsonObject o = data.restaurantJson(r, distance(r, p));
                o.addProperty("food_names", String.join("#", names));
                found.add(o);
            }
        }
        found.sort(Comparator.comparingDouble(o -> Util.num(o, "distance")));
        JsonObject o = Util.ok("OK");
        o.add("data", Util.array(found));
        return o;
    }

    /** Restaurants of the region serving the cuisine, best rated first. */
    JsonObject searchCuisine(JsonObject body) {
        JsonObject loc = Util.obj(body, "location");
        String cuisine = Util.str(body, "keywords");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : data.all("restaurants")) {
            if (sameRegion(r, Util.str(loc, "country"), Util.str(loc, "region")) && hasCuisine(r, cuisine)) found.add(r);
        }
        found.sort(Comparator.comparingDouble(r -> -Util.num(r, "rating")));
        JsonArray list = new JsonArray();
        for (JsonObject r : found) list.add(data.restaurantJson(r, null));
        JsonObject o = Util.ok("OK");
        o.add("data", list);
        return o;
    }

    /** The restaurants of a comma list of ids (banner and deep-link targets), in that order. */
    JsonObject selected(String ids, String token) {
        accounts.reader(token);
        JsonArray list = new JsonArray();
        for (String id : ids.split(",")) {
            try {
                list.add(data.restaurantJson(data.restaurant(Integer.parseInt(id.trim())), null));
            } catch (NumberFormatException | ApiError e) {
                // an unknown id is left out
            }
        }
        JsonObject o = Util.ok("OK");
        o.add("data", list);
        return o;
    }

    /** RestaurantSettings under "data": default, restaurant_info, tax and promotion. */
    JsonObject settings(int restaurantId, String token) {
        accounts.reader(token);
        JsonObject r = data.restaurant(restaurantId);
        JsonObject def = Data.settings(r).deepCopy();
        def.addProperty("id", restaurantId);
        def.addProperty("restaurant_id", restaurantId);
        JsonObject promotion = data.promotionOf(restaurantId);
        def.addProperty("has_promotion", promotion != null ? 1 : 0);
        JsonObject settings = new JsonObject();
        settings.add("default", single(def));
        settings.add("restaurant_info", single(data.restaurantJson(r, null)));
        settings.add("tax", Util.array(data.taxesOf(restaurantId)));
        if (promotion != null) settings.add("promotion", Data.promotionJson(promotion));
        JsonObject o = Util.ok("OK");
        o.add("data", settings);
        return o;
    }

    private static JsonArray single(JsonObject item) {
        JsonArray a = new JsonArray();
        a.add(item);
        return a;
    }

    /** RestaurantMenu: the categories with their food counts and foods. */
    JsonObject menu(int restaurantId, String token) {
        accounts.reader(token);
        data.restaurant(restaurantId);
        JsonArray menus = new JsonArray();
        for (JsonObject c : data.categoriesOf(restaurantId)) {
            List<JsonObject> foods = foodsOfCategory(restaurantId, Util.integer(c, "category_id"));
            JsonObject m = new JsonObject();
            m.add("category_id", c.get("category_id"));
            m.add("category_name", c.get("category_name"));
            m.addProperty("food_count", foods.size());
            m.add("food_items", data.itemJson(foods));
            menus.add(m);
        }
        JsonObject o = Util.ok("OK");
        o.add("data", menus);
        return o;
    }

    private List<JsonObject> foodsOfCategory(int restaurantId, int categoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : data.foodsOf(restaurantId)) {
            if (Util.integer(f, "category_id") == categoryId) out.add(f);
        }
        return out;
    }

    /** One page (0-based) of a category's foods: MenuFoodData {"data":{"item":{foods,prices},"max_page"}}. */
    JsonObject menuFoods(int restaurantId, int categoryId, int page, String token) {
        accounts.reader(token);
        data.restaurant(restaurantId);
        return page(foodsOfCategory(restaurantId, categoryId), page);
    }

    /** One page of the restaurant's foods whose name or tag contains the keyword (case and accents ignored). */
    JsonObject searchFoods(String restaurantId, String keyword, int page, String token) {
        accounts.reader(token);
        int id;
        try {
            id = Integer.parseInt(restaurantId.trim());
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("restaurant_id must be a number");
        }
        data.restaurant(id);
        String key = Util.fold(keyword);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject f : data.foodsOf(id)) {
            boolean match = Util.fold(Util.str(f, "name")).contains(key);
            for (JsonElement t : f.getAsJsonArray("tags")) match |= Util.fold(t.getAsString()).contains(key);
            if (match) found.add(f);
        }
        return page(found, page);
    }

    private JsonObject page(List<JsonObject> foods, int page) {
        if (page < 0) throw ApiError.badRequest("page starts at 0");
        int from = Math.min(page * PAGE_SIZE, foods.size());
        JsonObject d = new JsonObject();
        d.add("item", data.itemJson(foods.subList(from, Math.min(from + PAGE_SIZE, foods.size()))));
        d.addProperty("max_page", (foods.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonObject o = Util.ok("OK");
        o.add("data", d);
        return o;
    }

    /** FoodDetails: one food with its prices and its restaurant's name and address. */
    JsonObject food(int foodId, String token) {
        accounts.reader(token);
        JsonObject f = data.food(foodId);
        if (f == null) throw ApiError.notFound("This food does not exist");
        JsonObject o = Util.ok("OK");
        o.add("data", data.foodWithRestaurant(f, null));
        return o;
    }

    /**
     * Current prices for a re-order: each requested food with "fprice" = today's unit price of its
     * size, 0 when the food or size is no longer sold. The requested name is echoed.
     */
    JsonObject prices(JsonObject body) {
        accounts.reader(Util.str(body, "tokenID"));
        JsonArray list = new JsonArray();
        for (JsonObject item : Util.list(body, "foods")) {
            JsonObject f = data.food(Util.integer(item, "id"));
            Double unit = f == null ? null : Data.unitPrice(f, Util.str(item, "size"));
            int quantity = Math.max(1, Util.integer(item, "quantity"));
            JsonObject o = new JsonObject();
            o.addProperty("id", Util.integer(item, "id"));
            o.addProperty("name", Util.str(item, "name"));
            o.addProperty("size", Util.str(item, "size"));
            o.addProperty("quantity", quantity);
            o.addProperty("notes", Util.str(item, "notes"));
            o.addProperty("fprice", unit == null ? 0 : unit);
            list.add(o);
        }
        JsonObject o = Util.ok("OK");
        o.add("data", list);
        return o;
    }
}
