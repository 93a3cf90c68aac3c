/*
 * Holds one directory search result: the profile id, name, city and province, category and
 * sub-category, image link, rating and display type. Values go in and out through plain accessors
 * with no checks, so unset strings stay null and unset numbers stay 0.
 */
package com.app.gtabusiness.pojo;

/**
 * One row of the directory search results.
 */
public class Service {

    /**
     * The accessors spell the prefix GTA while the field starts with gTA; both refer to the same
     * value.
     */
    private int gTAProfilesId;
    private String name;
    private String city;
    private String province;
    private String category;
    private String subCategory;
    private String imageUrl;
    /**
     * The rating is stored as given; no range is enforced here.
     */
    private int rating;
    /**
     * This numeric id sits beside the gTADisplayType text, which has its own setter; nothing keeps
     * the two in step.
     */
    private int gTADisplayTypeId;
    private String gTADisplayType;
    private int dummy;

    public int getGTAProfilesId() {
        return gTAProfilesId;
    }

    public void setGTAProfilesId(int gTAProfilesId) {
        this.gTAProfilesId = gTAProfilesId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getGTADisplayTypeId() {
        return gTADisplayTypeId;
    }

    public void setGTADisplayTypeId(int gTADisplayTypeId) {
        this.gTADisplayTypeId = gTADisplayTypeId;
    }

    public void setGTADisplayType(String gTADisplayType) {
        this.gTADisplayType = gTADisplayType;
    }

    public int getDummy() {
        return dummy;
    }

    public void setDummy(int dummy) {
        this.dummy = dummy;
    }
}
