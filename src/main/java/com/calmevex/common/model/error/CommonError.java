/*
 * Enumerates error kinds with fixed int values 1 to 8, which fromInt maps back to constants.
 */
package com.calmevex.common.model.error;

public enum CommonError {
    NETWORK_ERROR(1),
    RESULT_ERROR(2),
    SERVER_ERROR(3),
    UNAUTHENTICATED(4),
    BAD_REQUEST(5),
    CREATED(6),
    DELETED(7),
    UNKNOWN(8);

    private final int value;

    CommonError(int value) {
        this.value = value;
    }

    /**
     * Scans values() in order; an unmatched number such as 42 returns UNKNOWN, never null.
     */
    public static CommonError fromInt(int value) {

        for (CommonError v : values()) {
            if (v.getValue() == value) {
                return v;
            }
        }

        return UNKNOWN;
    }

    public int getValue() {
        return value;
    }
}
