/*
 * Holds one gender entry, with its id, short and full name, status, and who added or last updated
 * it and when, set only through setters with no checks.
 */
package com.app.gtabusiness.pojo;

/**
 * One entry of the gender list.
 */
public class Gender {

    private int genderId;
    private String shortName;
    private String name;
    private int status;
    /**
     * The added and updated times are kept as text and the added-by and updated-by values as int
     * ids, each stored as given.
     */
    private String addedOn;
    private int addedBy;
    private String updatedOn;
    private int updatedBy;

    public void setGenderId(int genderId) {
        this.genderId = genderId;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }
}
