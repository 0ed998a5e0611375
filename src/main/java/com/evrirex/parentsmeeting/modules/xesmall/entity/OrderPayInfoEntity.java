package com.evrirex.parentsmeeting.modules.xesmall.entity;

/**
 * One line of an order's payment details: its type, title and amount.
 */
public class OrderPayInfoEntity {

    private int type;
    public String title;
    private String price;

    public OrderPayInfoEntity(String title, String price) {
        this.title = title;
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
