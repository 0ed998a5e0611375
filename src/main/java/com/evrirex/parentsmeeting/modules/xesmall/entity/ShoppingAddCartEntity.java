package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.util.List;

/**
 * Answer of adding courses to the cart: status and type as sent, the title and content of the
 * message shown, the ids of the cart entries made and the courses that could not be added.
 */
public class ShoppingAddCartEntity {

    private int status;
    private int type;
    private String title;
    private String content;
    private List<String> cartIdList;
    private List<AddShopFail> addErrorCourseContentList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getCartIdList() {
        return cartIdList;
    }

    public void setCartIdList(List<String> cartIdList) {
        this.cartIdList = cartIdList;
    }

    public List<AddShopFail> getAddErrorCourseContentList() {
        return addErrorCourseContentList;
    }

    public void setAddErrorCourseContentList(List<AddShopFail> addErrorCourseContentList) {
        this.addErrorCourseContentList = addErrorCourseContentList;
    }

    /** A course that could not be added to the cart. */
    public static class AddShopFail {
        private String courseId;
        private String courseName;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }
    }
}
