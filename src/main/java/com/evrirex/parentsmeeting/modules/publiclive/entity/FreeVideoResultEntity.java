package com.evrirex.parentsmeeting.modules.publiclive.entity;

import java.util.ArrayList;

/**
 * 预约讲座的结果：状态（1 成功，2 失败）和提示；成功时还有是否绑定了微信、跳转地址、金币数和预约到的讲座。
 */
public class FreeVideoResultEntity {
    private int resultType;
    private String msg;
    private int isBindWx;
    private String url;
    private String coin;
    private ArrayList<PublicLiveCourseEntity> liveCourseEntities;

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getIsBindWx() {
        return isBindWx;
    }

    public void setIsBindWx(int isBindWx) {
        this.isBindWx = isBindWx;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public ArrayList<PublicLiveCourseEntity> getLiveCourseEntities() {
        return liveCourseEntities;
    }

    public void setLiveCourseEntities(ArrayList<PublicLiveCourseEntity> liveCourseEntities) {
        this.liveCourseEntities = liveCourseEntities;
    }
}
