/*
 * Represents one prepaid-card entry with its balance, number, face value, validity, status codes
 * and a checked flag. Cards are compared by card number alone, so hashed collections and contains
 * checks treat two entries with the same number as the same card, whatever their other fields
 * hold.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.text.TextUtils;

/**
 * 预付卡bean
 */
public class PrePaidCardEntity {
    // 预付卡余额状态
    public static final int NORMAL_VALUE_STATUS = 0;        // 正常
    public static final int EXCESS_VALUE_STATUS = 1;        // 超出
    public static final int ZERO_VALUE_STATUS = 2;          // 不足

    public static final int NORMAL_TYPE = 0;
    public static final int FOOTER_TYPE = 1;
    public static final int EMPTY_TYPE = 2;

    // status字段
    public static final int AVAILABLE_STATUS = 10;      // 可用
    public static final int ALMOST_EXPIRED_STATUS = 11; // 即将过期


    private int itemType;
    private int balance;    // 单位是分

    private String cardNumber;// 卡号

    private String faceValue; // 面值

    private String validityTime;

    private String statusDesc; // 卡状态描述

    /**
     * Holds codes such as AVAILABLE_STATUS (10) or ALMOST_EXPIRED_STATUS (11). Other values are
     * stored unchanged.
     */
    private int status;

    /**
     * Expected to hold one of the balance-state constants 0, 1 or 2 above, but the setter does not
     * check the range.
     */
    private int valueStatus; // 预付卡余额超出或不足的状态显示

    private boolean isChecked;

    public String getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

    public String getValidityTime() {
        return validityTime;
    }

    public void setValidityTime(String validityTime) {
        this.validityTime = validityTime;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }


    public int getValueStatus() {
        return valueStatus;
    }

    public void setValueStatus(int valueStatus) {
        this.valueStatus = valueStatus;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
        // Null and objects of other types fail the instanceof check and return false.
        if (!(obj instanceof PrePaidCardEntity)) {
            return false;
        }
        PrePaidCardEntity prePaidCard = (PrePaidCardEntity) obj;
        String cardNumber1 = prePaidCard.getCardNumber();
        // If the other card's number is null or empty, the result is false, so cards without a
        // number match no card.
        if (TextUtils.isEmpty(cardNumber1)) {
            return false;
        }
        // Called on the other card's non-empty number, so a null number on this card simply gives
        // false.
        return cardNumber1.equals(this.cardNumber);
    }

    @Override
    public int hashCode() {
        // String.valueOf turns a null number into the text "null", so hashing never throws. Cards
        // that are equal by number get equal hashes.
        return String.valueOf(cardNumber).hashCode();
    }
}
