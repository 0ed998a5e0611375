package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 成长宝箱进度：各宝箱、可录讲数与已录讲数
 */
public class OrationTreasureInfo implements Serializable {
    private List<OrationTreasure> boxDetails;
    private int planVideoNum;
    private int recordVideoNum;

    public List<OrationTreasure> getBoxDetails() {
        return boxDetails;
    }

    public void setBoxDetails(List<OrationTreasure> boxDetails) {
        this.boxDetails = boxDetails;
    }

    public int getPlanVideoNum() {
        return planVideoNum;
    }

    public void setPlanVideoNum(int planVideoNum) {
        this.planVideoNum = planVideoNum;
    }

    public int getRecordVideoNum() {
        return recordVideoNum;
    }

    public void setRecordVideoNum(int recordVideoNum) {
        this.recordVideoNum = recordVideoNum;
    }
}
