/*
 * Holds a directory profile's contact details (phone, mobile, fax, toll-free, email and website),
 * its address parts, descriptive text, tags, image and PDF references, rating, status, audit
 * values and category. Each value goes in through a setter and comes back unchanged through a
 * getter where one exists, with no checks or conversion.
 */
package com.app.gtabusiness.pojo;

/**
 * Full directory profile. Optional numbers are 0 and optional texts empty when missing.
 */
public class ServiceProfile {

    private int gTAProfilesId;
    private String name;
    private String phone;
    private String mobile;
    /**
     * fax and tollFree are ints, while phone and mobile are kept as text exactly as received.
     */
    private int fax;
    private int tollFree;
    private String email;
    private String website;
    private String city;
    private String province;
    /**
     * location is held as its own text, separate from city and province.
     */
    private String location;
    private String details;
    /**
     * All the tags arrive as one string, and nothing here splits it.
     */
    private String tags;
    private String imageUrl;
    /**
     * A reference kept as received and returned unchanged; no file is read here.
     */
    private String pdfFile;
    /**
     * The rating is stored as given; no range is enforced here.
     */
    private int rating;
    private int status;
    /**
     * The added time is kept as text and the adder as an int id.
     */
    private String addedOn;
    private int addedBy;
    private int gTADisplayTypeId;
    /**
     * Category and sub-category are two plain strings and are not linked to any category object.
     */
    private String category;
    private String subCategory;

    public void setGTAProfilesId(int gTAProfilesId) {
        this.gTAProfilesId = gTAProfilesId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getFax() {
        return fax;
    }

    public void setFax(int fax) {
        this.fax = fax;
    }

    public int getTollFree() {
        return tollFree;
    }

    public void setTollFree(int tollFree) {
        this.tollFree = tollFree;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPdfFile() {
        return pdfFile;
    }

    public void setPdfFile(String pdfFile) {
        this.pdfFile = pdfFile;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAddedOn(String addedOn) {
        this.addedOn = addedOn;
    }

    public void setAddedBy(int addedBy) {
        this.addedBy = addedBy;
    }

    public void setGTADisplayTypeId(int gTADisplayTypeId) {
        this.gTADisplayTypeId = gTADisplayTypeId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }
}
