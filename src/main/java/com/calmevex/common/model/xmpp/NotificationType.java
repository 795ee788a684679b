/*
 * Pairs each notification kind with an int key; fromInt maps a key back to its constant.
 */
package com.calmevex.common.model.xmpp;

public enum NotificationType {
    NOTIFICATION(0),
    MY_ORDERS(1),
    UNKNOWN(-1);

    private int notificationKey;

    NotificationType(int value) {
        notificationKey = value;
    }

    public int getValue() {
        return notificationKey;
    }

    /**
     * Scans values() in turn, so an unmatched key such as 5 yields UNKNOWN, as does -1.
     */
    public static NotificationType fromInt(int x) {
        for(NotificationType m : NotificationType.values()) {
            if(m.getValue() == x) {
                return m;
            }
        }

        return UNKNOWN;
    }
}
