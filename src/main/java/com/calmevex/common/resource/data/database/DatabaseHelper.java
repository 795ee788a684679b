/*
 * Stores tracking-order and notification messages in a local SQLite database through one shared
 * helper returned by getInstance. Table layouts come from SQLBuilder: onCreate drops and recreates
 * both tables, while onUpgrade and onDowngrade only add a table that is missing. The insert
 * methods write a message's key fields as columns plus a text copy of the whole object from
 * Utils.toString. The update methods change only the status column of rows matched by id, and the
 * two readers return at most ten rows each. SQLite errors are printed and swallowed, so callers
 * get an empty or partial list, -1, or nothing.
 */
package com.calmevex.common.resource.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.calmevex.common.model.xmpp.NotificationMessage;
import com.calmevex.common.model.xmpp.TrackingOrderMessage;
import com.calmevex.common.resource.common.AppConstant;
import com.calmevex.common.util.StringUtil;
import com.calmevex.common.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static DatabaseHelper instance;

    public static final String DATABASE_NAME = "RedSavina.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on an existing database; lowering it
     * calls onDowngrade.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * Synchronized so that two first calls at the same moment cannot build two helpers; the
     * Context from the first call is the one kept.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // DROP before CREATE leaves each table empty and in the SQLBuilder layout, whatever
        // existed under that name before.
        db.execSQL("DROP TABLE IF EXISTS " + AppConstant.Table.TRACKING_ORDER);
        db.execSQL(SQLBuilder.getSQL(SQLBuilder.SQL_CREATE_TRACKING_ORDER_TABLE));

        db.execSQL("DROP TABLE IF EXISTS " + AppConstant.Table.NOTIFICATION);
        db.execSQL(SQLBuilder.getSQL(SQLBuilder.SQL_CREATE_NOTIFICATION_TABLE));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both statements use CREATE TABLE IF NOT EXISTS, so an existing table keeps its columns
        // and rows; a changed layout in SQLBuilder reaches only a table that is missing.
        db.execSQL(SQLBuilder.getSQL(SQLBuilder.SQL_CREATE_TRACKING_ORDER_TABLE));
        db.execSQL(SQLBuilder.getSQL(SQLBuilder.SQL_CREATE_NOTIFICATION_TABLE));
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper's default onDowngrade throws; delegating here means that opening with a
        // lower version just makes sure both tables exist.
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * The table declares no key, so inserting the same order twice leaves two rows, and
     * updateTrackingOrderStatus then changes both.
     */
    public void insertTrackingOrderMessage(TrackingOrderMessage trackingOrder) {
        try {
            ContentValues values = new ContentValues();
            values.put(AppConstant.TrackingOrder.ORDER_ID.toString(), trackingOrder.getOrderId());
            values.put(AppConstant.TrackingOrder.USER_ID.toString(), trackingOrder.getUserId());
            values.put(AppConstant.TrackingOrder.ORDER_DATA.toString(), Utils.toString(trackingOrder));
            values.put(AppConstant.TrackingOrder.ORDER_STATUS.toString(), trackingOrder.getStatus());
            values.put(AppConstant.TrackingOrder.ORDER_RES_NAME.toString(), trackingOrder.getRestaurant_name());
            // The row id returned by insert is not passed on; insert signals its own failures by
            // returning -1, so the catch mainly covers opening the database.
            getWritableDatabase().insert(AppConstant.Table.TRACKING_ORDER.toString(), null, values);
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Matches with ORDER_ID=? and orderID as the only argument. Returns the number of rows
     * changed: 0 if no row has that id, 2 for an order inserted twice, and -1 when SQLite throws.
     */
    public int updateTrackingOrderStatus(int status, int orderID) {
        try {
            ContentValues values = new ContentValues();
            values.put(AppConstant.TrackingOrder.ORDER_STATUS.toString(), status);
            return getWritableDatabase().update(AppConstant.Table.TRACKING_ORDER.toString(), values, SQLBuilder.createClauseWhereFieldEqualsValue(SQLBuilder.orderTrackingNotificationMessageWhereClause()), new String[] {String.valueOf(orderID)});
        } catch (SQLiteException ex)  {
            ex.printStackTrace();
        }
        return -1 ;
    }

    public void insertNotificationMessage(NotificationMessage notification) {
        try {
            ContentValues values = new ContentValues();
            values.put(AppConstant.Notifications.NOTIFICATION_ID.toString(), notification.getId());
            // This text is what getNotificationMessages decodes; the separate columns are used for
            // sorting by date and for matching and updating by id and status.
            values.put(AppConstant.Notifications.NOTIFICATION_DATA.toString(), Utils.toString(notification));
            values.put(AppConstant.Notifications.NOTIFICATION_MESSAGE_DATE.toString(), notification.getMessageDate());
            values.put(AppConstant.Notifications.NOTIFICATION_STATUS.toString(), notification.getStatus());
            getWritableDatabase().insert(AppConstant.Table.NOTIFICATION.toString(), null, values);
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        }
    }

    public long updateNotificationMessageStatus(int status, long notificationID) {
        try {
            ContentValues values = new ContentValues();
            values.put(AppConstant.Notifications.NOTIFICATION_STATUS.toString(), status);
            // Matches with NOTIFICATION_ID=?; the int row count from update is widened to long.
            return getWritableDatabase().update(AppConstant.Table.NOTIFICATION.toString(), values, SQLBuilder.createClauseWhereFieldEqualsValue(SQLBuilder.notificationMessageWhereClause()), new String[] {String.valueOf(notificationID)});
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        }

        return -1;
    }

    /**
     * Returns up to ten notifications, largest message date first, each rebuilt by
     * Utils.getNotificationMessage from the NOTIFICATION_DATA text. With fifteen rows stored, the
     * ten latest come back; with none, the list is empty.
     */
    public List<NotificationMessage> getNotificationMessages() {
        List<NotificationMessage> notificationList = new ArrayList<>();
        try {
            String sql = StringUtil.format(
                    "SELECT * FROM {0} ORDER BY {1} DESC LIMIT 10",
                    AppConstant.Table.NOTIFICATION.toString(),
                    AppConstant.Notifications.NOTIFICATION_MESSAGE_DATE.toString());
            Cursor cursor = getWritableDatabase().rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String data = cursor.getString(cursor.getColumnIndex(AppConstant.Notifications.NOTIFICATION_DATA.toString()));
                        NotificationMessage notification = Utils.getNotificationMessage(data);
                        notificationList.add(notification);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        }

        return notificationList;
    }

    /**
     * Returns up to ten orders, highest ORDER_ID first, rebuilt from the id, user, status and
     * restaurant-name columns. ORDER_DATA is not read, so every other field stays as a new
     * TrackingOrderMessage leaves it.
     */
    public List<TrackingOrderMessage> getNotificationForTrackingOrder () {
        List<TrackingOrderMessage> trackingList = new ArrayList<>();
        try {
            String sql = StringUtil.format(
                    "SELECT * FROM {0} ORDER BY {1} DESC LIMIT 10",
                    AppConstant.Table.TRACKING_ORDER.toString(),
                    AppConstant.TrackingOrder.ORDER_ID.toString());
            Cursor cursor = getWritableDatabase().rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        TrackingOrderMessage trackingOrder = new TrackingOrderMessage();
                        trackingOrder.setOrderId(cursor.getInt(cursor.getColumnIndex(AppConstant.TrackingOrder.ORDER_ID.toString())));
                        trackingOrder.setUserId(cursor.getInt(cursor.getColumnIndex(AppConstant.TrackingOrder.USER_ID.toString())));
                        trackingOrder.setStatus(cursor.getInt(cursor.getColumnIndex(AppConstant.TrackingOrder.ORDER_STATUS.toString())));
                        trackingOrder.setRestaurant_name(cursor.getString(cursor.getColumnIndex(AppConstant.TrackingOrder.ORDER_RES_NAME.toString())));
                        trackingList.add(trackingOrder);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return trackingList;
    }
}
