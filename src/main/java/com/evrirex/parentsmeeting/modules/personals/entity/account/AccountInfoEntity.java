package com.evrirex.parentsmeeting.modules.personals.entity.account;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 账号管理页：家长资料、资料页跳转地址、孩子账号列表
 */
public class AccountInfoEntity {
    private Info info;
    @SerializedName("user_info_jump_url")
    private String userInfoJumpUrl;
    @SerializedName("sub_list")
    private List<SubList> subList;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public String getUserInfoJumpUrl() {
        return userInfoJumpUrl;
    }

    public void setUserInfoJumpUrl(String userInfoJumpUrl) {
        this.userInfoJumpUrl = userInfoJumpUrl;
    }

    public List<SubList> getSubList() {
        return subList;
    }

    public void setSubList(List<SubList> subList) {
        this.subList = subList;
    }

    /**
     * 家长或孩子的资料
     */
    public static class Info {
        @SerializedName("sub_user_id")
        private String subUserId;
        private String avatar;
        @SerializedName("avatar_version")
        private String avatarVersion;
        private String nickname;
        private String realname;
        @SerializedName("grade_name")
        private String gradeName;

        public String getSubUserId() {
            return subUserId;
        }

        public void setSubUserId(String subUserId) {
            this.subUserId = subUserId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatarVersion() {
            return avatarVersion;
        }

        public void setAvatarVersion(String avatarVersion) {
            this.avatarVersion = avatarVersion;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }
    }

    /**
     * 一个孩子账号及其绑定课程
     */
    public static class SubList {
        private Info info;
        @SerializedName("course_list")
        private List<CourseList> courseList;

        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
        }

        public List<CourseList> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseList> courseList) {
            this.courseList = courseList;
        }

        /**
         * 孩子绑定的一门课
         */
        public static class CourseList {
            @SerializedName("course_info")
            private CourseInfo courseInfo;

            public CourseInfo getCourseInfo() {
                return courseInfo;
            }

            public void setCourseInfo(CourseInfo courseInfo) {
                this.courseInfo = courseInfo;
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
        }
    }
}
