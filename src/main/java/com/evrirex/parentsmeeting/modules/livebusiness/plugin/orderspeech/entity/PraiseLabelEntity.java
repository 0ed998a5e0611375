package com.evrirex.parentsmeeting.modules.livebusiness.plugin.orderspeech.entity;

/**
 * Praise a student sent: who sent it and how many.
 */
public class PraiseLabelEntity {
    private int stuId;
    private int praiseNum;

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    /** Back to no sender and no praise. */
    public void clearData() {
        stuId = 0;
        praiseNum = 0;
    }
}
