package com.evrirex.parentsmeeting.modules.livebusiness.business.honourrank.entity;

/**
 * One line of the honour rank. isMe marks the student himself.
 */
public class RankItemEntity {
    private String name;
    private int rank;
    private String rate;
    private int rightLabel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public int getRightLabel() {
        return rightLabel;
    }

    public void setRightLabel(int rightLabel) {
        this.rightLabel = rightLabel;
    }

    public boolean isMe;
}
