/*
 * Gson maps the user fields of login and profile replies into this class, and the setters let the
 * app change names, phone, photo, password and verified state locally. The int is_verified flag is
 * exposed as a boolean. The phone has two getters: one gives the stored digits, the other a
 * display form built on Constant.DEFAULT_DIAL_CODE.
 */
package com.calmevex.common.model.response;

import com.calmevex.common.resource.common.Constant;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user. It is also kept in SharedPreferences as JSON, together with the password
 * the user typed, so the app can sign in again on start.
 */
public class UserData {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("firstname")
    @Expose
    private String firstName;
    @SerializedName("lastname")
    @Expose
    private String lastName;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    /**
     * With the country code and no "+", e.g. "84905123456".
     */
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("available_points")
    @Expose
    private long availablePoints;
    /**
     * is_verified arrives as an int; isVerified() treats only 1 as verified, and setIsVerified
     * takes the raw int.
     */
    @SerializedName("is_verified")
    @Expose
    private int isVerified;

    public int getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * The number as the profile form shows it: "84905123456" gives "(+84) 905123456".
     */
    public String getPhoneNumberDisplay() {
        // A null number is shown as the dial code alone rather than throwing.
        String number = phoneNumber == null ? "" : phoneNumber;
        // Only a leading "84" is stripped before the dial code is prefixed. "1234567" does not
        // start with it and is appended whole, and any number beginning with those digits loses
        // them.
        return Constant.DEFAULT_DIAL_CODE + (number.startsWith("84") ? number.substring(2) : number);
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public long getAvailablePoints() {
        return availablePoints;
    }

    public boolean isVerified() {
        return isVerified == 1;
    }

    public void setIsVerified(int isVerified) {
        this.isVerified = isVerified;
    }
}
