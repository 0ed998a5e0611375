package com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.entity;

import java.io.Serializable;

/**
 * 教辅退款请求的结果：退款状态、弹窗标题与提示、联系电话；productId 为请求的商品（本地填入）
 */
public class RefundEntity implements Serializable {
    /** 1:需确认 3:已退款 */
    private int returnStatus;
    private String title;
    private String message;
    private String phone;
    private String productId;

    public int getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

}
