package com.evrirex.parentsmeeting.modules.personals.entity;

/**
 * 一条金币记录：记录 id、标题、时间、类型（1 已获取，2 已消费）与数量。
 */
public class MyGoldEntity {
    private String recordId;
    private String myGoldTitle;
    private String myGoldTime;
    private int myGoldType;
    private String myGoldValue;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getMyGoldTitle() {
        return myGoldTitle;
    }

    public void setMyGoldTitle(String myGoldTitle) {
        this.myGoldTitle = myGoldTitle;
    }

    public String getMyGoldTime() {
        return myGoldTime;
    }

    public void setMyGoldTime(String myGoldTime) {
        this.myGoldTime = myGoldTime;
    }

    public int getMyGoldType() {
        return myGoldType;
    }

    public void setMyGoldType(int myGoldType) {
        this.myGoldType = myGoldType;
    }

    public String getMyGoldValue() {
        return myGoldValue;
    }

    public void setMyGoldValue(String myGoldValue) {
        this.myGoldValue = myGoldValue;
    }
}
