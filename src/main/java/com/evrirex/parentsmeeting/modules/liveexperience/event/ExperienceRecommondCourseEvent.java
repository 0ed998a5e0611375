package com.evrirex.parentsmeeting.modules.liveexperience.event;

/**
 * 体验课推荐课程的“报名”点击：tip 为 "Order" 时带课程和班级 id 去订单页，为 "Search" 时带关键字去商城搜索。
 */
public class ExperienceRecommondCourseEvent {
    private String tip;
    private String courseId;
    private String classId;
    private String searchKey;

    public ExperienceRecommondCourseEvent(String tip, String courseId, String classId, String searchKey) {
        this.tip = tip;
        this.courseId = courseId;
        this.classId = classId;
        this.searchKey = searchKey;
    }

    public String getTip() {
        return tip;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getClassId() {
        return classId;
    }

    public String getSearchKey() {
        return searchKey;
    }
}
