/*
 * Holds a user's ids, name, contact details, status, personal data, address, photo, user type,
 * file number, device token and OS. Every field has a setter that stores the value as given. In
 * this class, only the user id, the names, the email and the mobile have getters.
 */
package com.app.gtabusiness.pojo;

/**
 * Signed-in user or profile as the login and profile replies describe it.
 */
public class User {

    /**
     * userId and userProfileId are separate numbers, and each has its own setter.
     */
    private int userId;
    private int userProfileId;
    private String firstname;
    private String lastname;
    private String email;
    private String mobile;
    private int userStatus;
    private String title;
    private String gender;
    /**
     * The date of birth is kept as the text received; setDOB stores it without parsing.
     */
    private String dOB;
    private String country;
    private String state;
    private String city;
    private String postalCode;
    private String photo;
    /**
     * The user type is held both as a numeric id and as its name, set separately, so nothing here
     * keeps the two in step.
     */
    private int userTypeId;
    private String userType;
    private String fileNumber;
    /**
     * The token and the device OS are stored as the strings given.
     */
    private String tokenId;
    private String deviceOs;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserProfileId(int userProfileId) {
        this.userProfileId = userProfileId;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setDOB(String dOB) {
        this.dOB = dOB;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setUserTypeId(int userTypeId) {
        this.userTypeId = userTypeId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }
}
