/*
 * A mutable holder for one tab's title text and two drawable resource ids, read when tabs are
 * built and on each selection.
 */
package com.ixvera.widget.tabandviewpage.model;

/**
 * One bottom tab: its title and its normal and selected icons.
 */
public class CustomTabAndViewpageBean {
    private String content;
    /**
     * Icon shown while the tab is not selected.
     */
    private int imageID;
    /**
     * Icon shown for the selected tab; both ids stay 0 until they are set.
     */
    private int imageSelectorID;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getImageID() {
        return imageID;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public int getImageSelectorID() {
        return imageSelectorID;
    }

    public void setImageSelectorID(int imageSelectorID) {
        this.imageSelectorID = imageSelectorID;
    }
}
