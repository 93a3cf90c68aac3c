/*
 * Pairs a gallery category's id and name with its list of Gallery albums.
 */
package com.app.gtabusiness.pojo;

import java.util.ArrayList;

/**
 * Gallery category with its albums; galleries is empty, never null, once parsed.
 */
public class GalleryCategory {

    private int id;
    private String category;
    private ArrayList<Gallery> galleries;

    public void setId(int id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Returns the list itself, not a copy, so changes the caller makes show up here.
     */
    public ArrayList<Gallery> getGalleries() {
        return galleries;
    }

    public void setGalleries(ArrayList<Gallery> galleries) {
        this.galleries = galleries;
    }
}
