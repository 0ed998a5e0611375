package com.evrirex.parentsmeeting.modules.groupclass.business.rtc.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The courseware of a show (the courseware page answer): whether it was answered already
 * (isAnswer 1), where roles A and B stand on the page (fractions of its width and height), and its
 * pages, each with its preview url and the words to read in turn. pageIds, date and packageAttr
 * come from the show's notice.
 */
public class ShowCoursewareEntity {
    private int isAnswer;
    private String pageIds;
    private String date;
    private int packageAttr;
    private float roleAX;
    private float roleAY;
    private float roleBX;
    private float roleBY;
    private List<Page> pageList = new ArrayList<>();

    public int getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }

    public String getPageIds() {
        return pageIds;
    }

    public void setPageIds(String pageIds) {
        this.pageIds = pageIds;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getPackageAttr() {
        return packageAttr;
    }

    public void setPackageAttr(int packageAttr) {
        this.packageAttr = packageAttr;
    }

    public float getRoleAX() {
        return roleAX;
    }

    public void setRoleAX(float roleAX) {
        this.roleAX = roleAX;
    }

    public float getRoleAY() {
        return roleAY;
    }

    public void setRoleAY(float roleAY) {
        this.roleAY = roleAY;
    }

    public float getRoleBX() {
        return roleBX;
    }

    public void setRoleBX(float roleBX) {
        this.roleBX = roleBX;
    }

    public float getRoleBY() {
        return roleBY;
    }

    public void setRoleBY(float roleBY) {
        this.roleBY = roleBY;
    }

    public List<Page> getPageList() {
        return pageList;
    }

    public void setPageList(List<Page> pageList) {
        this.pageList = pageList;
    }

    public static class Page {
        private String previewPath;
        private CoursewareInfo coursewareInfo;

        public String getPreviewPath() {
            return previewPath;
        }

        public void setPreviewPath(String previewPath) {
            this.previewPath = previewPath;
        }

        public CoursewareInfo getCoursewareInfo() {
            return coursewareInfo;
        }

        public void setCoursewareInfo(CoursewareInfo coursewareInfo) {
            this.coursewareInfo = coursewareInfo;
        }
    }

    public static class CoursewareInfo {
        private List<Answer> answerList = new ArrayList<>();

        public List<Answer> getAnswerList() {
            return answerList;
        }

        public void setAnswerList(List<Answer> answerList) {
            this.answerList = answerList;
        }
    }

    /**
     * A word to read: its id on its page, the text, the role (A or B) who reads it, the seconds
     * given to it, and the second of those at which a robot's answer is shown.
     */
    public static class Answer {
        private int id;
        private int pageId;
        private String text;
        private String role;
        private int singleTime;
        private int falseVideoReportTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPageId() {
            return pageId;
        }

        public void setPageId(int pageId) {
            this.pageId = pageId;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public int getSingleTime() {
            return singleTime;
        }

        public void setSingleTime(int singleTime) {
            this.singleTime = singleTime;
        }

        public int getFalseVideoReportTime() {
            return falseVideoReportTime;
        }

        public void setFalseVideoReportTime(int falseVideoReportTime) {
            this.falseVideoReportTime = falseVideoReportTime;
        }
    }
}
