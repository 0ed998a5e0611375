package com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 支付成功页的订单信息
 */
public class OrderInfoEntity implements Serializable {
    private String orderNumber;
    private String payTime;
    private int payType;
    private String payTypeName;
    private OrderPrepaymentEntity prepayment;
    private String price;
    private int productType;
    private int status;
    private OrderTimeCardEntity timeCard;
    private int type;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public OrderPrepaymentEntity getPrepayment() {
        return prepayment;
    }

    public void setPrepayment(OrderPrepaymentEntity prepayment) {
        this.prepayment = prepayment;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public OrderTimeCardEntity getTimeCard() {
        return timeCard;
    }

    public void setTimeCard(OrderTimeCardEntity timeCard) {
        this.timeCard = timeCard;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
