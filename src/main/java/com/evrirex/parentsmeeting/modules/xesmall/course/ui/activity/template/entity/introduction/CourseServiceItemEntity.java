package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction;

/**
 * One service, declaration or order item line: its name and content, and for order items whether
 * it can be returned and its product and delivery status.
 */
public class CourseServiceItemEntity extends IntroductionItemBaseEntity {

    private String name;
    private String content;
    private int canReturn;
    private int productStatus;
    private String deliveryStatus;

    public CourseServiceItemEntity() {
    }

    public CourseServiceItemEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getCanReturn() {
        return canReturn;
    }

    public void setCanReturn(int canReturn) {
        this.canReturn = canReturn;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }
}
