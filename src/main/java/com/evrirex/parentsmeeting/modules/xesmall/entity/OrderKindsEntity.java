package com.evrirex.parentsmeeting.modules.xesmall.entity;

/**
 * One kind of item in an order product (course, material, gift...): type, name, count, product
 * and delivery status and whether it can be returned.
 */
public class OrderKindsEntity {

    private int canReturn;
    private String deliveryStatus;
    private String name;
    private int num;
    private int productStatus;
    private int type;

    public int getCanReturn() {
        return canReturn;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getName() {
        return name;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public int getType() {
        return type;
    }

    public void setCanReturn(int canReturn) {
        this.canReturn = canReturn;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public void setType(int type) {
        this.type = type;
    }
}
