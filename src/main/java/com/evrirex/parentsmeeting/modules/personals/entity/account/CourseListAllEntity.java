package com.evrirex.parentsmeeting.modules.personals.entity.account;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 家长账号下可绑定给孩子的全部课程
 */
public class CourseListAllEntity {
    private List<CourseList> list;

    public List<CourseList> getList() {
        return list;
    }

    public void setList(List<CourseList> list) {
        this.list = list;
    }

    /**
     * 一门课：课程信息、老师、辅导老师、学员课程 id、已绑定的孩子 id（未绑定为空或 "0"）
     */
    public static class CourseList {
        @SerializedName("course_info")
        private CourseInfo courseInfo;
        @SerializedName("teacher_list")
        private List<TeacherList> teacherList;
        @SerializedName("consoler_info")
        private ConsolerInfo consolerInfo;
        @SerializedName("stu_con_id")
        private String stuConId;
        @SerializedName("sub_user_id")
        private String subUserId;

        public CourseInfo getCourseInfo() {
            return courseInfo;
        }

        public void setCourseInfo(CourseInfo courseInfo) {
            this.courseInfo = courseInfo;
        }

        public List<TeacherList> getTeacherList() {
            return teacherList;
        }

        public void setTeacherList(List<TeacherList> teacherList) {
            this.teacherList = teacherList;
        }

        public ConsolerInfo getConsolerInfo() {
            return consolerInfo;
        }

        public void setConsolerInfo(ConsolerInfo consolerInfo) {
            this.consolerInfo = consolerInfo;
        }

        public String getStuConId() {
            return stuConId;
        }

        public void setStuConId(String stuConId) {
            this.stuConId = stuConId;
        }

        public String getSubUserId() {
            return subUserId;
        }

        public void setSubUserId(String subUserId) {
            this.subUserId = subUserId;
        }

        /**
         * 课程信息：id、名称、上课时间、学科名
         */
        public static class CourseInfo {
            private String id;
            private String name;
            @SerializedName("schooltime_name")
            private String schooltimeName;
            @SerializedName("subject_names")
            private String subjectNames;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSchooltimeName() {
                return schooltimeName;
            }

            public void setSchooltimeName(String schooltimeName) {
                this.schooltimeName = schooltimeName;
            }

            public String getSubjectNames() {
                return subjectNames;
            }

            public void setSubjectNames(String subjectNames) {
                this.subjectNames = subjectNames;
            }
        }

        /**
         * 主讲老师
         */
        public static class TeacherList {
            private String avatar;
            private String name;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * 辅导老师
         */
        public static class ConsolerInfo {
            private String avatar;
            private String name;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
