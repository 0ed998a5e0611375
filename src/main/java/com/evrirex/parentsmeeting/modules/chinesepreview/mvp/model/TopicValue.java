package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

/**
 * One piece of a question stem: text ("content") of a type such as "b", "i", "u", "sup", or an
 * image ("img", "$$") given by url, width and height.
 */
public class TopicValue {
    private String type;
    private String content;
    private String url;
    private String width;
    private String height;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * The width as a number; a missing or non-numeric width throws NumberFormatException.
     */
    public int getNumWidth() {
        return Integer.parseInt(width);
    }

    /**
     * The height as a number; a missing or non-numeric height throws NumberFormatException.
     */
    public int getNumHeight() {
        return Integer.parseInt(height);
    }
}
