package com.evrirex.parentsmeeting.modules.practice.mvp.entity;

import java.io.Serializable;

/**
 * 批改奖励：老师头像、奖励文字和金币数
 */
public class Award implements Serializable {

    private String headImg;
    private String msg;
    private String goldNum;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }
}
