package com.calmevex.common.model.ui;

/**
 * How a restaurant tax's value is applied. Any tax_type other than PERCENT is a fixed amount.
 */
public enum TaxType {
    PERCENT(1);

    private int value;

    private TaxType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
