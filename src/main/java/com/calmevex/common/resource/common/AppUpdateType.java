/*
 * Maps integer update codes to update kinds.
 */
package com.calmevex.common.resource.common;

public enum AppUpdateType {
    SOFT_UPDATE(0),
    FORCE_UPDATE(1),
    NO_UPDATE(2),
    MSG_TYPE_UNKNOWN(-1);

    private final int value;

    AppUpdateType(int updateType) {
        value = updateType;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear search over values(); any unmatched code, say 5, returns MSG_TYPE_UNKNOWN, which -1
     * also matches directly.
     */
    public static AppUpdateType fromInt(int v) {
        for (AppUpdateType u : values()) {
            if (u.getValue() == v) {
                return u;
            }
        }
        return MSG_TYPE_UNKNOWN;
    }
}
