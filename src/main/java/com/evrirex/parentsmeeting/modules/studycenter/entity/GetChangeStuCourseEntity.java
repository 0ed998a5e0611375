/*
 * Carries a course change as a URL plus two snapshots, the course before and the course after,
 * each with its subject, term, class, counselor and teacher list. The two snapshot types have the
 * same fields but are separate classes, so code that handles one cannot take the other without
 * copying field by field.
 */
package com.evrirex.parentsmeeting.modules.studycenter.entity;

import java.util.List;

public class GetChangeStuCourseEntity<T> {

    public String url;
    public OldCouInfoBean oldCouInfo;
    public NewCouInfoBean newCouInfo;

    public static class OldCouInfoBean {

        public String subjectId;
        public String subjectName;
        public String term;
        public String courseId;
        public String courseName;
        public String classId;
        public String counselorId;
        public String counselorName;
        /**
         * Counselor type is held as text, while the teacher type below is an int.
         */
        public String counselorType;
        public String counselorAvatar;
        public String schooltimeName;
        public List<TeachersBean> teachers;

        public static class TeachersBean {

            public String teacherId;
            public String teacherName;
            public int teacherType;
            public String avatar;
        }
    }

    public static class NewCouInfoBean {

        public String subjectId;
        public String subjectName;
        public String term;
        public String courseId;
        public String courseName;
        public String classId;
        public String counselorId;
        public String counselorName;
        public String counselorType;
        public String counselorAvatar;
        public String schooltimeName;
        public List<TeachersBeanX> teachers;

        public static class TeachersBeanX {

            public String teacherId;
            public String teacherName;
            public int teacherType;
            public String avatar;
        }
    }
}
