package com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 支付成功页的次卡信息
 */
public class OrderTimeCardEntity implements Serializable {
    private String literacyListUrl;
    private int stage;
    private String timeCardGradeIds;
    private String timeCardSubjectIds;
    private String timeCardTag;

    public String getLiteracyListUrl() {
        return literacyListUrl;
    }

    public void setLiteracyListUrl(String literacyListUrl) {
        this.literacyListUrl = literacyListUrl;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public String getTimeCardGradeIds() {
        return timeCardGradeIds;
    }

    public void setTimeCardGradeIds(String timeCardGradeIds) {
        this.timeCardGradeIds = timeCardGradeIds;
    }

    public String getTimeCardSubjectIds() {
        return timeCardSubjectIds;
    }

    public void setTimeCardSubjectIds(String timeCardSubjectIds) {
        this.timeCardSubjectIds = timeCardSubjectIds;
    }

    public String getTimeCardTag() {
        return timeCardTag;
    }

    public void setTimeCardTag(String timeCardTag) {
        this.timeCardTag = timeCardTag;
    }
}
