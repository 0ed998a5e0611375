package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.util.List;

/**
 * 订单课程的售后服务（字段直接读取）：调时间/老师（同大纲调课）、调版本（跨难度调课）、退课入口，
 * 课程信息，以及同一订单中可一起操作的学生课程。
 */
public class OrderChooseServiceEntity {

    /** 学生课程id */
    public List<String> stuProductIds;
    /** 退课入口 */
    public RefundInfo refund;
    /** 调时间/老师 */
    public OutlineCourse sameOutlineCourse;
    /** 调版本 */
    public OutlineCourse diffOutlineCourse;
    /** 课程信息 */
    public ProductInfo productInfo;

    public static class RefundInfo {
        public String text;
        public String url;
    }

    /**
     * 一种调课服务；status 为 1 时可用，否则 statusName 为不可用原因
     */
    public static class OutlineCourse {
        public String name;
        public int status;
        public String statusName;
        public String totalTimes;
        public String remainingTimes;
        public String ruleId;
    }

    public static class ProductInfo {
        public String subjectName;
        public String productName;
        public String showName;
        public List<TeacherInfo> teacherInfos;
        public List<CounselorInfo> counselorInfos;
        public List<TeacherInfo> foreignInfos;
    }

    public static class TeacherInfo {
        public int teacherId;
        public String teacherName;
        public String teacherIcon;
        public int teacherType;
    }

    public static class CounselorInfo {
        public int teacherId;
        public String teacherName;
        public String teacherIcon;
        public int teacherType;
    }
}
