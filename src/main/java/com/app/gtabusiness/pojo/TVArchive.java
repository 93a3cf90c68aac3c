/*
 * Holds one archived video's id, title, description and watch link, set field by field with no
 * checks.
 */
package com.app.gtabusiness.pojo;

/**
 * Archived video: title, description and its watch link.
 */
public class TVArchive {

    private int tvArchivesId;
    private String title;
    private String description;
    /**
     * The link is returned exactly as it was received.
     */
    private String link;

    public void setTvArchivesId(int tvArchivesId) {
        this.tvArchivesId = tvArchivesId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
