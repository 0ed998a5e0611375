package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 退款商品的赠品（名称 X 数量）
 */
public class GiveawayInfosEntity implements Serializable {
    private String productName;
    private String productNum;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }
}
