package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction;

import java.util.List;

/**
 * The buy-again course row: the course, its prices and teachers, and the repurchase promotion.
 */
public class RepurchaseCourseEntity extends IntroductionItemBaseEntity {

    private List<TeacherInfoEntity> chineseTeacher;
    private String classId;
    private List<TeacherInfoEntity> counselor;
    private String courseDate;
    private String courseId;
    private String courseName;
    private String courseRemainNumberDes;
    private String courseType;
    private String difficultyCode;
    private int excTeacherCourse;
    private String extra;
    private List<TeacherInfoEntity> foreignTeacher;
    private String gradeId;
    private String originalPrice;
    private int promotionId;
    private String repurchaseDes;
    private String ruleId;
    private String salePrice;
    private String separation;
    private int subType;
    private String subjectId;
    private String subjectName;
    private String titleIcon;

    public List<TeacherInfoEntity> getChineseTeacher() {
        return chineseTeacher;
    }

    public String getClassId() {
        return classId;
    }

    public List<TeacherInfoEntity> getCounselor() {
        return counselor;
    }

    public String getCourseDate() {
        return courseDate;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseRemainNumberDes() {
        return courseRemainNumberDes;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getDifficultyCode() {
        return difficultyCode;
    }

    public int getExcTeacherCourse() {
        return excTeacherCourse;
    }

    public String getExtra() {
        return extra;
    }

    public List<TeacherInfoEntity> getForeignTeacher() {
        return foreignTeacher;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public String getRepurchaseDes() {
        return repurchaseDes;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSeparation() {
        return separation;
    }

    public int getSubType() {
        return subType;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTitleIcon() {
        return titleIcon;
    }

    /** A teacher of the course: id, name, type and avatars. */
    public static class TeacherInfoEntity implements java.io.Serializable {

        private List<String> avatars;
        private String id;
        private String name;
        private int type;
        private String typeName;

        public List<String> getAvatars() {
            return avatars;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
