package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.io.Serializable;

/**
 * 订单列表一页的请求条件：订单类型（全部、待支付、已支付……）
 */
public class OrderPageEntity implements Serializable {
    /** 订单类型 */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
