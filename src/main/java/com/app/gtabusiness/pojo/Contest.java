/*
 * Holds one contest's id, title, description, image reference and start and end dates, filled
 * through setters with no checks, so unset strings stay null and an unset id stays 0.
 */
package com.app.gtabusiness.pojo;

/**
 * The current contest: id, title, description, image reference and dates.
 */
public class Contest {

    private int contestId;
    private String title;
    private String description;
    private String image;
    /**
     * The dates stay the text received and are not parsed here.
     */
    private String startDate;
    private String endDate;

    public int getContestId() {
        return contestId;
    }

    public void setContestId(int contestId) {
        this.contestId = contestId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The image reference is returned exactly as it was set.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
