/*
 * Holds one bottom-bar entry: a display name, two int resource ids for the on and off states, an
 * Id tag and a selected flag. Every field is set by the constructor and can be changed later
 * through plain setters.
 */
package com.calmevex.common.model.ui;

public class BottomNavigation {

    /**
     * Each constant carries a display string equal to its own constant name, and toString returns
     * that string, so equalsName and toString work on the same text.
     */
    public enum Id {
        Explorer("Explorer"),
        Search("Search"),
        Order("Order"),
        Notification("Notification"),
        Account("Account");


        private final String name;

        Id(final String name) {
            this.name = name;
        }

        /**
         * The comparison is case-sensitive, so "explorer" does not match Explorer; a null argument
         * returns false.
         */
        public boolean equalsName(String otherName) {
            return this.name.equals(otherName);
        }

        public String toString() {
            return this.name;
        }
    }

    /**
     * The constructor always overwrites this false default with its own argument.
     */
    private boolean isSelected = false;
    private String name;
    private int resIdOn;
    private int resIdOff;
    private Id id;

    public BottomNavigation(String name, int resIdOn, int resIdOff, Id id, boolean isSelected) {
        this.name = name;
        this.resIdOn = resIdOn;
        this.resIdOff = resIdOff;
        this.id = id;
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResIdOn() {
        return resIdOn;
    }

    public void setResIdOn(int resIdOn) {
        this.resIdOn = resIdOn;
    }

    public int getResIdOff() {
        return resIdOff;
    }

    public void setResIdOff(int resIdOff) {
        this.resIdOff = resIdOff;
    }

    public Id getId() {
        return id;
    }

    public void setId(Id id) {
        this.id = id;
    }
}
