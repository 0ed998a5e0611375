/*
 * Holds a submit result's gold counts and first-time flag as strings, and turns null into an empty
 * string both when a value is set and when it is read.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

import java.io.Serializable;

public class SubmitResponse implements Serializable {

    private String allGoldNum;
    private String singleGoldNum;
    //判断是否第一次完成
    private String isFirstTime;

    public String getAllGoldNum() {
        // The check on read also covers a field that was never set, which starts as null, so this
        // getter never returns null.
        return allGoldNum == null ? "" : allGoldNum;
    }

    public void setAllGoldNum(String allGoldNum) {
        this.allGoldNum = allGoldNum == null ? "" : allGoldNum;

    }

    public String getSingleGoldNum() {
        return singleGoldNum == null ? "" : singleGoldNum;

    }

    public void setSingleGoldNum(String singleGoldNum) {
        this.singleGoldNum = singleGoldNum == null ? "" : singleGoldNum;

    }

    public String getIsFirstTime() {
        return isFirstTime == null ? "" : isFirstTime;
    }

    public void setIsFirstTime(String isFirstTime) {
        this.isFirstTime = isFirstTime == null ? "" : isFirstTime;
    }
}
