/*
 * Builds the SQL text used by DatabaseHelper: CREATE TABLE statements chosen by an int code in
 * getSQL, and WHERE clauses joined from arrays of column names. Each clause has one ? placeholder
 * per column, to be paired with selection arguments given in the same order.
 */
package com.calmevex.common.resource.data.database;

import com.calmevex.common.resource.common.AppConstant;

public class SQLBuilder {
    public static final int SQL_CREATE_TRACKING_ORDER_TABLE = 1;
    public static final int SQL_CREATE_NOTIFICATION_TABLE = 2;
    private static final String TEXT_TYPE = " TEXT";
    private static final String NUMERIC_TYPE = " NUMERIC";
    private static final String COMMA_SEP = ",";
    private static final String INTEGER_TYPE = " INTEGER";

    /**
     * Maps a code to its statement; any code other than the two constants falls through the switch
     * and returns an empty string.
     */
    public static String getSQL(int sqlType) {
        String sql = "";
        switch (sqlType) {
            case SQL_CREATE_TRACKING_ORDER_TABLE:
                sql = buildCreateTrackingOrderTable();
                break;
            case SQL_CREATE_NOTIFICATION_TABLE:
                sql = buildCreateNotificationTable();
                break;
        }
        return sql;
    }

    private static String buildCreateTrackingOrderTable() {
        return "CREATE TABLE IF NOT EXISTS " + AppConstant.Table.TRACKING_ORDER.toString() + " (" +
                AppConstant.TrackingOrder.USER_ID.toString() + INTEGER_TYPE + COMMA_SEP +
                AppConstant.TrackingOrder.ORDER_ID.toString() + INTEGER_TYPE + COMMA_SEP +
                AppConstant.TrackingOrder.ORDER_DATA.toString() + TEXT_TYPE + COMMA_SEP +
                AppConstant.TrackingOrder.ORDER_RES_NAME.toString() + TEXT_TYPE + COMMA_SEP +
                AppConstant.TrackingOrder.ORDER_STATUS.toString() + INTEGER_TYPE + " )";
    }

    /**
     * NUMERIC is used for the id and the message date, and INTEGER for the status; the message
     * body is kept as TEXT.
     */
    private static String buildCreateNotificationTable() {
        return "CREATE TABLE IF NOT EXISTS " + AppConstant.Table.NOTIFICATION.toString() + " (" +
                AppConstant.Notifications.NOTIFICATION_ID.toString() + NUMERIC_TYPE + COMMA_SEP +
                AppConstant.Notifications.NOTIFICATION_DATA.toString() + TEXT_TYPE + COMMA_SEP +
                AppConstant.Notifications.NOTIFICATION_MESSAGE_DATE.toString() + NUMERIC_TYPE + COMMA_SEP +
                AppConstant.Notifications.NOTIFICATION_STATUS.toString() + INTEGER_TYPE + " )";

    }

    /**
     * Appends name=? for each field, with AND between entries but not after the last. Two fields a
     * and b give a=? AND b=?, one field gives a=?, and an empty array gives an empty string.
     */
    public static String createClauseWhereFieldEqualsValue(String [] fields) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            builder.append(fields[i]).append("=?");
            if (i != fields.length - 1) {
                builder.append(" AND ");
            }
        }

        return builder.toString();
    }

    /**
     * The order matters: a caller's selection arguments must give the order id first, then the
     * user id.
     */
    public static String[] trackingOrderWhereClause() {
        return new String[] {AppConstant.TrackingOrder.ORDER_ID.toString(), AppConstant.TrackingOrder.USER_ID.toString()};
    }

    public static String[] notificationMessageWhereClause() {
        return new String[] {AppConstant.Notifications.NOTIFICATION_ID.toString()};
    }

    public static String[] orderTrackingNotificationMessageWhereClause() {
        return new String[] {AppConstant.TrackingOrder.ORDER_ID.toString()};
    }
}
