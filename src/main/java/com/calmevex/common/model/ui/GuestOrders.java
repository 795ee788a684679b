/*
 * Mutable holder for a guest order's note and its chosen day, hour and day position. The note
 * starts empty and the three numbers start at -1.
 */
package com.calmevex.common.model.ui;

public class GuestOrders {
    private String orderNote ="";
    /**
     * The -1 defaults stay until a setter runs, and none of the setters reject negative values.
     */
    private long selectDay = -1;
    private long selectHour = -1;
    private int positionDay = -1;

    public GuestOrders() {

    }

    public String getOrderNote() {
        return orderNote;
    }

    public void setOrderNote(String orderNote) {
        this.orderNote = orderNote;
    }

    public long getSelectDay() {
        return selectDay;
    }

    public void setSelectDay(long selectDay) {
        this.selectDay = selectDay;
    }

    public long getSelectHour() {
        return selectHour;
    }

    public void setSelectHour(long selectHour) {
        this.selectHour = selectHour;
    }

    public int getPositionDay() {
        return positionDay;
    }

    public void setPositionDay(int positionDay) {
        this.positionDay = positionDay;
    }
}
