/*
 * Holds one advertisement as the reply describes it: position, size, title, image and target
 * links, run dates, status and category. Values are set one at a time through the setters. The
 * class adds no checks or defaults, so unset strings stay null and unset numbers stay 0.
 */
package com.app.gtabusiness.pojo;

/**
 * One ad of a position; adSize reads like "320px X 50px".
 */
public class Advertisement {

    private int adPositionId;
    private int adMasterId;
    private String adPosition;
    private String adSize;
    private String adTitle;
    private String adImageUrl;
    private String adTargetUrl;
    /**
     * Dates are kept as the text received; nothing here parses or compares them.
     */
    private String adStartDate;
    private String adEndDate;
    private int status;
    private int adCategoryId;
    private String adCategory;

    public void setAdPositionId(int adPositionId) {
        this.adPositionId = adPositionId;
    }

    public void setAdMasterId(int adMasterId) {
        this.adMasterId = adMasterId;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    /**
     * Returned as stored, so a caller that needs a width and height must read them out of this
     * text.
     */
    public String getAdSize() {
        return adSize;
    }

    public void setAdSize(String adSize) {
        this.adSize = adSize;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public String getAdTargetUrl() {
        return adTargetUrl;
    }

    public void setAdTargetUrl(String adTargetUrl) {
        this.adTargetUrl = adTargetUrl;
    }

    public void setAdStartDate(String adStartDate) {
        this.adStartDate = adStartDate;
    }

    public void setAdEndDate(String adEndDate) {
        this.adEndDate = adEndDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAdCategoryId(int adCategoryId) {
        this.adCategoryId = adCategoryId;
    }

    public void setAdCategory(String adCategory) {
        this.adCategory = adCategory;
    }
}
