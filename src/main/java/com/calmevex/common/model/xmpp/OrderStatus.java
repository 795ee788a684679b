/*
 * Numbers the order statuses from 0 to 7 and gives MSG_TYPE_UNKNOWN -1; fromInt maps an int back
 * to its status.
 */
package com.calmevex.common.model.xmpp;

public enum OrderStatus {
    DELIVERED(0),
    NEW(1),
    ACCEPTED(2),
    REJECTED(3),
    PENDING_PICKUP(4),
    EN_ROUTE(5),
    RETURNED(6),
    CANCELLED(7),
    MSG_TYPE_UNKNOWN(-1);

    private final int orderStatus;

    OrderStatus(int orderKey) {
        this.orderStatus = orderKey;
    }

    public int getValue() {
        return orderStatus;
    }


    /**
     * An int that matches no status, such as 8, falls through the loop and returns
     * MSG_TYPE_UNKNOWN.
     */
    public static OrderStatus fromInt(int x) {
        for (OrderStatus m : OrderStatus.values()) {
            if (m.getValue() == x) {
                return m;
            }
        }

        return MSG_TYPE_UNKNOWN;
    }
}
