package com.evrirex.parentsmeeting.modules.personals.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的金币：当前金币数、记录总条数与已取到的记录（按页追加）。
 */
public class MyGoldTotalEntity {
    private String myGoldNum;
    private int myGoldTotalNum;
    private List<MyGoldEntity> myGoldEntityList = new ArrayList<>();

    public String getMyGoldNum() {
        return myGoldNum;
    }

    public void setMyGoldNum(String myGoldNum) {
        this.myGoldNum = myGoldNum;
    }

    public int getMyGoldTotalNum() {
        return myGoldTotalNum;
    }

    public void setMyGoldTotalNum(int myGoldTotalNum) {
        this.myGoldTotalNum = myGoldTotalNum;
    }

    public List<MyGoldEntity> getMyGoldEntityList() {
        return myGoldEntityList;
    }

    public void setMyGoldEntityList(List<MyGoldEntity> myGoldEntityList) {
        this.myGoldEntityList = myGoldEntityList;
    }
}
