package com.evrirex.ui.entity.coursecard;

import java.io.Serializable;

/**
 * 促销信息
 */
public class PromotionEntity implements Serializable {
    private int id;
    private PriceEntity price;
    private int type;

    public void setId(int id) {
        this.id = id;
    }

    public PriceEntity getPrice() {
        return price;
    }

    public void setPrice(PriceEntity price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
