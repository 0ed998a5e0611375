/*
 * Holds the study center's request URLs as static strings, each made once by joining a host with a
 * fixed path. Most of them use the study center host from AppHostInfo, while a few use AppConfig
 * hosts or a complete address. The fields are static but not final, so each URL is fixed from its
 * host's value when the class is first initialized. Reassigning a host field later does not change
 * the URLs already built from it.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.data.remote;

import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.framework.config.AppHostInfo;

/**
 * Has no methods or constructor of its own, so callers read the fields directly as a shared table
 * of addresses.
 */
public class ApiEndPoint {

    /**
     * Read from AppConfig at class initialization, and used only by the wealth-entrance URL on the
     * next line.
     */
    public static String ENDPOINT_BASE_CONTROL_HOST = AppConfig.HOST_STUDY_CENTER;


    /**
     * Must stay below ENDPOINT_BASE_CONTROL_HOST, because static fields initialize in order of
     * declaration and this join reads that value. Its path sits under /libarts, unlike the routes
     * that follow.
     */
    public static String ENDPOINT_STUDY_CENTER_WEALTH_ENTRANCE = ENDPOINT_BASE_CONTROL_HOST+"/libarts/App/StudyCenter/taskList";

    /**
     * Read from AppHostInfo once, at class initialization. Nearly every URL below is appended to
     * it, so a later change to this field does not reach them.
     */
    public static String ENDPOINT_STUDY_CENTER_HOST = AppHostInfo.getHostStudyCenter();

    /**
     * Has the same tail as ENDPOINT_STUDY_CENTER_UNFINISHED_TASKS, but under /icenter rather than
     * /icenter-go, so the two fields hold different URLs.
     */
    public static String ENDPOINT_STUDY_CENTER_TASK_LIST
            = ENDPOINT_STUDY_CENTER_HOST
            + "/icenter/App/StudyCenter/MyTasks/taskList";

    public static String ENDPOINT_STUDY_CENTER_TASK_SINGLE = ENDPOINT_STUDY_CENTER_HOST+ "/icenter/App/StudyCenter/MyTasks/partFlush";

    public static String ENDPOINT_STUDY_CENTER_COURSE_CONFIG
            = ENDPOINT_STUDY_CENTER_HOST
            + "/icenter/App/StudyCenter/MyCourse/getCourseFilterCondtion";

    public static String ENDPOINT_STUDY_CENTER_COURSE_LIST
            = ENDPOINT_STUDY_CENTER_HOST
            + "/icenter/App/StudyCenter/MyCourse/getStudentCourseList";

    /**
     * The course list has two routes, ENDPOINT_STUDY_CENTER_COURSE_LIST under /icenter and this
     * one under /icenter-go with a different last segment.
     */
    public static String ENDPOINT_STUDY_CENTER_COURSE_LIST_NEW = ENDPOINT_STUDY_CENTER_HOST
            + "/icenter-go/App/StudyCenter/MyCourse/stuCourseList";

    /**
     * Each _FOR_RECORD field except the badge address shares the /icenter-go/newRecord prefix.
     */
    public static String STUDY_CENTER_COURSE_LIST_FOR_RECORD = ENDPOINT_STUDY_CENTER_HOST + "/icenter-go/newRecord/courseList";

    public static String ENDPOINT_STUDY_CENTER_PLAN_LIST
            = ENDPOINT_STUDY_CENTER_HOST
            + "/icenter-go/App/StudyCenter/MyPlans/planListV2";

    /**
     * Differs from ENDPOINT_STUDY_CENTER_PLAN_LIST only in its last segment, planListV3 instead of
     * planListV2.
     */
    public static String ENDPOINT_STUDY_CENTER_PLAN_LIST_NEW_MODE = ENDPOINT_STUDY_CENTER_HOST
            + "/icenter-go/App/StudyCenter/MyPlans/planListV3";

    /**
     * Single-plan data has three routes: this /icenter one, and planDetailV2 and planDetail under
     * /icenter-go.
     */
    public static String ENDPOINT_STUDY_CENTER_PLAN_SINGLE
            = ENDPOINT_STUDY_CENTER_HOST
            + "/icenter/App/StudyCenter/MyPlans/getPlanPageData";

    public static String ENDPOINT_STUDY_CENTER_PLAN_SINGLE_NEW_DETAIL = ENDPOINT_STUDY_CENTER_HOST
            + "/icenter-go/App/StudyCenter/MyPlans/planDetailV2";

    public static String ENDPOINT_STUDY_CENTER_PLAN_DETAIL = ENDPOINT_STUDY_CENTER_HOST
            + "/icenter-go/App/StudyCenter/MyPlans/planDetail";

    public static String STUDY_CENTER_PLAN_DETAIL_FOR_RECORD = ENDPOINT_STUDY_CENTER_HOST + "/icenter-go/newRecord/planDetail";

    /**
     * The marks a teacher set in one live class's playback (LiveBackPointActivity); no server
     * document gives this path, it is made from the screen's name beside the plan requests.
     */
    public static String ENDPOINT_STUDY_CENTER_LIVE_BACK_POINT = ENDPOINT_STUDY_CENTER_HOST + "/icenter-go/App/StudyCenter/MyPlans/liveBackPoint";

    public static String STUDY_CENTER_PLAN_LIST_TITLE_INFO_FOR_RECORD = ENDPOINT_STUDY_CENTER_HOST + "/icenter-go/newRecord/planListHead";

    public static String STUDY_CENTER_PLAN_LIST_INFO_FOR_RECORD = ENDPOINT_STUDY_CENTER_HOST + "/icenter-go/newRecord/planList";

    public static String ENDPOINT_STUDY_CENTER_PRE_CLASS
            = ENDPOINT_STUDY_CENTER_HOST
            + "/icenter-go/App/StudyCenter/MyPlans/coursePrepare";

    /**
     * Same MyTasks/taskList tail as ENDPOINT_STUDY_CENTER_TASK_LIST, but under /icenter-go.
     */
    public static String ENDPOINT_STUDY_CENTER_UNFINISHED_TASKS = ENDPOINT_STUDY_CENTER_HOST + "/icenter-go/App/StudyCenter/MyTasks/taskList";
    public static String ENDPOINT_STUDY_CENTER_UNFINISHED_SINGLE_TASKS = ENDPOINT_STUDY_CENTER_HOST + "/icenter-go/App/StudyCenter/MyTasks/onePlanTask";

    public static String ENDPOINT_STUDY_CENTER_METADATA_DETAIL = ENDPOINT_STUDY_CENTER_HOST + "/icenter/App/StudyCenter/MyPlans/getMetaData";
    public static String ENDPOINT_STUDY_CENTER_SCHEDULE_COURSE_DAY = ENDPOINT_STUDY_CENTER_HOST + "/icenter/App/StudyCenter/MyCourse/getCourseDayForMonth";
    public static String ENDPOINT_STUDY_CENTER_SCHEDULE_DAY_PLAN = ENDPOINT_STUDY_CENTER_HOST + "/icenter/App/StudyCenter/MyCourse/getStuPlanByDate";


    public static String ENDPOINT_STUDY_CENTER_EXCELLENT_EG_LIST = ENDPOINT_STUDY_CENTER_HOST + "/icenter/App/StudyCenter/MyPlans/getEnCourseUnits";

    public static String ENDPOINT_STUDY_CENTER_CHANGE_PLAN_LIST = ENDPOINT_STUDY_CENTER_HOST + "/study/App/MyPlan/getNotStartStuLivePlan";

    /**
     * Built on AppConfig.HTTP_HOST_HOME instead of the study center host, and has no /icenter
     * prefix.
     */
    public static String ENDPOINT_STUDY_CHECK_ACROSSSTU_COURSE = AppConfig.HTTP_HOST_HOME + "/App/StuChangeCourse/checkAcrossStuCourse";

    public static String ENDPOINT_TEACHER_NOTE =ENDPOINT_STUDY_CENTER_HOST + "/icenter/App/StudyCenter/MyPlans/getTeacherNotes";

    /**
     * Uses a third host, AppConfig.HTTP_GALAXY, so it does not follow changes to the study center
     * host.
     */
    public static String ENDPOINT_LIVE_NOTICE = AppConfig.HTTP_GALAXY + "/Notice/Notice/noticeLiveRadio";


    /*日历的网络请求接口**/
    public static String ENDPOINT_STUDY_CENTER_SCHEDULE_COURSE_FOR_CALENDAR = ENDPOINT_STUDY_CENTER_HOST + "/icenter/App/StudyCenter/MyPlans/stuPlansForCalendar";

    //获取上下课铃声
    public static String ENDPOINT_STUDY_CENTER_CLASS_BELL = ENDPOINT_STUDY_CENTER_HOST + "/icenter-go/App/StudyCenter/MyCourse/stuClassBell";

    /**
     * getLivePoint is a separate route from ENDPOINT_STUDY_CENTER_LIVE_BACK_POINT, though both sit
     * under MyPlans.
     */
    public static String ENDPOINT_STUDY_CENTER_LIVE_POINT = ENDPOINT_STUDY_CENTER_HOST + "/icenter-go/App/StudyCenter/MyPlans/getLivePoint";

    //隐藏和重现课程
    public static String ENDPOINT_STUDY_CENTER_HIDE_RESTORE = ENDPOINT_STUDY_CENTER_HOST + "/icenter-go/App/StudyCenter/MyCourse/hideAndRestore";

    //答题接口
    public static String ENDPOINT_STUDY_CENTER_GET_AQ_PRACTICE = ENDPOINT_STUDY_CENTER_HOST + "/icenter-go/App/AQPractice/getAQPractice";
    //提交答案
    public static String ENDPOINT_STUDY_CENTER_SUBMIT_AQ_PRACTICE = ENDPOINT_STUDY_CENTER_HOST + "/icenter-go/App/AQPractice/gameSubmit";
    //卡片
    public static String ENDPOINT_STUDY_CENTER_GET_CARD = ENDPOINT_STUDY_CENTER_HOST + "/icenter-go/App/Card/getCard";

    /**
     * The config route sits directly under App/StudyCenter, with no MyPlans or MyCourse segment.
     */
    public static String ENDPOINT_STUDY_CENTER_GET_CONFIG = ENDPOINT_STUDY_CENTER_HOST + "/icenter-go/App/StudyCenter/config";

    /**
     * Its path, /icenter-go/room/entry, is outside the App/StudyCenter tree.
     */
    public static String ENDPOINT_STUDY_CENTER_ROOM_ENTRY = ENDPOINT_STUDY_CENTER_HOST + "/icenter-go/room/entry";

    //勋章信息
    public static String STUDY_CENTER_BADGE_INFO_FOR_RECORD = "https://studentlive.example/v1/student/honour/decoration/getFinishInfos";

    //课程信息
    public static String PRECISION_LEARNING_COURSE_INFO = ENDPOINT_STUDY_CENTER_HOST + "/icenter-go/precisionLearning/courseInfo";
    //知识点列表
    public static String PRECISION_LEARNING_KNOWLEDGE_LIST = ENDPOINT_STUDY_CENTER_HOST + "/icenter-go/precisionLearning/knowledgeList";
    //知识点详情
    public static String PRECISION_LEARNING_KNOWLEDGE_DETAIL = ENDPOINT_STUDY_CENTER_HOST + "/icenter-go/precisionLearning/knowledgeDetail";
    //列表
    public static String PRECISION_LEARNING_SCHEDULE_LIST = ENDPOINT_STUDY_CENTER_HOST + "/icenter-go/precisionLearning/scheduleList";
    //单元详情
    public static String PRECISION_LEARNING_ONE_SCHEDULE = ENDPOINT_STUDY_CENTER_HOST + "/icenter-go/precisionLearning/oneSchedule";

    /**
     * The field name ends in V3 while its path holds v2 under /janus. Match server routes by the
     * path, not the name.
     */
    public static String STUDY_SCHEDULE_PLAN_LIST_BY_DAY_V3 = ENDPOINT_STUDY_CENTER_HOST + "/janus/App/StudyCenter/v2/getPlanListByDay";

    /**
     * The month-level counterpart of the day route above, also under /janus. It sits beside
     * ENDPOINT_STUDY_CENTER_SCHEDULE_COURSE_DAY, which uses /icenter.
     */
    public static String STUDY_SCHEDULE_COURSE_DAY_BY_MONTH_V3 = ENDPOINT_STUDY_CENTER_HOST + "/janus/App/StudyCenter/v2/getCourseDayByMonth";
}
