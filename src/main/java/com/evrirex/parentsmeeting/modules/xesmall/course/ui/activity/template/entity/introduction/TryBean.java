package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction;

/**
 * A trial lesson: id, cover, teacher and video url.
 */
public class TryBean implements java.io.Serializable {

    private String id;
    private String imgUrl;
    private String teacherName;
    private String url;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getUrl() {
        return url;
    }
}
