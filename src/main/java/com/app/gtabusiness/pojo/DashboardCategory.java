package com.app.gtabusiness.pojo;

/**
 * Home screen tile: a drawable resource id, its title, the link it opens and a key naming the
 * channel.
 */
public class DashboardCategory {

    private int image;
    private String text;
    private String url;
    private String key;

    public DashboardCategory(int image, String text, String url, String key) {
        this.image = image;
        this.text = text;
        this.url = url;
        this.key = key;
    }

    public int getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getKey() {
        return key;
    }
}
