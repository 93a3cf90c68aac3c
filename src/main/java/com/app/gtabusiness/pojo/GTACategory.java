/*
 * Mutable bean for one category record: an int id, a name string, an image string and an int
 * featured value, each with a getter and setter and no checks.
 */
package com.app.gtabusiness.pojo;

public class GTACategory {

    private int gTACategoryId;
    private String gTACategory;
    private String categoryImage;
    /**
     * Kept as an int rather than a boolean, so any integer can be stored; it reads 0 until set and
     * this class gives no value a meaning.
     */
    private int featured;

    public int getGTACategoryId() {
        return gTACategoryId;
    }

    public void setGTACategoryId(int gTACategoryId) {
        this.gTACategoryId = gTACategoryId;
    }

    public String getGTACategory() {
        return gTACategory;
    }

    public void setGTACategory(String gTACategory) {
        this.gTACategory = gTACategory;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public int getFeatured() {
        return featured;
    }

    public void setFeatured(int featured) {
        this.featured = featured;
    }
}
