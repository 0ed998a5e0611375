package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction;

import java.util.List;

/**
 * The service row of a course introduction: its name and the services.
 */
public class ServiceEntity extends IntroductionItemBaseEntity {

    private List<CourseServiceItemEntity> list;
    private String name;

    public List<CourseServiceItemEntity> getList() {
        return list;
    }

    public String getName() {
        return name;
    }
}
