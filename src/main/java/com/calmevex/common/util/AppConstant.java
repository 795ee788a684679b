/*
 * Groups string keys into nested enums, one per area such as app versions, orders, restaurants,
 * users, foods and notifications. Each constant carries a single string fixed when the constant is
 * built. Each enum's toString returns that string, so passing a constant where a String is built,
 * through concatenation or String.valueOf, yields the key rather than the constant's name. No
 * constant holds other state, so the enums share nothing and need no call order. Several strings
 * repeat under different constants, both across enums and within one enum.
 */
package com.calmevex.common.util;

/**
 * Declares no fields or methods of its own and only serves as the namespace for the nested enums.
 */
public class AppConstant {

    /**
     * The constant name and the key differ: ANDROID_VERSION_KEY.name() is "ANDROID_VERSION_KEY"
     * while its toString() is "android_version".
     */
    public enum AppVersions {
        APP_VERSIONS_KEY("app_versions"),
        ANDROID_VERSION_KEY("android_version"),
        ANDROID_VERSION_UPDATE_TYPE_KEY("android_version_update_type"),
        ANDROID_VERSION_DESC_KEY("android_version_desc");

        /**
         * Final and set once by the constructor, so a constant's key cannot change after the enum
         * is initialized.
         */
        private final String keyName;

        /**
         * Enum constructors are implicitly private, so only the constant list above calls this,
         * once per constant.
         */
        AppVersions(String keyName) {
            this.keyName = keyName;
        }

        /**
         * This replaces Enum's default toString, which returns name(). name() is final and still
         * returns the identifier, and valueOf matches the identifier, not the key. For example,
         * AppVersions.valueOf("app_versions") throws IllegalArgumentException while
         * AppVersions.valueOf("APP_VERSIONS_KEY") succeeds.
         */
        @Override
        public String toString() { return keyName; }
    }

    /**
     * Key names for configuration entries; USER_PROFILE_URL, ADS_BANNER_URL and
     * ADS_SUGGESTION_CUISINES lack the _KEY suffix but build and print their strings the same way
     * as the rest.
     */
    public enum AppConfig {
        SERVICE_END_POINT_KEY("service_end_point"),
        SERVICE_SECURED_END_POINT_KEY("service_secured_end_point"),
        PHOTO_URLS_KEY("photo_urls"),
        USER_PROFILE_URL("user_profile_url"),
        APP_SETTINGS_KEY("app_settings"),
        RESTAURANT_SETTINGS_KEY("restaurant_settings"),
        BUILD_MENU_KEY("build_menu"),
        ADS_BANNER_URL("ads_banner_url"),
        ADS_SUGGESTION_CUISINES("ads_suggestion_cuisines"),
        CURRENT_CART_KEY("current_cart");

        private final String keyName;

        AppConfig(String keyName) {
            this.keyName = keyName;
        }

        @Override
        public String toString() { return keyName; }
    }

    /**
     * ORDER_ID_KEY and AMOUNT_KEY yield the same strings as OrderServices.ORDER_ID_KEY and
     * AMOUNT_KEY, so code that sees only toString() output cannot tell which enum a key came from.
     */
    public enum OrderTax {
        TAX_ID_KEY("tax_id"),
        ORDER_ID_KEY("order_id"),
        TAX_NAME_KEY("tax_name"),
        AMOUNT_KEY("amount");

        private final String keyName;

        OrderTax(String keyName) {
            this.keyName = keyName;
        }

        @Override
        public String toString() { return keyName; }
    }

    /**
     * TYPE_KEY yields upper-case "TYPE" while the others are lower-case; the string comes back
     * exactly as written, so an exact-match lookup such as String.equals or Map.get with "type"
     * does not match it.
     */
    public enum Message {
        TYPE_KEY("TYPE"),
        MSG_KEY("msg"),

        /**
         * MSG_TITTLE, MSG_MESSAGE and MSG_ACTION yield the same strings as
         * CommonNotifications.MESSAGE_TITLE, MESSAGE and ACTIONS.
         */
        MSG_TITTLE("message_title"),
        MSG_MESSAGE("message"),
        MSG_ACTION("actions"),
        ORDER_KEY("order");

        private final String keyName;

        Message(String keyName) {
            this.keyName = keyName;
        }

        @Override
        public String toString() { return keyName; }
    }

    /**
     * Two keys; like every enum here, each string is passed to its own constructor call and
     * returned unchanged by toString.
     */
    public enum Feedback {
        SUBJECT_KEY("subject"),
        CONTENT_KEY("content");

        private final String keyName;

        Feedback(String keyName) {
            this.keyName = keyName;
        }

        @Override
        public String toString() { return keyName; }
    }

    /**
     * Mirrors the OrderTax layout with service_id and service_name in place of tax_id and
     * tax_name, while order_id and amount are the same strings.
     */
    public enum OrderServices {
        SERVICE_ID_KEY("service_id"),
        ORDER_ID_KEY("order_id"),
        SERVICE_NAME_KEY("service_name"),
        AMOUNT_KEY("amount");

        private final String keyName;

        OrderServices(String keyName) {
            this.keyName = keyName;
        }

        @Override
        public String toString() { return keyName; }
    }

    /**
     * QUANTITY_KEY and FOOD_QTY_KEY both yield "qty". They are distinct constants under ==, equals
     * and in an EnumMap, but a map keyed by toString() strings sees one key, so a put through one
     * replaces a value put through the other.
     */
    public enum OrderItems {
        ID_KEY("id"),
        ORDER_ID_KEY("order_id"),
        ORDER_ITEM_ID_KEY("order_item_id"),
        FOOD_ID_KEY("food_id"),
        FOOD_NAME_KEY("food_name"),
        QUANTITY_KEY("qty"),
        PRICE_KEY("price"),
        FOOD_QTY_KEY("qty"),
        UNIT_PRICE_KEY("unit_price"),
        COST_KEY("cost"),
        NOTES_KEY("notes"),
        STATUS_KEY("status"),
        SIZE_KEY("size"),
        TV_STATUS_KEY("tv_status"),
        LAST_UPDATE_KEY("last_update"),
        CANCELED_NOTE_KEY("canceled_note"),
        NOTE_KEY("note"),
        /**
         * The string is "rejected_note", the same as Order.REJECT_NOTE_KEY and
         * Foods.REJECTED_NOTE, while RETURN_NOTE_KEY below matches Order.RETURNED_NOTE_KEY.
         */
        REJECT_NOTE_KEY("rejected_note"),
        RETURN_NOTE_KEY("return_note"),
        FOOD_PHOTO_KEY("food_photo");

        private final String keyName;
        OrderItems(String keyName) {
            this.keyName = keyName;
        }

        @Override
        public String toString() { return keyName; }
    }

    /**
     * Key strings often differ from the constant names: DATETIME_ORDER_KEY gives "time",
     * REQUEST_TYPE_KEY gives "type" and ORDER_ITEM_KEY gives "order_items".
     */
    public enum Order {
        ORDER_ID_KEY("order_id"),
        ORDER_NUMBER_KEY("order_num"),
        AMOUNT_KEY("amount"),
        SERVICE_AMOUNT_KEY("service_amount"),
        TAX_AMOUNT_KEY("tax_amount"),
        TOTAL_AMOUNT_KEY("total_amount"),
        USER_ID_KEY("user_id"),
        DATETIME_ORDER_KEY("time"),
        STATUS_KEY("status"),
        TABLE_ID_KEY("table_id"),
        TABLE_KEY("table"),
        TABLE_NAME_KEY("table_name"),
        COST_KEY("cost"),
        ORDER_ITEM_KEY("order_items"),
        REQUEST_TYPE_KEY("type"),
        /**
         * Capitalized "Promotion", identical to Discount.DIS_PROMO; exact-match comparisons with
         * "promotion" do not match it.
         */
        PROMOTION("Promotion"),
        TAX_OPTION("tax_options"),
        SERVICE_OPTION ("service_options"),
        REJECT_NOTE_KEY("rejected_note"),
        RETURNED_NOTE_KEY("return_note");

        private final String keyName;

        Order(String keyName) {
            this.keyName = keyName;
        }

        @Override
        public String toString() { return keyName; }
    }

    /**
     * CATEGORY_TABLE_NAME yields "category", the same string as CategoriesFood.CATEGORY_KEY, and
     * CATEGORY_ACTIVE yields "active", the same as Foods.FOOD_ACTIVE.
     */
    public enum Category {
        CATEGORY_TABLE_NAME("category"),
        CATEGORY_ID("category_id"),
        CATEGORY_NAME("category_name"),
        CATEGORY_ACTIVE("active"),
        CATEGORY_OWNER("owner"),
        CATEGORY_RESTAURANT_ID("restaurant_id"),
        CATEGORY_FOOD_COUNT("food_count");

        private final String keyName;
        Category(String keyName) {
            this.keyName = keyName;
        }

        @Override
        public String toString() { return keyName; }
    }

    /**
     * SHIPPER_ID yields "user_id", not a shipper-specific string, so it matches the user_id keys
     * in Order, OrderCreateOwner and MessageOrder.
     */
    public enum Shipper {
        SHIPPER_NAME("shipper_name"),
        SHIPPER_ID("user_id"),
        MANAGER_NAME("manager_name");

        private final String keyName;

        Shipper(String keyName) { this.keyName = keyName; }

        @Override
        public String toString() { return keyName; }
    }

    /**
     * ORDER_CREATE_OWNER_TABLE_NAME holds a different kind of string from the two column-style
     * keys, but all three are built and printed the same way.
     */
    public enum OrderCreateOwner {
        ORDER_CREATE_OWNER_TABLE_NAME("order_create_owner"),
        USER_ID_KEY("user_id"),
        ORDER_ID_KEY("order_id");

        private final String keyName;

        OrderCreateOwner(String keyName) { this.keyName = keyName; }

        @Override
        public String toString() { return keyName; }
    }

    /**
     * Shares message_type, message_title, message, message_date, save_content, status, photo and
     * notification_type with MessageOrder; the strings are identical, but the constants of the two
     * enums are not interchangeable where the enum type itself is expected.
     */
    public enum CommonNotifications {
        COMMON_NOTIFICATION_TABLE_NAME("common_notifications"),
        MESSAGE_TYPE("message_type"),
        MESSAGE_TITLE("message_title"),
        MESSAGE("message"),
        MESSAGE_DATE("message_date"),
        PRIORITY("priority"),
        IS_SENSITIVE("is_sensitive"),
        SAVE_CONTENT("save_content"),
        ACTIONS("actions"),
        STATUS("status"),
        PHOTO("photo"),
        NOTIFICATION_TYPE("notification_type");

        private final String keyName;

        CommonNotifications(String keyName) { this.keyName = keyName; }

        @Override
        public String toString() { return keyName; }
    }

    /**
     * Adds user, order and in-charge-person keys to the notification fields shared with
     * CommonNotifications; FIRST_NAME and LAST_NAME give "firstname" and "lastname", the same
     * strings as User.FIRST_NAME_KEY and LAST_NAME_KEY.
     */
    public enum MessageOrder {
        NOTIFICATION_TABLE_NAME("notifications"),
        USER_ID("user_id"),
        ORDER_ID("order_id"),
        MSG_KEY("msg"),
        MESSAGE_TYPE("message_type"),                           //identity type of notification (Text, Order,...)
        MESSAGE_TITLE("message_title"),                         // Title to display
        MESSAGE("message"),                                     // message
        SAVE_CONTENT("save_content"),
        MESSAGE_DATE("message_date"),                           // time stamp for message
        STATUS("status"),                                       // status for action on the app (seen, clicked,..)
        ORDER_KEY("order"),                                     // order info include order_id & order_num
        IN_CHARGE_USER("incharge_user"),                        // Information for handle this order
        FIRST_NAME("firstname"),                                // first name of in-char-user
        LAST_NAME("lastname"),                                  // last name of in-char-user
        FULL_NAME("fullname"),                                  // full name of in-char-user
        EMAIL("email"),                                         // email address of in-char-user
        PHONE_NUMBER("phone_number"),                           // phone number of in-char-user
        PHOTO("photo"),                                         // Photo of in-char-user
        NOTIFICATION_TYPE("notification_type");


        private final String keyName;

        MessageOrder(String keyName) { this.keyName = keyName; }

        @Override
        public String toString() { return keyName; }
    }

    /**
     * Both strings equal Message.TYPE_KEY and Message.MSG_KEY, including the upper-case "TYPE".
     */
    public enum Notifications {
        TYPE_KEY("TYPE"),
        MSG_KEY("msg");

        private final String keyName;

        /**
         * The indentation differs here, but the constructor and toString behave exactly as in the
         * other enums.
         */
        Notifications(String keyName) {
          this.keyName = keyName;
        }

        @Override
        public String toString() {
          return keyName;
        }
    }

    /**
     * ORDER_SERVICES_TABLE_NAME yields "order_services", while Common.ORDER_SERVICES_KEY yields
     * "order_service"; the one-letter difference means the two are not interchangeable in string
     * comparisons.
     */
    public enum Histories {
        HISTORIES_TABLE_NAME("histories"),
        ORDER_ITEMS_TABLE_NAME("order_items"),
        ORDER_SERVICES_TABLE_NAME("order_services"),
        ORDER_TAX_TABLE_NAME("order_tax");

        private final String keyName;

        Histories(String keyName) {
            this.keyName = keyName;
        }

        @Override
        public String toString() { return keyName; }
    }

    /**
     * DEFAULT_ID_KEY, TAX_ID_KEY and SERVICE_ID_KEY all yield "id", and RESTAURANT_STATUS_KEY and
     * TABLE_STATUS both yield "status"; through toString each pair collapses to one string key.
     */
    public enum Restaurant {
        RESTAURANTS_KEY("restaurants"),
        RESTAURANT_KEY("restaurant"),
        RESTAURANT_ID_KEY("restaurant_id"),
        RESTAURANT_NAME_KEY("restaurant_name"),
        RESTAURANT_NAME_POS_PRINTER_KEY("restaurant_name_pos_printer"),
        RESTAURANT_OWNER_KEY("owner"),
        RESTAURANT_STATUS_KEY("status"),
        RESTAURANT_CHAIN_ID_KEY("chain_id"),
        RESTAURANT_CHAINS_ID_KEY("chains_id"),
        RESTAURANT_LAT_KEY("lat"),
        RESTAURANT_LNG_KEY("lng"),
        RESTAURANT_WIFI_KEY("wifi"),
        RESTAURANT_ADDRESS1_KEY("address_1"),
        RESTAURANT_ADDRESS2_KEY("address_2"),
        ADDRESS_POS_PRINTER_KEY("address_pos_printer"),
        RESTAURANT_CITY_KEY("city"),
        RESTAURANT_COUNTRY_KEY("country"),
        RESTAURANT_ZIP_KEY("zip"),
        RESTAURANT_PHONE_KEY("phone"),
        RESTAURANT_TAGS_KEY("tags"),
        RESTAURANT_PHOTOS_KEY("photos"),
        /**
         * Capitalized "Restaurant", unlike the lower-case keys around it.
         */
        RESTAURANT_TABLE_NAME("Restaurant"),
        RESTAURANT_SETTING_KEY("setting"),
        RESTAURANT_FOOD_COUNT_KEY("food_count"),
        RESTAURANT_IS_READY_KEY("is_ready"),
        RESTAURANT_DEFAULT_KEY("defautl"),
        RESTAURANT_INFO_KEY("restaurant_info"),
        RESTAURANT_TAX_KEY("tax"),
        RESTAURANT_SERVICE_KEY("service"),
        DEFAULT_ID_KEY("id"),
        ALLOW_PUBLISH_MENU_KEY("allow_public_menu"),
        ALLOW_WIFI_MENU_KEY("allow_wifi_menu"),
        ALLOW_CODE_MENU_KEY("allow_code_menu"),
        MENU_ACCESS_CODE_KEY("menu_access_code"),
        CURRENCY_TYPE_KEY("currency_type"),
        /**
         * WIFI_KEY yields "wifi_key", which differs from RESTAURANT_WIFI_KEY's "wifi".
         */
        WIFI_KEY("wifi_key"),
        ALLOW_STAFF_CHECKOUT("allow_staff_checkout"),
        LANG_TAG("lang_tag"),
        TAX_ID_KEY("id"),
        TAX_NAME_KEY("tax_name"),
        TAX_TYPE_KEY("tax_type"),
        TAX_VALUE_KEY("tax_value"),
        SERVICE_ID_KEY("id"),
        SERVICE_NAME_KEY("service_name"),
        SERVICE_TYPE_KEY("service_type"),
        SERVICE_VALUE_KEY("service_value"),
        SERVICE_IS_TAXED_KEY("is_taxed"),
        /**
         * TABLE yields the plural "tables", while TABLE_ID and TABLE_NAME match the table_id and
         * table_name keys in Order.
         */
        TABLE("tables"),
        TABLE_ID("table_id"),
        TABLE_NAME("table_name"),
        SEATS("seats"),
        TABLE_STATUS("status"),
        ACCESS_MODIFIER_KEY("access_modifier"),
        ALLOW_TAX_SERVICE_SETTING("allow_tax_service_setting"),
        HAS_PROMOTION("has_promotion");

        private final String keyName;

        Restaurant(String keyName) {
            this.keyName = keyName;
        }

        @Override
        public String toString() { return keyName; }
    }

    /**
     * USER_ID_KEY yields the bare "id". PWD_KEY and PASSWORD_KEY are separate strings, "pwd" and
     * "password", so they do not match each other.
     */
    public enum User {
        USER_ID_KEY("id"),
        EMAIL_KEY("email"),
        PWD_KEY("pwd"),
        PASSWORD_KEY("password"),
        FIRST_NAME_KEY("firstname"),
        LAST_NAME_KEY("lastname"),
        PHOTO("photo"),
        ADDRESS1("address1"),
        ADDRESS2("address2"),
        CITY("city"),
        COUNTRY("country"),
        POSTAL_CODE("postal"),
        IS_RESTAURANT_OWNER("is_restaurant_owner"),
        PHONE("phone_number"),
        BIRTHDAY("birthday"),
        USER_TYPE("user_type"),
        MSG_KEY("message_key"),
        /**
         * Mixed-case "tokenID", identical to Common.TOKEN_ID_KEY.
         */
        TOKEN_ID_KEY("tokenID"),
        RETAURANT_ID("restaurant_id"),
        IS_VERIFIED("is_verified");

        private final String keyName;

        User(String keyName) {
            this.keyName = keyName;
        }

        @Override
        public String toString() { return keyName; }
    }

    /**
     * CATEGORY_ID_KEY and CATEGORY_NAME_KEY yield the same strings as Category.CATEGORY_ID and
     * CATEGORY_NAME, and FOOD_COUNT_KEY matches Category.CATEGORY_FOOD_COUNT and
     * Restaurant.RESTAURANT_FOOD_COUNT_KEY.
     */
    public enum CategoriesFood {
        CATEGORIES_KEY("categories"),
        CATEGORY_KEY("category"),
        CATEGORY_ID_KEY("category_id"),
        CATEGORY_NAME_KEY("category_name"),
        FOOD_COUNT_KEY("food_count"),
        FOOD_FAVOR_ID("food_favor_id");

        private final String keyName;

        CategoriesFood(String keyName) {
            this.keyName = keyName;
        }

        @Override
        public String toString() { return keyName; }
    }

    /**
     * From/to pairs: the *_NAME_KEY constants give from_table_name and to_table_name, and the
     * other two give from_table and to_table.
     */
    public enum Table {
        FROM_TABLE_NAME_KEY("from_table_name"),
        TO_TABLE_NAME_KEY("to_table_name"),
        FROM_TABLE_KEY("from_table"),
        TO_TABLE_KEY("to_table");

        private final String keyName;

        Table(String keyName) {
            this.keyName = keyName;
        }

        @Override
        public String toString() { return keyName; }
    }

    /**
     * A separate enum from Order despite the similar name; only ORDER_ID_KEY and STATUS_KEY
     * overlap with it in string value, and ID_KEY yields the bare "id".
     */
    public enum Orders {
        ORDER_ID_KEY("order_id"),
        IS_PRE_ORDER_KEY("is_pre_order"),
        ID_KEY("id"),
        STATUS_KEY("status");

        private final String keyName;

        Orders(String keyName) {
            this.keyName = keyName;
        }

        @Override
        public String toString() { return keyName; }
    }

    /**
     * Keys for offline order handling; ORDERS_KEY yields "orders", the same string as
     * HistoryOrder.ORDERS_KEY and Common.ORDERS_KEY.
     */
    public enum OfflineOrder {
        OFFLINE_ORDER_STORE_KEY("offline_order_store"),
        OFFLINE_ORDER_KEY("offline_order"),
        ORDER_ID_KEY("order_id"),
        CHECKOUT_TIME_KEY("checkout_time"),
        ORDERS_KEY("orders"),
        ERROR_ORDERS_KEY("error_orders"),
        OFFLINE_ORDER_ID_KEY("offline_order_id"),
        SUCCESS_ORDERS_KEY("success_orders");

        private final String keyName;

        OfflineOrder(String keyName) {
            this.keyName = keyName;
        }

        @Override
        public String toString() { return keyName; }
    }

    /**
     * Two keys; STATUS_KEY is one more constant whose string is "status".
     */
    public enum Reservation {
        RESERVATION_ID_KEY("reservation_id"),
        STATUS_KEY("status");

        private final String keyName;

        Reservation(String keyName) {
            this.keyName = keyName;
        }

        @Override
        public String toString() { return keyName; }
    }

    /**
     * UNIQUE_DATE_KEY yields "unique_date"; the other two keys follow the same pattern as in
     * OfflineOrder.
     */
    public enum HistoryOrder {
        HISTORY_ORDER_KEY("history_order"),
        UNIQUE_DATE_KEY("unique_date"),
        ORDERS_KEY("orders");

        private final String keyName;

        HistoryOrder(String keyName) {
            this.keyName = keyName;
        }

        @Override
        public String toString() { return keyName; }
    }

    /**
     * A single constant; the enum still needs its own field, constructor and toString because Java
     * enums cannot inherit these from a shared base class.
     */
    public enum ActiveOrder {
        ACTIVE_ORDER_KEY("active_order");

        private final String keyName;

        ActiveOrder(String keyName) {
            this.keyName = keyName;
        }

        @Override
        public String toString() {
            return keyName;
        }
    }

    /**
     * Several pairs yield the same string: FOOD and FOOD_KEY give "food", FOODS and FOODS_KEY give
     * "foods", FOOD_NAME_KEY and NAME_KEY give "food_name", FOOD_PRICE_KEY and SPC_PRICE give
     * "price", and FOOD_NOTES_KEY and SPC_NOTES give "notes". Through toString, each pair is one
     * key.
     */
    public enum Foods {
        FOOD("food"),
        FOODS("foods"),
        FTS_FOOD_TABLE("food_search"),
        FOOD_TABLE("food_table"),
        FOOD_ID_KEY("food_id"),
        FAKE_ID_KEY("fake_id"),
        FOOD_NAME_KEY("food_name"),
        NAME_KEY("food_name"),
        FOOD_NAME_POS_PRINTER_KEY("food_name_pos_printer"),
        FOOD_DESCRIPTION_KEY("food_description"),
        FOOD_PRICES_KEY("prices"),
        FOOD_PRICE_KEY("price"),
        FOOD_QTY_KEY("qty"),
        FOOD_QUANTITY_KEY("quantity"),
        FOOD_PHOTO_KEY("food_photo"),
        FOODS_KEY("foods"),
        FOOD_KEY("food"),
        /**
         * FOOD_PRICE yields "food_price", which is distinct from FOOD_PRICE_KEY's "price" and
         * FOOD_PRICES_KEY's "prices".
         */
        FOOD_PRICE("food_price"),
        FOOD_LANDSCAPE_PHOTO("food_landscape_photo"),
        FOOD_ACTIVE("active"),
        FOOD_ORDER_COUNT("order_count"),
        HOME_KEY("home"),
        FOOD_NOTES_KEY("notes"),
        LIKED_KEY("liked"),
        /**
         * Mixed-case "postLike", unlike LIKED_KEY's "liked" just above it.
         */
        LIKE_KEY("postLike"),
        COMMENT_COUNT_KEY("comment_count"),
        FOOD_ITEMS_KEY("food_items"),
        FOOD_SIZE_KEY("size"),
        RATED_KEY("rated"),
        TOP_RATED_KEY("top_rated"),
        VALUE_KEY("value"),
        PROMOTION_KEY("promotioned"),
        FEATURED_KEY("featured"),
        FEATURE_KEY("feature"),
        NEW_FOOD_KEY("new_foods"),
        POINTS_KEY("points"),
        PHOTOS("photos"),
        FOOD_PHOTO_URL_KEY("food_photo_url"),
        PHOTO_PROCESSED_KEY("photo_proccessed"),
        FOOD_CATEGORY_KEY("food_category"),
        FOOD_CATEGORY_NAME_KEY("food_category_name"),
        SPC_DESCRIPTION("description"),
        SPC_PRICE("price"),
        SPC_NOTES("notes"),
        /**
         * CANCELLED_NOTE yields "canceled_note", the same string as OrderItems.CANCELED_NOTE_KEY.
         */
        CANCELLED_NOTE("canceled_note"),
        REJECTED_NOTE("rejected_note");

        private final String keyName;

        Foods(String keyName) {
            this.keyName = keyName;
        }

        @Override
        public String toString() { return keyName; }
    }

    /**
     * HS_TABLE yields "search_history", while HS_FOOD_NAME reuses "food_name" from Foods and
     * OrderItems.
     */
    public enum History {
        HS_FOOD_NAME("food_name"),
        HS_SEARCH_COUNT("search_count"),
        HS_TABLE("search_history");

        private final String keyName;

        History(String keyName) {
            this.keyName = keyName;
        }

        @Override
        public String toString() { return keyName; }
    }

    /**
     * DIS_AMOUNT yields "amount", shared with OrderTax, OrderServices and Order. DIS_PROMO yields
     * capitalized "Promotion", the same as Order.PROMOTION.
     */
    public enum Discount {
        AMT_TYPE("amt_type"),
        DIS_AMOUNT("amount"),
        DIS_CODE("code"),
        DIS_NAME("promotion_name"),
        DIS_PROMO("Promotion");

        private final String keyName;

        Discount(String keyName) {
            this.keyName = keyName;
        }

        @Override
        public String toString() { return keyName; }
    }

    /**
     * Keys used across areas; ORDER_SERVICES_KEY yields singular "order_service", and
     * OFFLINE_VERSION yields the bare "version".
     */
    public enum Common {
        DATA_KEY("data"),
        ORDERS_KEY("orders"),
        ORDER_KEY("order"),
        ORDER_ITEMS_KEY("order_items"),
        ORDER_SERVICES_KEY("order_service"),
        ORDER_TAX_KEY("order_tax"),
        MESSAGE_KEY("message"),
        RESULT_KEY("result"),
        TOKEN_ID_KEY("tokenID"),
        NUM_OF_PAGE_KEY("num_of_page"),
        OFFLINE_VERSION("version"),
        MENU("menu"),
        CART("cart"),
        OPTION("option"),
        IS_SHOW_PROGRESS("is_show_progress"),
        RECEIVER_NOTIFICATION_KEY("receiver_notification"),
        CART_NOTIFICATION_KEY("cart_notification"),
        CHECKOUT_INFO_KEY("checkout_info"),
        SHIPPING_ADDRESS_KEY("shipping_address"),
        CART_VALUE_KEY("cart_value"),
        CHANGE_SHIPPING_ADDRESS_KEY("change_address_notify"),
        FORWARD_TYPE("forward_type"),
        FORWARD_TYPE_VALUE("forward_type_value"),
        COMMENT_NOTIFY_KEY("comment_notify_key");

        private final String keyName;

        /**
         * Same pattern as every enum here: the constructor stores the key, and toString below
         * returns it unchanged.
         */
        Common(String keyName) {
            this.keyName = keyName;
        }

        /**
         * Returns the stored key, so Common.DATA_KEY + "" evaluates to "data", while
         * Common.DATA_KEY.name() still returns "DATA_KEY".
         */
        @Override
        public String toString() { return keyName; }
    }
}
