/*
 * Holds one album's id, title, category id and thumbnail reference, set field by field with no
 * checks.
 */
package com.app.gtabusiness.pojo;

/**
 * One album of a gallery category, with its thumbnail reference.
 */
public class Gallery {

    private int id;
    private String title;
    /**
     * Links the album to its GalleryCategory by id; the setter stores the value as given.
     */
    private int categoryId;
    private String thumbnail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
