/*
 * Holds one display item: an icon Drawable, a text label, an unread count and a boolean for
 * showing a new image. The constructor sets all four, but they stay public and can be changed
 * later.
 */
package com.garrora.publish.business.main.bean;

import android.graphics.drawable.Drawable;

/**
 * @description 用户个人类字段
 */
public class BookUserMyBean {

    public Drawable userMyIconLink;
    public String userMyText;
    public int userMyStudyReportUnreadNUmber;
    public boolean isShowNewImage;

    /**
     * Takes the values in field order with no null or range checks, so a null icon or a negative
     * count is kept exactly as given.
     */
    public BookUserMyBean(Drawable userMyIconLink, String userMyText, int userMyStudyReportUnreadNUmber, boolean isShowNewImage) {
        this.userMyIconLink = userMyIconLink;
        this.userMyText = userMyText;
        this.userMyStudyReportUnreadNUmber = userMyStudyReportUnreadNUmber;
        this.isShowNewImage = isShowNewImage;
    }

    @Override
    public String toString() {
        // The Drawable prints through its own toString, which gives an object description rather
        // than an image path.
        return "BookUserMyBean{" +
                "userMyIconLink=" + userMyIconLink +
                ", userMyText='" + userMyText + '\'' +
                ", userMyStudyReportUnreadNUmber=" + userMyStudyReportUnreadNUmber +
                ", isShowNewImage=" + isShowNewImage +
                '}';
    }
}
