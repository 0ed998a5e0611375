package com.evrirex.parentsmeeting.modules.personals.entity;

import java.io.Serializable;

/**
 * 余额明细的一条：说明、类型、金额、时间；itemType 区分列表中的条目样式
 */
public class MyBalanceEntity implements Serializable {
    /**
     * 条目样式
     */
    private int itemType;
    /**
     * 说明
     */
    private String prepaidPhoneNumber;
    /**
     * 类型
     */
    private String payType;
    /**
     * 金额（支出以 "-" 开头）
     */
    private String balanceMoney;
    /**
     * 时间
     */
    private String prepaidTime;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getPrepaidPhoneNumber() {
        return prepaidPhoneNumber;
    }

    public void setPrepaidPhoneNumber(String prepaidPhoneNumber) {
        this.prepaidPhoneNumber = prepaidPhoneNumber;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getBalanceMoney() {
        return balanceMoney;
    }

    public void setBalanceMoney(String balanceMoney) {
        this.balanceMoney = balanceMoney;
    }

    public String getPrepaidTime() {
        return prepaidTime;
    }

    public void setPrepaidTime(String prepaidTime) {
        this.prepaidTime = prepaidTime;
    }
}
