package com.evrirex.parentsmeeting.module.advertmanager.entity;

import java.io.Serializable;

/**
 * Second floor of the home page, read from the search bar advert: the header image
 * (sub_content), the floor image and jump (content), its card name and how it shows
 * (ad_extra.second_floor_display). adId is set by the header view from the advert.
 */
public class SecondFloorEntity implements Serializable {
    public String imgUrl;
    public boolean display;
    public String floorImgUrl;
    public String floorScheme;
    public String url;
    public String cardName;
    public String floorDisplay;
    public String adId;

    /**
     * Second floor display "1": pulling down opens the floor page by itself.
     */
    public boolean isAutoJump() {
        return "1".equals(floorDisplay);
    }
}
