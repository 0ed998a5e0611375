package com.evrirex.parentsmeeting.modules.livebusiness.business.follow.entity;

/**
 * The answer of a follow / unfollow request: stat 1 means done; msg is the error text otherwise.
 */
public class FollowInfoLight {
    private int stat;
    private String msg = "";

    public int getStat() {
        return stat;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
