package com.evrirex.parentsmeeting.modules.livevideo.entity;

/**
 * The student's gold in a live class (the gold count answer).
 */
public class StarAndGoldEntity {
    private int goldCount;

    public int getGoldCount() {
        return goldCount;
    }

    public void setGoldCount(int goldCount) {
        this.goldCount = goldCount;
    }
}
