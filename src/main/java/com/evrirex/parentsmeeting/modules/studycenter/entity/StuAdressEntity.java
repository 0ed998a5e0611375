package com.evrirex.parentsmeeting.modules.studycenter.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of the cross-difficulty confirm step: the student's shipping addresses, the present
 * course and the target course. status 1 means "data" was read; otherwise only status, type and msg
 * are set.
 */
public class StuAdressEntity implements Serializable {
    public int status;
    public int type;
    public String msg;
    public String infoDesc;
    public String addrInfoDesc;
    public int isSend;
    public String ruleId;
    /** data.classId: the class of the target course. */
    public String newClassId;
    public StuCouInfoBean stuCouInfo;
    public CourseInfoBean courseInfo;
    public List<StuAddInfoBean> stuAddInfo;

    /** The present course. */
    public static class StuCouInfoBean implements Serializable {
        public String courseId;
        public String courseName;
        public String schooltimeName;
        public String dateDesc;
        public String subjectId;
        public String subjectName;
        public int difficultyAlias;
        public String classId;
        public String planNum;
        public List<TeacherInfoEntity> teacherEntities;
        public List<TeacherInfoEntity> foreignEntities;
        public List<TeacherInfoEntity> counselorEntities;
        public int teacherListCount;
    }

    /** The target course. */
    public static class CourseInfoBean implements Serializable {
        public String courseId;
        public String courseName;
        public String schooltimeName;
        public String dateDesc;
        public String subjectId;
        public String subjectName;
        public int difficultyAlias;
        public String classId;
        public String planNums;
        public List<TeacherInfoEntity> teacherEntities;
        public List<TeacherInfoEntity> foreignEntities;
        public List<TeacherInfoEntity> counselorEntities;
        public int teacherListCount;
    }

    /** One shipping address of the student. */
    public static class StuAddInfoBean implements Serializable {
        public String id;
        public String uid;
        public String name;
        public String phone;
        public String mobile;
        public String provinceId;
        public String provinceName;
        public String cityId;
        public String cityName;
        public String countyId;
        public String countyName;
        public String detail;
    }
}
