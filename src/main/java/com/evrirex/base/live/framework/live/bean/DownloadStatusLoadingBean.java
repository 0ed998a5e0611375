/*
 * Mutable holder for a title, an int progress and an optional content string; the fields are
 * public, so callers may read and write them directly as well as through the accessors.
 */
package com.evrirex.base.live.framework.live.bean;

public class DownloadStatusLoadingBean {


    public String title;
    /**
     * No range is enforced on progress; any int, negative or above 100, is stored as given.
     */
    public int progress;
    public String resouceContent;

    /**
     * Leaves title and resouceContent null and progress 0.
     */
    public DownloadStatusLoadingBean() {
        super();
    }

    /**
     * Leaves resouceContent null; use the three-argument constructor or the setter to fill it.
     */
    public DownloadStatusLoadingBean(String title, int progress) {
        this.title = title;
        this.progress = progress;
    }

    public DownloadStatusLoadingBean(String title, int progress, String resouceContent) {
        this.title = title;
        this.progress = progress;
        this.resouceContent = resouceContent;
    }

    public String getResouceContent() {
        return resouceContent;
    }

    public void setResouceContent(String resouceContent) {
        this.resouceContent = resouceContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

}
