package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import java.io.Serializable;

/**
 * 成长宝箱：开启所需的讲数、宝箱等级（1 起）、状态（0 未达成、1 可开启、2 已开启）与是否显示（1 显示）
 */
public class OrationTreasure implements Serializable {
    private int planNum;
    private int boxLevel;
    private int boxStatus;
    private int showBox;

    public int getPlanNum() {
        return planNum;
    }

    public void setPlanNum(int planNum) {
        this.planNum = planNum;
    }

    public int getBoxLevel() {
        return boxLevel;
    }

    public void setBoxLevel(int boxLevel) {
        this.boxLevel = boxLevel;
    }

    public int getBoxStatus() {
        return boxStatus;
    }

    public void setBoxStatus(int boxStatus) {
        this.boxStatus = boxStatus;
    }

    public int getShowBox() {
        return showBox;
    }

    public void setShowBox(int showBox) {
        this.showBox = showBox;
    }
}
