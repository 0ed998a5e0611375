package com.evrirex.parentsmeeting.modules.personals.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 注销账号前的课程统计：图标、标题、提醒文字与按类型分组的课程；hasCourse 在有课程时为 true。
 */
public class DeleteAccountCoursesStatisticEntity implements Serializable {
    private String icon;
    private String title;
    private String remind;
    private List<CourseEntity> courseList;
    private boolean hasCourse;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public List<CourseEntity> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseEntity> courseList) {
        this.courseList = courseList;
    }

    public boolean hasCourse() {
        return hasCourse;
    }

    public void setHasCourse(boolean hasCourse) {
        this.hasCourse = hasCourse;
    }

    /**
     * 一类课程（type 为类型名）及其各项数量。
     */
    public static class CourseEntity implements Serializable {
        private String type;
        private List<DetailEntity> list;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<DetailEntity> getList() {
            return list;
        }

        public void setList(List<DetailEntity> list) {
            this.list = list;
        }

        /**
         * 一项：名称与数量（如"3门"）。
         */
        public static class DetailEntity implements Serializable {
            private String title;
            private String count;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }
        }
    }
}
