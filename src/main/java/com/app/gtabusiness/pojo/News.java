/*
 * Holds one news item's id, title, content, image link and date, each stored and returned
 * unchanged through plain accessors.
 */
package com.app.gtabusiness.pojo;

/**
 * One news item; id is 0 when the list reply leaves it out.
 */
public class News {

    private int id;
    private String title;
    private String content;
    private String imageUrl;
    /**
     * The date is the text received; nothing here parses or formats it.
     */
    private String date;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
