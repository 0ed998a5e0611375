package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction;

import java.util.List;

/**
 * The declaration row of a course introduction: its name and items.
 */
public class DeclarationEntity extends IntroductionItemBaseEntity {

    private List<CourseServiceItemEntity> list;
    private String name;

    public List<CourseServiceItemEntity> getList() {
        return list;
    }

    public String getName() {
        return name;
    }
}
