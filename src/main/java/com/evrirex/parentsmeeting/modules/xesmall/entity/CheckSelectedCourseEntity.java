package com.evrirex.parentsmeeting.modules.xesmall.entity;

/**
 * Answer of the selected-course check: the course/class id pairs and the pop-up to show.
 */
public class CheckSelectedCourseEntity {

    private String courseClassIdPair;
    private CoursePopUp coursePopUp;

    public String getCourseClassIdPair() {
        return courseClassIdPair;
    }

    public CoursePopUp getCoursePopUp() {
        return coursePopUp;
    }

    public void setCourseClassIdPair(String courseClassIdPair) {
        this.courseClassIdPair = courseClassIdPair;
    }

    public void setCoursePopUp(CoursePopUp coursePopUp) {
        this.coursePopUp = coursePopUp;
    }

    /** Pop-up of the check: type, title, content and description. */
    public static class CoursePopUp {

        private String content;
        private String description;
        private String title;
        private int type;

        public String getContent() {
            return content;
        }

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
