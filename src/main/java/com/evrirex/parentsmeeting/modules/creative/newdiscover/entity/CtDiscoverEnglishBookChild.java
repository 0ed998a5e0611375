package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

/**
 * An English book of the practice page: id, title and cover.
 */
public class CtDiscoverEnglishBookChild {
    private String bookId;
    private String title;
    private String img;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
