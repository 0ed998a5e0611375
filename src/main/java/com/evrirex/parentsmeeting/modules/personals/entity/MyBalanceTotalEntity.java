package com.evrirex.parentsmeeting.modules.personals.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的余额：余额、累计充值、预付卡余额与链接、提示和明细列表
 */
public class MyBalanceTotalEntity implements Serializable {
    /**
     * 余额
     */
    private String myBalanceNum;
    /**
     * 累计充值
     */
    private String myPrepaidTotalNum;
    /**
     * 预付卡余额
     */
    private String myPrepaidCardBalance;
    /**
     * 预付卡页面链接
     */
    private String myPrepaidCardUrl;
    /**
     * 提示
     */
    private String notice;
    /**
     * 明细
     */
    private List<MyBalanceEntity> myBalanceEntityList;

    public String getMyBalanceNum() {
        return myBalanceNum;
    }

    public void setMyBalanceNum(String myBalanceNum) {
        this.myBalanceNum = myBalanceNum;
    }

    public String getMyPrepaidTotalNum() {
        return myPrepaidTotalNum;
    }

    public void setMyPrepaidTotalNum(String myPrepaidTotalNum) {
        this.myPrepaidTotalNum = myPrepaidTotalNum;
    }

    public String getMyPrepaidCardBalance() {
        return myPrepaidCardBalance;
    }

    public void setMyPrepaidCardBalance(String myPrepaidCardBalance) {
        this.myPrepaidCardBalance = myPrepaidCardBalance;
    }

    public String getMyPrepaidCardUrl() {
        return myPrepaidCardUrl;
    }

    public void setMyPrepaidCardUrl(String myPrepaidCardUrl) {
        this.myPrepaidCardUrl = myPrepaidCardUrl;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public List<MyBalanceEntity> getMyBalanceEntityList() {
        return myBalanceEntityList;
    }

    public void setMyBalanceEntityList(List<MyBalanceEntity> myBalanceEntityList) {
        this.myBalanceEntityList = myBalanceEntityList;
    }
}
