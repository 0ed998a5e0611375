package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction;

/**
 * One activity or discount line: its name and content.
 */
public class CourseActivityItemEntity implements java.io.Serializable {

    private String content;
    private String name;

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }
}
