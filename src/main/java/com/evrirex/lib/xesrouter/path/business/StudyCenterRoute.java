/*
 * Route path strings for the study center. These include home fragments in several versions,
 * course study, study plans, explore recording, course details and learn-center pages. The
 * prefixes vary across /studycenter, /study, /localcourse, /learnCenter, and forms such as
 * /studycenterCourseDetail that have no slash after the module name. Because of this,
 * STUDY_CENTER_MODULE does not prefix every path here.
 */
package com.evrirex.lib.xesrouter.path.business;

/**
 * EXPLORE_UPLOAD, EXPLORE_SRC_UPLOAD, EXPLORE_VIDEO_PLAY, VIDEO_RECORD, CAPTURE_RECORD and
 * CHANGE_COURSE are keys in XesPathReplaceService's map. Navigation to them is redirected to
 * happy-explore or xesmall paths, so editing these strings changes which requests get redirected.
 * V2, V3 and old variants of the home fragment and plan pages sit side by side as separate
 * constants.
 */
public interface StudyCenterRoute {

    /**
     * 学习中心相关模块
     */
    String STUDY_CENTER_MODULE = "/studycenter";

    /**
     * 学习中心主页
     */
    String STUDY_CENTER_FRAGMENT_V3 = "/studycenter/center_fragment_v3";

    /**
     * 学习中心主页
     */
    String STUDY_CENTER_FRAGMENT_V2 = "/studycenter/center_fragment";

    /**
     * 非VIP学习中心主页
     */
    String STUDY_CENTER_FRAGMENT_OLD = "/studycenter/center_fragment_old";

    /**
     * 课程学习页
     */
    String STUDY_CENTER_COURSE_STUDY_V3 = "/studycenter/CourseStudyV3/xrsmodule";

    /**
     * 直播回放跳转界面，此界面用于直播结束生成录播页面前过渡
     */
    String LIVE_BACK_POINT_ACTIVITY = "/studycenter/livebackpoint/xrsmodule";
    /**
     * 资料下载列表界面
     */
    String DATUM_DOWN_LOAD_ACTIVITY = "/studycenter/download";

    //学习计划界面
    String PLAN_ACTIVITY = "/study/planList/xrsmodule";


    //录播课学习计划界面
    String PLAN_ACTIVITY_FOR_RECORD = "/study/NewRecordPlanList/xrsmodule";
    //学习计划界面V3
    String STUDY_CENTER_PLAN_LIST_V3 = "/study/planListV2/xrsmodule";

    //学习计划汇总页
    String PLAN_DETAIL_ACTIVITY_OLD = "/studycenter/PlanDetailActivityOld/xrsmodule";
    //学习计划详情页
    String PLAN_DETAIL_ACTIVITY = "/studycenter/PlanDetailActivity/xrsmodule";

    //录播课学习计划详情页
    String PLAN_DETAIL_ACTIVITY_FOR_RECORD = "/studycenter/NewRecordPlanDetailActivity/xrsmodule";

    //精准学习计划列表
    String PRECISION_LEARNING_PLAN_LIST = "/studycenter/precisionLearningPlanList/xrsmodule";

    //预习主页
    String PRE_CLASS_PLAN_ACTIVITY = "/studycenter/PreClassPlan/xrsmodule";

    //自然拼读
    String STUDY_VIDEO_ACTIVITY = "/studycenter/foreignExplain/xrsmodule";

    //精英课程考试界面
    String EXAM_EXPLAIN_ACTIVITY = "/studycenter/examExplain/xrsmodule";

    //快乐探索学生上传
    String EXPLORE_UPLOAD = "/studycenter/exploreUpload/xrsmodule";

    //快乐探索学生新版本上传
    String EXPLORE_SRC_UPLOAD = "/studycenter/exploreNewRecordUpload/xrsmodule";

    //快乐探索视频播放
    String EXPLORE_VIDEO_PLAY = "/studycenter/exploreVideo/xrsmodule";

    //快乐探索视频录制
    String VIDEO_RECORD = "/studycenter/videoRecord/xrsmodule";

    //快乐探索拍照录制
    String CAPTURE_RECORD = "/studycenter/captureRecord/xrsmodule";

    //转班
    String CHANGE_COURSE = "/studycenter/changeCourse/xrsmodule";

    //阿秋主页
    String AQIU_HOME_ACTIVITY = "/studycenter/aqiuPractice/xrsmodule";

    //阿秋游戏
    String AQIU_PRACTICE_ACTIVITY = "/studycenter/aqiuPracticeGame/xrsmodule";

    /**
     * 直播课详情页面
     */
    String COURSE_DETAIL_ACTIVITY = "/studycenterCourseDetail/xrsmodule";

    /**
     * 录播课详情页面
     */
    String RECORD_COURSE_DETAIL_ACTIVITY = "/studycenterRecordCourseDetail/xrsmodule";

    /**
     * 未完成任务页面
     */
    String UNFINISHED_TASK_ACTIVITY = "/studycenterUnfinishedTaskActivity/xrsmodule";

    //本地课堂
    String LOCAL_COURSE_ACTIVITY = "/localcourse/studycenter";

    /**
     * 我的课表
     */
    String MY_CLASS_SCHEDULE_ACTIVITY = "/learnCenter/curriculumV2/xrsmodule";

    /**
     * 录播讲义
     */
    String LECTURE_LIST_ACTIVITY = "/learnCenter/lectureListV2/xrsmodule";

    /**
     * 自习室学习
     */
    String STUDY_ROOM_LIST_ACTIVITY = "/learnCenter/studyRoomListV2/xrsmodule";

    /**
     * 隐藏课程
     */
    String COURSE_HIDDEN_ACTIVITY = "/learnCenter/courseHidden/xrsmodule";
}
