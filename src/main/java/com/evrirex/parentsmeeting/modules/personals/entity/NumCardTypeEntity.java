package com.evrirex.parentsmeeting.modules.personals.entity;

import com.evrirex.parentsmeeting.modules.personals.activity.TimesCardActivity;

/**
 * One tab of the number-card page: its title and the card status it lists (0 all, 1 to exchange,
 * 2 exchanged, 3 expired, 4 refunded).
 */
public class NumCardTypeEntity implements TimesCardActivity.IPagerSlidingTitle {
    private String title;
    private int type;

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
