package com.calmevex.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calmevex.common.model.CartData;
import com.calmevex.common.model.RestaurantSettings;
import com.calmevex.common.model.request.AppConfigure;
import com.calmevex.common.model.request.PlaceOrder;
import com.calmevex.common.model.response.SearchLocationData;
import com.calmevex.common.model.response.UserData;
import com.calmevex.common.model.ui.TaxType;
import com.calmevex.common.model.xmpp.NotificationMessage;
import com.calmevex.common.resource.common.AppConstant;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Static helpers shared by the screens: JSON of the stored models, app configuration, delivery
 * times, distances and points, keyboard, dialogs and views.
 */
public class Utils {

    private static final Gson gson = new Gson();

    /**
     * The JSON text that SharedPreferences and SQLite store for a model.
     */
    public static String toString(Object object) {
        return gson.toJson(object);
    }

    /**
     * Nothing stored ("") gives an empty list, never null.
     */
    public static List<SearchLocationData.Prediction> getPredictions(String json) {
        List<SearchLocationData.Prediction> predictions = gson.fromJson(json,
                new TypeToken<List<SearchLocationData.Prediction>>() {}.getType());
        return predictions != null ? predictions : new ArrayList<>();
    }

    public static PlaceOrder.ShippingAddress getShippingAddress(String json) {
        return gson.fromJson(json, PlaceOrder.ShippingAddress.class);
    }

    public static CartData getCartData(String json) {
        return gson.fromJson(json, CartData.class);
    }

    public static UserData getUserData(String json) {
        return gson.fromJson(json, UserData.class);
    }

    public static NotificationMessage getNotificationMessage(String json) {
        return gson.fromJson(json, NotificationMessage.class);
    }

    /**
     * Reads the app settings. The "photo_urls" object, e.g. {"0": url, "4": url}, has no field of
     * its own, so each entry is added as a PhotoUrl with its key as the id.
     */
    public static AppConfigure getAppConfigure(String json) {
        JsonObject object = gson.fromJson(json, JsonObject.class);
        AppConfigure appConfigure = gson.fromJson(object, AppConfigure.class);
        JsonObject photoUrls = object.getAsJsonObject(AppConstant.AppConfig.PHOTO_URLS_KEY.toString());
        if (photoUrls != null) {
            for (Map.Entry<String, JsonElement> entry : photoUrls.entrySet()) {
                appConfigure.addPhotoUrl(new AppConfigure.PhotoUrl(entry.getKey(), entry.getValue().getAsString()));
            }
        }
        return appConfigure;
    }

    /**
     * Takes a distance in kilometres and gives it in kilometres or miles, to one decimal.
     */
    public static double kmsOrMile(double distanceKm, boolean toMiles) {
        double distance = toMiles ? distanceKm * 0.621371 : distanceKm;
        return Math.round(distance * 10) / 10.0;
    }

    /**
     * The money that the points are worth at the rate (money per point).
     */
    public static double convertPointRateToAmount(long points, double rate) {
        return points * rate;
    }

    /**
     * Takes the taxes out of a subtotal whose prices include them, so that adding the taxes back
     * (percent taxes on the net amount, fixed taxes as they are) gives the subtotal again:
     * 110000 with one 10% tax gives 100000.
     */
    public static double getSubTotalNotInclusiveTax(double subTotal, List<RestaurantSettings.Tax> taxes) {
        double percent = 0;
        double fixed = 0;
        if (taxes != null) {
            for (RestaurantSettings.Tax tax : taxes) {
                if (tax.getTaxType() == TaxType.PERCENT.getValue()) percent += tax.getTaxValue();
                else fixed += tax.getTaxValue();
            }
        }
        return (subTotal - fixed) / (1 + percent / 100);
    }

    /**
     * Formats epoch milliseconds in the default time zone and locale.
     */
    public static String convertTime(long timeInMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeInMillis));
    }

    /**
     * The next 20-minute mark after now (:00, :20 or :40), with no seconds: 10:05 gives 10:20,
     * 10:40 gives 11:00.
     */
    private static Calendar getNearest20MinCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 20 - calendar.get(Calendar.MINUTE) % 20);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * The "as soon as possible" delivery time in epoch seconds: the next 20-minute mark.
     */
    public static long getTimeForDeliveryAsap() {
        return getNearest20MinCalendar().getTimeInMillis() / 1000;
    }

    /**
     * The next 20-minute mark as "HH:mm", the time shown for "as soon as possible".
     */
    public static String getNearest20Min() {
        return convertTime(getNearest20MinCalendar().getTimeInMillis(), "HH:mm");
    }

    /**
     * The delivery time in epoch seconds for the hour and minute picked: today, or tomorrow when
     * that time has passed (business hours may wrap past midnight).
     */
    public static long getDeliveryTime(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) calendar.add(Calendar.DATE, 1);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * The rotation in degrees that makes a photo upright, from its EXIF orientation; 0 when the
     * file has none or cannot be read.
     */
    public static int getOrientationFromExif(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static View getView(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static int getDimension(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    public static void hideKeyboard(Activity activity) {
        hideKeyboard(activity.getWindow().getDecorView(), activity);
    }

    public static void hideKeyBoard(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setClipBoard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    public static String getSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getSSID();
    }

    /**
     * True when either GPS or the network can give a location.
     */
    public static boolean checkLocationServiceEnable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * A message with one OK button that only closes it.
     */
    public static void showWarningDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * A question with OK (positive) and Cancel (negative).
     */
    public static void showAskingDialog(Context context, String title, String message,
                                        DialogInterface.OnClickListener positive,
                                        DialogInterface.OnClickListener negative) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, positive)
                .setNegativeButton(android.R.string.cancel, negative)
                .show();
    }

    /**
     * A message whose only way out is its OK button, which runs the listener.
     */
    public static void showSorryDialog(Context context, String title, String message,
                                       DialogInterface.OnClickListener ok) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, ok)
                .show();
    }
}
