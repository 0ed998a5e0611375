package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity;

import java.io.Serializable;

/**
 * 组合课的一件赠品；type 为商品类型（100 课程，105 实物）
 */
public class GiftItemEntity implements Serializable {
    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
