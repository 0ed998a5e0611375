package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction;

import java.util.List;

/**
 * The activities row of a course introduction: its name and the activities.
 */
public class ActivityEntity extends IntroductionItemBaseEntity {

    private List<CourseActivityItemEntity> list;
    private String name;

    public List<CourseActivityItemEntity> getList() {
        return list;
    }

    public String getName() {
        return name;
    }
}
