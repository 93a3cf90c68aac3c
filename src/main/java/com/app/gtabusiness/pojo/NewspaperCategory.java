package com.app.gtabusiness.pojo;

/**
 * Newspaper dashboard tile: a drawable resource id and the name its tap dispatches on.
 */
public class NewspaperCategory {

    private int image;
    private String name;

    public NewspaperCategory(int image, String name) {
        this.image = image;
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
