/*
 * Holds a course-binding request: a list of course pairs plus three user identifiers. Each field
 * is tied to a snake_case JSON key through Gson's SerializedName. Callers fill it with the setters
 * and Gson writes it out. Nothing here checks that any field is set, so absent values stay null.
 */
package com.evrirex.parentsmeeting.modules.personals.entity.account;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RqBindCourseEntity {
    @SerializedName("list")
    private List<BindCourseList> list;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("sub_user_id")
    private String subUserId;

    public List<BindCourseList> getList() {
        return list;
    }

    public void setList(List<BindCourseList> list) {
        this.list = list;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSubUserId() {
        return subUserId;
    }

    public void setSubUserId(String subUserId) {
        this.subUserId = subUserId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    /**
     * Declared after its accessors; field order does not affect Gson, which maps by the annotated
     * key.
     */
    @SerializedName("creator_id")
    private String creatorId;

    /**
     * One entry of the list, pairing stu_cou_id with course_id.
     */
    public static class BindCourseList{
        @SerializedName("stu_cou_id")
        private String stuCouId;
        @SerializedName("course_id")
        private String courseId;

        public String getStuCouId() {
            return stuCouId;
        }

        public void setStuCouId(String stuCouId) {
            this.stuCouId = stuCouId;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }
    }
}
