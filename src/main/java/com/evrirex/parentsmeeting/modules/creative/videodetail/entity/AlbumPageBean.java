package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * One page of the chapter list (20 chapters a page): index range left..right. For the tail page
 * (isSurplusPage) right is the chapter count rather than the last index. albumTitle is the page
 * title ("1-20") and albumTitleShow tells whether the page title row is shown above a chapter.
 */
public class AlbumPageBean {
    public int left;
    public int right;
    public boolean isSurplusPage;
    public String albumTitle;
    public boolean albumTitleShow;

    public AlbumPageBean() {
    }

    public AlbumPageBean(int left, int right) {
        this.left = left;
        this.right = right;
    }

    public AlbumPageBean(int left, int right, boolean isSurplusPage) {
        this.left = left;
        this.right = right;
        this.isSurplusPage = isSurplusPage;
    }
}
