package com.evrirex.parentsmeeting.modules.studycenter.entity;

import java.util.List;

/**
 * The study center's course page (CourseHttpResponseParser.parseCourseList): the courses (all of
 * one page, or the current ones), today's study tasks, the unfinished task groups, the renewal
 * reminder, the e-certificates, the trial course, and the degrade flags that turn each part on.
 */
public class StudyCenterMainEntity {

    /** The value of a yes flag (isLive, isReturn, isExpired...). */
    public static final int VALUE_RIGHT = 1;

    /** Courses of the page asked for (getall). */
    public List<CourseEntity> list;
    /** The page that was returned (getall). */
    public long curPage;
    /** The current courses. */
    public List<CourseEntity> courseList;
    public StudyTaskEntity studyTask;
    public List<UnCompleteTask> unCompleteTask;
    public ContinueReportInfoEntity continueRemind;
    public List<ECardInfo> eCardInfos;
    public ExperienceCourse expCourse;
    /** Seconds to wait before the renewal reminder is asked for again (reqWaitTime). */
    public int delayTime;
    /** 1: the course card activation notice is shown. */
    public int courseActivateCare;
    /** Degrade flags: non-zero shows the part. */
    public int recentLivePlanExist;
    public int unCompleteTaskExist;
    public int eEardExist;
    public int expCourseExist;

    /**
     * A group of unfinished tasks: type 1 preview, 2 live, 3 practice, 4 review; num of them.
     */
    public static class UnCompleteTask {
        public int type;
        public int num;
    }

    /**
     * An electronic certificate: its name, the time left, the products it is valid for, its end
     * date and the page that chooses a course with it.
     */
    public static class ECardInfo {
        public String eCardName;
        public String leftTimeText;
        public String productIds;
        public String validEndDate;
        public String selectUrl;
    }

    /**
     * The trial course: type 1 opens url as a page.
     */
    public static class ExperienceCourse {
        public int type;
        public String url;
    }
}
