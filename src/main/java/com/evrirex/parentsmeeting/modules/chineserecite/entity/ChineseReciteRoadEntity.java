package com.evrirex.parentsmeeting.modules.chineserecite.entity;

/**
 * 成长之路：已背篇数、打卡天数、优秀篇数、第一篇和背得最多的一篇
 */
public class ChineseReciteRoadEntity {
    private String read;
    private String sign;
    private String good;
    private String first;
    private String most;

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getGood() {
        return good;
    }

    public void setGood(String good) {
        this.good = good;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getMost() {
        return most;
    }

    public void setMost(String most) {
        this.most = most;
    }
}
