/*
 * Holds app-wide constants: string keys for session storage and deep links in two enums whose
 * toString returns the key, plus fixed defaults such as a fallback app configuration in JSON form.
 */
package com.calmevex.common.resource.common;

public class Constant {
    /**
     * Each key comes from toString, so name() gives USER_CURRENT_LOCATION_LAT where toString gives
     * the lowercase key.
     */
    public enum SessionManager {
        USER_CURRENT_LOCATION_LAT("user_current_location_lat"),
        USER_CURRENT_LOCATION_LON("user_current_location_lon"),
        USER_CURRENT_LOCATION_ADDRESS("user_current_location_address"),
        USER_CURRENT_LOCATION_CITY("user_current_location_city"),
        USER_CURRENT_LOCATION_COUNTRY("user_current_location_country"),
        COUNTRY_UNIT("country_unit"),
        SEARCH_LOCATION_HISTORY("search_location_history"),
        FB_TOKEN("firebase_token"),
        SHIPPING_ADDRESS("shipping_address"),
        CART_FOOD("cart_food"),
        TOKEN_ID("token_id"),
        CART_COUNTER_POSITION_X("cart_counter_position_x"),
        CART_COUNTER_POSITION_Y("cart_counter_position_y"),
        SLEEP_TIME("sleep_time"),
        ORDER_NOTE("order_note"),
        AUTO_DETECT_LOCATION("auto_detect_location");

        private final String keyName;
        SessionManager(String name) {
            this.keyName = name;
        }

        @Override
        public String toString() {
            return this.keyName;
        }
    }

    public enum DeepLink {
        TARGET_URL("target_url"),
        TYPE("type"),
        VALUE("value");

        private final String keyName;
        DeepLink(String name) {
            this.keyName = name;
        }

        @Override
        public String toString() {
            return this.keyName;
        }
    }

    public static final String LOADING_LAYOUT = "LOADING_LAYOUT";
    public static final int DEFAULT_RADIUS = 100;
    public static final String LANGUAGE = "en";
    public static final String DEFAULT_PHOTO_URL = "http://menu-hub.example/upload/";
    /**
     * A single string holding two numbers separated by a comma, so a caller must split it before
     * parsing either value.
     */
    public static final String DEFAULT_LAT_LNG = "16,108";
    public static final String GOOGLE_SERVICE_API = "https://maps.googleapis.com/maps/api/";
    public static final String ANDROID = "android";
    public static final String TAG = "SHOPAPP";
    /**
     * The value contains literal double-quote characters at both ends, so comparisons and lengths
     * include them.
     */
    public static final String DEFAULT_FB_TOKEN = "\"FCM_TOKEN_PLACEHOLDER\"";
    public static final String DEFAULT_TOKEN_ID = "CALMEVEX";
    public static final String TOOLBAR = "Toolbar";
    public static final String USD = "USD";
    public static final String VND = "VND";
    /**
     * Kept as a String so the leading zero survives; as an int it would become 84.
     */
    public static final String COUNTRY_CODE_KEY = "084";
    public static final String ORDER_WAS_CANCELLED_BY_SYSTEM = "ORDER_WAS_CANCELLED_BY_SYSTEM";
    /**
     * JSON text whose photo_urls key equals AppConstant.AppConfig.PHOTO_URLS_KEY; its entries are
     * keyed by the strings 0, 1, 2 and 4, with no 3. Both update_type fields are 2, which
     * AppUpdateType.fromInt maps to NO_UPDATE.
     */
    public static final String DEFAULT_APP_CONFIG = "{\n" +
            "  \"service_end_point\": \"http://apis.menu-host.example/\",\n" +
            "  \"service_secured_end_point\": \"https://apis.menu-host.example/\",\n" +
            "  \"photo_urls\": {\n" +
            "    \"0\": \"http://menu-host.example/upload/\",\n" +
            "    \"1\": \"http://menu-host.example/upload/\",\n" +
            "    \"2\": \"http://menu-host.example/upload/\",\n" +
            "    \"4\": \"http://menu-host.example/upload/\"\n" +
            "  },\n" +
            "  \"app_versions\": {\n" +
            "    \"android_version\": \"1.1.1\",\n" +
            "    \"android_version_desc\": \"Fix bugs\",\n" +
            "    \"ios_version_update_type\": 2,\n" +
            "    \"android_version_update_type\": 2\n" +
            "  },\n" +
            "  \"user_profile_url\": \"http://menu-host.example/user_profile/\",\n" +
            "  \"ads_banner_url\": \"http://menu-host.example/upload/notification_imgs/\",\n" +
            "  \"ads_suggestion_cuisines\": \"http://menu-host.example/upload/\",\n" +
            "  \"protocol\": \"FIREBASE\"\n" +
            "}";
    public static final String EMPTY = "";
    /**
     * Pattern with two-digit day, abbreviated month name, four-digit year and 24-hour time; the
     * month text depends on the formatter's locale.
     */
    public static final String DELIVERY_TIME_FORMAT = "dd MMM yyyy, HH:mm";
    /**
     * Includes the parentheses and a trailing space, so it can be prepended directly to a number.
     */
    public static final String DEFAULT_DIAL_CODE = "(+84) ";
    public static final String DEFAULT_LANG_TAG = "en-US";

}
