/*
 * Maps NO to 0 and YES to 1, read back through getValue.
 */
package com.calmevex.common.model.ui;

public enum YesNoType {
    NO(0),
    YES(1);

    private int value;

    private YesNoType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
