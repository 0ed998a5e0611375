package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity;

import java.io.Serializable;

/**
 * 组合课套餐中的一门课
 */
public class SuitItemEntity implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
