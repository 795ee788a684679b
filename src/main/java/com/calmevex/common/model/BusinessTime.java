package com.calmevex.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

/**
 * Opening hours of a restaurant in the device's local time. A close time before the open time
 * means the restaurant closes after midnight, e.g. 22:00 - 02:00.
 */
public class BusinessTime implements Serializable {

    @SerializedName("open_hour")
    @Expose
    private int openHour;
    @SerializedName("open_minute")
    @Expose
    private int openMinute;
    @SerializedName("close_hour")
    @Expose
    private int closeHour;
    @SerializedName("close_minute")
    @Expose
    private int closeMinute;

    public int getOpenHour() {
        return openHour;
    }

    public void setOpenHour(int openHour) {
        this.openHour = openHour;
    }

    public int getCloseHour() {
        return closeHour;
    }

    public int getCloseMinute() {
        return closeMinute;
    }

    /**
     * True from the open time up to, but not including, the close time.
     */
    public boolean isOpening() {
        int now = getNowInMinutes();
        int open = openHour * 60 + openMinute;
        int close = closeHour * 60 + closeMinute;
        if (close < open) {
            return now >= open || now < close;
        }
        return now >= open && now < close;
    }

    /**
     * True while today's close time has not passed yet, so an order can still be placed. Hours that
     * run past midnight always give true.
     */
    public boolean isSmallerThanCloseTime() {
        int close = closeHour * 60 + closeMinute;
        return close < openHour * 60 + openMinute || getNowInMinutes() < close;
    }

    /**
     * For example "08:00 - 22:30".
     */
    public String getTimeRange() {
        return String.format(Locale.US, "%02d:%02d - %02d:%02d", openHour, openMinute, closeHour, closeMinute);
    }

    private int getNowInMinutes() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }
}
