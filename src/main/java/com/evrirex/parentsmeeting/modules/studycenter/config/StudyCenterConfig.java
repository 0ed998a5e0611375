package com.evrirex.parentsmeeting.modules.studycenter.config;

import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.framework.config.AppHostInfo;

/**
 * Study center keys, statistics event ids and server paths.
 * Three paths are the ones the study center's ApiEndPoint holds for the same requests; the server
 * paths of the others are not in the tree: they are the study center host plus a path made from
 * the constant's name (listed in the README).
 */
public class StudyCenterConfig {

    /** Read once at class load, like ApiEndPoint's host. */
    private static final String HOST = AppHostInfo.getHostStudyCenter();

    /** Statistics event ids (umsAgentStatistics). */
    public static final String STUDY_CENTER_CHANGE_PLAN = "study_center_change_plan";
    public static final String STUDY_CENTER_ACTIVATE_COURSE = "study_center_activate_course";

    /** Task code of the subject card task. */
    public static final String CARD_SUBJECT = "card_subject";

    /** Stored settings (ShareDataManager keys). */
    public static final String SC_COURSE_CONTINUE_REPORT_DELAY_TIME = "sc_course_continue_report_delay_time";
    public static final String SC_COURSE_CONTINUE_REPORT_TIME_STUDY_SERVICE = "sc_course_continue_report_time_study_service";
    public static final String SC_COURSE_SELECT_GRADE_DEFAULT_ID = "sc_course_select_grade_default_id";
    public static final String SC_COURSE_SELECT_GRADE_DEFAULT_NAME = "sc_course_select_grade_default_name";
    /** The cached grade and subject filter answer. */
    public static final String SC_COURSE_SELECT_GRADE_SUBJECT_DATA = "sc_course_select_grade_subject_data";
    public static final String SC_COURSE_SELECT_SUBJECT_DEFAULT_ID = "sc_course_select_subject_default_id";
    public static final String SC_COURSE_SELECT_SUBJECT_DEFAULT_NAME = "sc_course_select_subject_default_name";

    /** The plan being opened: set by the task pagers, read when the playback entity is built. */
    public static String stuId;
    public static String courseId;

    public static final String URL_CHECK_ACROSSSTU_COURSE = AppConfig.HTTP_HOST_HOME + "/App/StuChangeCourse/checkAcrossStuCourse";
    public static final String URL_STUDY_CENTER_CHANGE_PLAN_LIST = HOST + "/study/App/MyPlan/getNotStartStuLivePlan";
    public static final String URL_SC_GET_LIVE_PLAN_BY_DATE = HOST + "/icenter/App/StudyCenter/MyCourse/getStuPlanByDate";

    public static final String URL_APP_GET_SERVER_TIME = HOST + "/app/getServerTime";
    public static final String URL_CHANGESTUCOURSE_BYRULE = HOST + "/changestucourse/byrule";
    public static final String URL_CHECK_CHANGE_COURSE = HOST + "/check/changeCourse";
    public static final String URL_CHECK_COURSE_ADJUST_STATUS = HOST + "/check/courseAdjustStatus";
    public static final String URL_DATUM_CLICK = HOST + "/datum/click";
    public static final String URL_DIFF_OUTLINE_CHECK_TARGET_COURSE = HOST + "/diff/outlineCheckTargetCourse";
    public static final String URL_DIFF_OUTLINE_GET_CHANGE_COURSE_LIST = HOST + "/diff/outlineGetChangeCourseList";
    public static final String URL_DIFF_OUTLINE_GET_CURRENT_AND_TARGET_COURSE_LIST = HOST + "/diff/outlineGetCurrentAndTargetCourseList";
    public static final String URL_DIFF_OUTLINE_REQUEST_ADJUST_COURSE = HOST + "/diff/outlineRequestAdjustCourse";
    public static final String URL_FINISHLIGHTCOURSE = HOST + "/finishlightcourse/finishlightcourse";
    public static final String URL_GET_CHANGE_COURSE_TYPE = HOST + "/get/changeCourseType";
    public static final String URL_GET_ChangeCouAgreement = HOST + "/get/changecouagreement";
    public static final String URL_GET_STUADDRESS = HOST + "/get/stuaddress";
    public static final String URL_GROUP_DATUM_LIST = HOST + "/group/datumList";
    public static final String URL_LIBARTS_MATERIAL_INFO = HOST + "/libarts/materialInfo";
    public static final String URL_LIBARTS_MATERIAL_LIST = HOST + "/libarts/materialList";
    public static final String URL_MATERIALS_INFO = HOST + "/materials/info";
    public static final String URL_NEW_GROUP_DATUM_LIST = HOST + "/new/groupDatumList";
    public static final String URL_SAME_OUTLINE_ADJUST_COURSE_DATA = HOST + "/same/outlineAdjustCourseData";
    public static final String URL_SAME_OUTLINE_CHECK_SAVE_CHANGE_STU_COURSE = HOST + "/same/outlineCheckSaveChangeStuCourse";
    public static final String URL_SAME_OUTLINE_REQUEST_CHANGE_COURSE = HOST + "/same/outlineRequestChangeCourse";
    public static final String URL_SCIENCE_MATERIAL_INFO = HOST + "/science/materialInfo";
    public static final String URL_SCIENCE_MATERIAL_LIST = HOST + "/science/materialList";
    public static final String URL_SC_GET_GRADE_SUBJECT_DATA = HOST + "/sc/getGradeSubjectData";
    public static final String URL_SC_GET_LIBARTS_PLANS_LIST = HOST + "/sc/getLibartsPlansList";
    public static final String URL_SC_GET_LIVE_SCHEDULE = HOST + "/sc/getLiveSchedule";
    public static final String URL_SC_GET_MY_COURSE_LIST = HOST + "/sc/getMyCourseList";
    public static final String URL_SC_GET_MY_UNDONE_LIST = HOST + "/sc/getMyUndoneList";
    public static final String URL_SC_GET_NICEENGLISH_DETAIL = HOST + "/sc/getNiceenglishDetail";
    public static final String URL_SC_GET_NICEENGLISH_LIST = HOST + "/sc/getNiceenglishList";
    public static final String URL_SC_GET_RECORD_CHAPTER_LIST = HOST + "/sc/getRecordChapterList";
    public static final String URL_SC_GET_RECORD_CHAPTER_SECTION_LIST = HOST + "/sc/getRecordChapterSectionList";
    public static final String URL_SC_GET_SCIENCE_PLANS_LIST = HOST + "/sc/getSciencePlansList";
    public static final String URL_SC_GET_SC_MAIN_DATA = HOST + "/sc/getScMainData";
    public static final String URL_SC_GET_SERVICE_LIST = HOST + "/sc/getServiceList";
    public static final String URL_SC_GET_SUBJECT_LIST = HOST + "/sc/getSubjectList";
    public static final String URL_SC_GET_USERINFO = HOST + "/sc/getUserinfo";
    public static final String URL_STUDY_CENTER_ADJUST_COURSE = HOST + "/study/centerAdjustCourse";
    public static final String URL_STUDY_CENTER_ADJUST_COURSE_INFO = HOST + "/study/centerAdjustCourseInfo";
    public static final String URL_STUDY_CENTER_ALTERNATIVE_PLAN_LIST = HOST + "/study/centerAlternativePlanList";
    public static final String URL_STUDY_CENTER_ALTER_PLAN_LIST = HOST + "/study/centerAlterPlanList";
    public static final String URL_STUDY_CENTER_CARD_ACTIVA = HOST + "/study/centerCardActiva";
    public static final String URL_STUDY_CENTER_CARD_INFO = HOST + "/study/centerCardInfo";
    public static final String URL_STUDY_CENTER_CARD_LIST = HOST + "/study/centerCardList";
    public static final String URL_STUDY_CENTER_CHANGE_PLAN = HOST + "/study/centerChangePlan";
    public static final String URL_STUDY_CENTER_CHECK_SAVE_CHANGE_STU_PLAN = HOST + "/study/centerCheckSaveChangeStuPlan";
    public static final String URL_STUDY_CENTER_COURSE_CHANGE_PLAN_LIST = HOST + "/study/centerCourseChangePlanList";
    public static final String URL_STUDY_CENTER_DELAY_COURSE = HOST + "/study/centerDelayCourse";
    public static final String URL_STUDY_CENTER_FIRST = HOST + "/study/centerFirst";
    public static final String URL_STUDY_CENTER_IS_CHANGE_STU_PLAN = HOST + "/study/centerIsChangeStuPlan";
    public static final String URL_STUDY_CENTER_LIVE_INFO = HOST + "/study/centerLiveInfo";
    public static final String URL_STUDY_CENTER_LIVE_PLAN_DATE = HOST + "/study/centerLivePlanDate";
    public static final String URL_STUDY_CENTER_REQUEST_CHANGE_PLAN = HOST + "/study/centerRequestChangePlan";
    public static final String URL_STUDY_COURSE_QUESTION = HOST + "/study/courseQuestion";
    public static final String URL_VIDEO_DURATION_PUSH = HOST + "/video/durationPush";
}
