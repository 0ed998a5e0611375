package com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 支付成功页的预付（定金）信息
 */
public class OrderPrepaymentEntity implements Serializable {
    private String earnestMsg;
    private String earnestPrice;
    private String fullPaymentEndTime;
    private String fullPaymentStartTime;
    private String prepaymentEndTime;
    private String prepaymentStartTime;
    private int stage;
    private String tailMsg;
    private String tailPrice;

    public String getEarnestMsg() {
        return earnestMsg;
    }

    public void setEarnestMsg(String earnestMsg) {
        this.earnestMsg = earnestMsg;
    }

    public String getEarnestPrice() {
        return earnestPrice;
    }

    public void setEarnestPrice(String earnestPrice) {
        this.earnestPrice = earnestPrice;
    }

    public String getFullPaymentEndTime() {
        return fullPaymentEndTime;
    }

    public void setFullPaymentEndTime(String fullPaymentEndTime) {
        this.fullPaymentEndTime = fullPaymentEndTime;
    }

    public String getFullPaymentStartTime() {
        return fullPaymentStartTime;
    }

    public void setFullPaymentStartTime(String fullPaymentStartTime) {
        this.fullPaymentStartTime = fullPaymentStartTime;
    }

    public String getPrepaymentEndTime() {
        return prepaymentEndTime;
    }

    public void setPrepaymentEndTime(String prepaymentEndTime) {
        this.prepaymentEndTime = prepaymentEndTime;
    }

    public String getPrepaymentStartTime() {
        return prepaymentStartTime;
    }

    public void setPrepaymentStartTime(String prepaymentStartTime) {
        this.prepaymentStartTime = prepaymentStartTime;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public String getTailMsg() {
        return tailMsg;
    }

    public void setTailMsg(String tailMsg) {
        this.tailMsg = tailMsg;
    }

    public String getTailPrice() {
        return tailPrice;
    }

    public void setTailPrice(String tailPrice) {
        this.tailPrice = tailPrice;
    }
}
