/*
 * Pairs a label with an Id constant; both are fixed at construction, so code can branch on id
 * regardless of the label.
 */
package com.calmevex.common.model.ui;

public class AccountOption {

    public enum Id {
        Profile,
        PrivacyPolicy,
        Regulation,
        TermOfService,
        AboutUs
    }

    private String name;
    private Id id;

    public AccountOption(String name, Id id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public Id getId() {
        return id;
    }
}
