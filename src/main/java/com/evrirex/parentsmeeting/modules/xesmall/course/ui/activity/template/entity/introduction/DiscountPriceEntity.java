package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction;

import java.util.List;

/**
 * The discount price row of a course introduction: price, description and discount lines.
 */
public class DiscountPriceEntity extends IntroductionItemBaseEntity {

    private String desc;
    private List<CourseActivityItemEntity> list;
    private String price;

    public String getDesc() {
        return desc;
    }

    public List<CourseActivityItemEntity> getList() {
        return list;
    }

    public String getPrice() {
        return price;
    }
}
