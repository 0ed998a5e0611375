package com.evrirex.parentsmeeting.modules.studycenter.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of the cross-difficulty course list: the courses the student holds that can be
 * changed, and the page to open for a custom change.
 */
public class CrossDifficultyCourseEntity implements Serializable {
    public String customUrl;
    public List<ListBean> list;

    /** One course the student holds. */
    public static class ListBean implements Serializable {
        public String courseId;
        public String courseName;
        public String stuCouId;
        public String schooltimeName;
        public String subjectId;
        public String subjectName;
        public String classId;
        public String difficultyId;
        public String difficultyName;
        public int difficultyAlias;
        public int status;
        public String planNum;
        /** The answer's "isExchange": the course can be exchanged. */
        public boolean isCourseExchange;
        public List<TeacherInfoEntity> teacherEntities;
        public List<TeacherInfoEntity> foreignEntities;
        public List<TeacherInfoEntity> counselorEntities;
        public int teacherListCount;
        public String ruleId;
        public String gradeIds;
        /** Comma-separated term names. */
        public String term;
        /** The tip shown in the list header row. */
        public String counselorName;
        public List<TeachersBean> teachers;
        /** The row kind: 0 a course, 1 the footer row added after more than four courses. */
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public static class TeachersBean implements Serializable {
            public String teacherId;
            public String teacherName;
            public int teacherType;
        }
    }
}
