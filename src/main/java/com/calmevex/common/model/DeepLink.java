package com.calmevex.common.model;

import java.io.Serializable;

/**
 * Where a deep link points: its type ("outlet" or "food") and value (an id, or a comma list of
 * restaurant ids).
 */
public class DeepLink implements Serializable {

    private String type;
    private String value;

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
