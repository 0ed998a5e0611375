package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.util.List;

/**
 * One group of the order confirm list: its courses.
 */
public class OrderConfirmItemEntity {

    private List<CourseMallEntity> courseMallEntities;

    public List<CourseMallEntity> getCourseMallEntities() {
        return courseMallEntities;
    }

    public void setCourseMallEntities(List<CourseMallEntity> courseMallEntities) {
        this.courseMallEntities = courseMallEntities;
    }
}
