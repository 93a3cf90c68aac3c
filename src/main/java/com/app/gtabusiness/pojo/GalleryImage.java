/*
 * Mutable bean for one gallery image record: two int ids (galleryId and galleryImagesId), an image
 * string and a title, all read and written through plain accessors with no checks.
 */
package com.app.gtabusiness.pojo;

public class GalleryImage {

    private int galleryId;
    private int galleryImagesId;
    /**
     * Holds a string, not decoded image data.
     */
    private String galleryImage;
    private String title;

    public int getGalleryId() {
        return galleryId;
    }

    public void setGalleryId(int galleryId) {
        this.galleryId = galleryId;
    }

    public int getGalleryImagesId() {
        return galleryImagesId;
    }

    public void setGalleryImagesId(int galleryImagesId) {
        this.galleryImagesId = galleryImagesId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGalleryImage() {
        return galleryImage;
    }

    public void setGalleryImage(String galleryImage) {
        this.galleryImage = galleryImage;
    }
}
