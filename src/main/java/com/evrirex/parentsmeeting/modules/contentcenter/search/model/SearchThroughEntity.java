package com.evrirex.parentsmeeting.modules.contentcenter.search.model;

/**
 * One entry of the search suggestions: a plain suggested word (viewType 1, title only) or a
 * direct-jump card (viewType 2: title, subtitle, image, button text and the jump scheme).
 */
public class SearchThroughEntity {
    private String title;
    private String subtitle;
    private String img;
    private String buttonText;
    private String jump;
    private int viewType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
