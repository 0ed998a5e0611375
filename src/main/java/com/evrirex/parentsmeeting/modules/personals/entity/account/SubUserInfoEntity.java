package com.evrirex.parentsmeeting.modules.personals.entity.account;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 孩子资料：头像、昵称、真实姓名、英文名、性别（"1" 男 "2" 女 "3" 未设置）、年级
 */
public class SubUserInfoEntity {
    @SerializedName("avatar_path")
    private String avatarPath;
    private String nickname;
    private String realname;
    @SerializedName("en_name")
    private String enName;
    private String sex;
    @SerializedName("grade_id")
    private int gradeId;
    @SerializedName("grade_name")
    private String gradeName;
    @SerializedName("grade_info")
    private GradeInfo gradeInfo;

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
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

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public GradeInfo getGradeInfo() {
        return gradeInfo;
    }

    public void setGradeInfo(GradeInfo gradeInfo) {
        this.gradeInfo = gradeInfo;
    }

    /**
     * 年级选择框：标题、默认年级、已选年级、学段列表
     */
    public static class GradeInfo {
        private String title;
        @SerializedName("default_grade")
        private DefaultGrade defaultGrade;
        @SerializedName("selected_grade")
        private SelectedGrade selectedGrade;
        @SerializedName("grade_list")
        private List<GradeList> gradeList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public DefaultGrade getDefaultGrade() {
            return defaultGrade;
        }

        public void setDefaultGrade(DefaultGrade defaultGrade) {
            this.defaultGrade = defaultGrade;
        }

        public SelectedGrade getSelectedGrade() {
            return selectedGrade;
        }

        public void setSelectedGrade(SelectedGrade selectedGrade) {
            this.selectedGrade = selectedGrade;
        }

        public List<GradeList> getGradeList() {
            return gradeList;
        }

        public void setGradeList(List<GradeList> gradeList) {
            this.gradeList = gradeList;
        }

        /**
         * 默认年级
         */
        public static class DefaultGrade {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * 已选年级
         */
        public static class SelectedGrade {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * 学段及其年级
         */
        public static class GradeList {
            private int id;
            private String name;
            private List<Child> child;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<Child> getChild() {
                return child;
            }

            public void setChild(List<Child> child) {
                this.child = child;
            }

            /**
             * 年级
             */
            public static class Child {
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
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
}
