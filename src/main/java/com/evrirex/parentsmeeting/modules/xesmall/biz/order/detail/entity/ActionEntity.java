package com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.entity;

/**
 * An action offered on an order product (the refund entry): its action code, the button name and
 * the page it opens.
 */
public class ActionEntity {

    private String action;
    private String name;
    private String jumpUrl;

    public void setAction(String action) {
        this.action = action;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
