package com.evrirex.parentsmeeting.modules.studycenter.entity;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of the cross-difficulty course list: the notes to show, the student's present course,
 * the courses that can be chosen, and the difficulty and version filter cards.
 */
public class AdjustAimCourseEntity implements Serializable {
    /** infoDesc.content: the notes shown above the list. */
    public List<String> noticeList;
    public StuCouInfoBean stuCouInfo;
    public List<CourseListBean> courseList;
    public List<Card> difficultyCardList;
    public List<Card> verisonCardList;
    /** The tip shown in the list header; empty keeps the layout's own text. */
    public String reminder;

    /** The course the student is in now. */
    public static class StuCouInfoBean implements Serializable {
        public String courseId;
        public String courseName;
        public String schooltimeName;
        public String subjectId;
        public String subjectName;
        public String difficultyId;
        public String difficultyName;
        public int difficultyAlias;
        public String versionId;
        public String versionName;
        public int status;
        public String statusName;
        public String planNum;
        public String classId;
        public List<TeacherInfoEntity> teacherEntities;
        public List<TeacherInfoEntity> foreignEntities;
        public List<TeacherInfoEntity> counselorEntities;
        /** How many of the three teacher lists are non-empty (0 to 3). */
        public int teacherListCount;
    }

    /** One course the student can move to. */
    public static class CourseListBean implements Serializable {
        public String touchCourseDetailUrl;
        public String courseId;
        public String courseName;
        public String schooltimeName;
        public String subjectId;
        public String subjectName;
        public String dateDesc;
        public String classId;
        public String difficultyId;
        public String difficultyName;
        public int difficultyAlias;
        public String versionId;
        public String versionName;
        public int status;
        public String statusName;
        public String planNum;
        /** Comma-separated term names, drawn as icons before the course name. */
        public String term;
        public boolean hasSelected;
        /** 1 marks the placeholder row shown when no course can be chosen. */
        public int itemType;
        public List<TeachersBeanX> teachers;
        public List<TeacherInfoEntity> teacherEntities;
        public List<TeacherInfoEntity> foreignEntities;
        public List<TeacherInfoEntity> counselorEntities;
        public int teacherListCount;

        public static class TeachersBeanX implements Serializable {
            public String teacherId;
            public int teacherType;
            public String teacherName;
        }
    }

    /** One difficulty choice of the picker. */
    public static class DifficultyBean implements Serializable {
        public String difficultyId;
        public String difficultyName;
    }

    /** One version choice of the picker. */
    public static class VersionBean implements Serializable {
        public String versionId;
        public String versionName;
    }
}
