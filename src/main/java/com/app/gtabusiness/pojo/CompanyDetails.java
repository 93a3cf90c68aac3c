/*
 * Holds contact details and a set of link strings for one company, as a mutable bean with a
 * no-argument constructor and one getter and setter per field. Nothing is validated or defaulted:
 * string fields read null and int fields read 0 until set. ApplicationUtil keeps one shared
 * instance through setCompanyDetails and getCompanyDetails.
 */
package com.app.gtabusiness.pojo;

public class CompanyDetails {

    private String companyName;
    /**
     * A plain int, kept apart from the contact number; it reads 0 until set.
     */
    private int dialCode;
    /**
     * Stored as an int, so any leading zero is lost and the value cannot exceed 2,147,483,647; it
     * carries no dial code, which sits in dialCode.
     */
    private int contactNumber;
    /**
     * Each link field from here on is a raw string with no URL checking, and it reads null until
     * its setter runs.
     */
    private String parvasiTvLiveLink;
    private String anhadTvLiveLink;
    private String parvasiRadioLiveLink;
    private String parvasiPunjabiNewspaperLink;
    /**
     * The field name begins with a lowercase t before an uppercase V, while its accessors are
     * getTVArchiveLink and setTVArchiveLink.
     */
    private String tVArchiveLink;
    private String radioArchiveLink;
    private String vancouverEpaperLink;
    private String torontoEpaperLink;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getDialCode() {
        return dialCode;
    }

    public void setDialCode(int dialCode) {
        this.dialCode = dialCode;
    }

    public int getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(int contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getParvasiTvLiveLink() {
        return parvasiTvLiveLink;
    }

    public void setParvasiTvLiveLink(String parvasiTvLiveLink) {
        this.parvasiTvLiveLink = parvasiTvLiveLink;
    }

    public String getAnhadTvLiveLink() {
        return anhadTvLiveLink;
    }

    public void setAnhadTvLiveLink(String anhadTvLiveLink) {
        this.anhadTvLiveLink = anhadTvLiveLink;
    }

    public String getParvasiRadioLiveLink() {
        return parvasiRadioLiveLink;
    }

    public void setParvasiRadioLiveLink(String parvasiRadioLiveLink) {
        this.parvasiRadioLiveLink = parvasiRadioLiveLink;
    }

    public String getParvasiPunjabiNewspaperLink() {
        return parvasiPunjabiNewspaperLink;
    }

    public void setParvasiPunjabiNewspaperLink(String parvasiPunjabiNewspaperLink) {

        this.parvasiPunjabiNewspaperLink = parvasiPunjabiNewspaperLink;
    }

    public String getTVArchiveLink() {
        return tVArchiveLink;
    }

    public void setTVArchiveLink(String tVArchiveLink) {
        this.tVArchiveLink = tVArchiveLink;
    }

    public String getRadioArchiveLink() {
        return radioArchiveLink;
    }

    public void setRadioArchiveLink(String radioArchiveLink) {
        this.radioArchiveLink = radioArchiveLink;
    }

    public String getVancouverEpaperLink() {
        return vancouverEpaperLink;
    }

    public void setVancouverEpaperLink(String vancouverEpaperLink) {
        this.vancouverEpaperLink = vancouverEpaperLink;
    }

    public String getTorontoEpaperLink() {
        return torontoEpaperLink;
    }

    public void setTorontoEpaperLink(String torontoEpaperLink) {
        this.torontoEpaperLink = torontoEpaperLink;
    }
}
