/*
 * Groups the string keys used for app config, messages, orders, notifications and table names into
 * nested enums. Every enum stores its key and returns it from toString, so string concatenation or
 * String.valueOf yields the key, while name() still yields the constant name, for example
 * ORDER_ID_KEY rather than order_id. Several keys repeat across enums, such as order_id, message
 * and notification_data, so constants from different enums can produce equal strings.
 */
package com.calmevex.common.resource.common;

public class AppConstant {
    public enum AppConfig {
        PHOTO_URLS_KEY("photo_urls"),
        APP_SETTINGS_KEY("app_settings");
        /**
         * Because valueOf matches constant names, looking up an enum by a key such as photo_urls
         * throws IllegalArgumentException; a reverse lookup has to compare toString values.
         */
        private final String keyName;
        AppConfig(String name){
            this.keyName = name;
        }

        @Override
        public String toString() {
            return keyName;
        }
    }

    public enum Message {
        MSG_KEY("msg"),
        /**
         * Maps to message_title, the same string as CommonNotifications.MESSAGE_TITLE.
         */
        MSG_TITTLE("message_title"),
        MSG_MESSAGE("message"),
        MSG_ACTION("actions");
        private final String keyName;
        Message(String name) {
           this.keyName = name;
        }
        @Override
        public String toString() {
            return keyName;
        }
    }

    public enum Order {
        ORDER_ID_KEY("order_id"),
        USER_ID_KEY("user_id"),
        ORDER_NUMBER_KEY("order_num"),
        ORDER_RESTAURANT_NAME("restaurant_name"),
        STATUS_KEY("status"),
        /**
         * The stored keys are rejected_note and return_note, which differ in form from the
         * constant names; callers get the key strings, not the names.
         */
        REJECT_NOTE_KEY("rejected_note"),
        RETURNED_NOTE_KEY("return_note");

        private final String keyName;

        Order(String name) {
            this.keyName = name;
        }

        @Override
        public String toString() {
            return this.keyName;
        }
    }

    public enum  CommonNotifications {
        /**
         * This entry is a table name mixed in with the column-style keys that follow, so iterating
         * values() yields it alongside them.
         */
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
        CommonNotifications(String name) {
            this.keyName = name;
        }

        @Override
        public String toString() {
            return this.keyName;
        }
    }

    public enum MessageOrder {
        /**
         * As in CommonNotifications, the first entry is a table name and the rest are keys;
         * values() returns all seventeen together.
         */
        NOTIFICATION_TABLE_NAME("notifications"),
        USER_ID("user_id"),
        ORDER_ID("order_id"),
        MSG_KEY("msg"),
        MESSAGE_TYPE("message_type"),
        MESSAGE("message"),
        SAVE_CONTENT("save_content"),
        MESSAGE_DATE("message_date"),
        STATUS("status"),
        IN_CHARGE_USER("incharge_user"),
        FIRST_NAME("firstname"),
        LAST_NAME("lastname"),
        FULL_NAME("fullname"),
        EMAIL("email"),
        PHONE_NUMBER("phone_number"),
        PHOTO("photo"),
        NOTIFICATION_TYPE("notification_type");
        private final String keyName;

        MessageOrder(String name) {
            this.keyName = name;
        }

        @Override
        public String toString() {
            return this.keyName;
        }
    }

    public enum Notifications {
        /**
         * Unlike the other keys this one is uppercase, and String comparisons are case sensitive,
         * so a lowercase type does not match it.
         */
        TYPE_KEY("TYPE"),
        NOTIFICATION_ID("notification_id"),
        NOTIFICATION_DATA("notification_data"),
        NOTIFICATION_MESSAGE_DATE("notification_message_date"),
        NOTIFICATION_STATUS("notification_status");
        private final String keyName;
        Notifications(String name) {
            this.keyName = name;
        }
        @Override
        public String toString() {
            return this.keyName;
        }
    }

    public enum TrackingOrder {
        ORDER_ID("order_id"),
        USER_ID("user_id"),
        ORDER_DATA("order_data"),
        ORDER_RES_NAME("order_res_name"),
        ORDER_STATUS("order_status");

        private final String keyName;

        TrackingOrder(String name) {
            this.keyName = name;
        }

        @Override
        public String toString() {
            return this.keyName;
        }
    }

    public enum Table {
        /**
         * These values are capitalized words, not snake_case like the other keys.
         */
        TRACKING_ORDER("TrackingOrder"),
        NOTIFICATION("Notification");
        private final String keyName;
        Table(String name) {
            this.keyName = name;
        }

        @Override
        public String toString() {
            return this.keyName;
        }
    }

    public enum Common {
        /**
         * NOTIFICATION_DATA and NOTIFICATION_STATUS here return the same strings as the entries of
         * the same names in Notifications.
         */
        USER_DATA("user_data"),
        NOTIFICATION_DATA("notification_data"),
        NOTIFICATION_STATUS("notification_status");
        private final String keyName;
        Common(String name) {
            this.keyName = name;
        }

        @Override
        public String toString() {
            return this.keyName;
        }
    }
}
