/*
 * Mutable bean carrying only a category name string, with one getter and setter.
 */
package com.app.gtabusiness.pojo;

public class ServiceCategory {

    private String gTACategory;
    public String getGTACategory() {
        return gTACategory;
    }

    public void setGTACategory(String gTACategory) {
        this.gTACategory = gTACategory;
    }

}
