/*
 * Holds the study-center endpoint URLs as constants. Each one appends a fixed path to one base
 * host taken from AppConfig.HOST_STUDY_CENTER. Most paths sit under the janus App/StudyCenter/v2
 * prefix; PLAN_DETAIL and PLAN_LIST use other prefixes.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.config

import com.evrirex.common.config.AppConfig

object ApiConfig {
    /**
     * Object properties are set once, when the object is first used, so every URL below keeps the
     * host value read at that moment.
     */
    val BASE_URL = AppConfig.HOST_STUDY_CENTER

    /**
     * 学程包课程列表
     */
    val COURSE_LIST: String = "$BASE_URL/janus/App/StudyCenter/v2/courseList"

    //计划列表
    val PLAN_LIST_V2: String = "$BASE_URL/janus/App/StudyCenter/v2/planList"
    /**
     * This is a different endpoint from PLAN_DETAIL further down, which points at a path under
     * newRecord.
     */
    val JANUS_PLAN_DETAIL: String = "$BASE_URL/janus/App/StudyCenter/v2/planDetail"

    /**
     * 主题阶段列表数据
     */
    val THEME_LIST: String = "$BASE_URL/janus/App/StudyCenter/v2/themeList"

    /**
     * 课程包信息
     */
    val COURSE_INFO: String = "$BASE_URL/janus/App/StudyCenter/v2/courseInfo"
    /**
     * 计划任务详情
     */
    val PLAN_DETAIL: String = "$BASE_URL/janus/newRecord/planDetail"

    /**
     * 学程包课程计划详情
     */
    val COURSE_DETAIL: String = "$BASE_URL/janus/App/StudyCenter/v2/courseDetail"

    /**
     * 学程包学习我的配置
     */
    val STUDY_CONFIG= "$BASE_URL/janus/App/StudyCenter/v2/studyConfig"

    /**
     * 接口-获取某学程指定月份的课表
     */
    val COURSE_DAY_BY_MONTH = "$BASE_URL/janus/App/StudyCenter/v2/getCourseDayByMonth"
    /**
     * 接口-根据指定日期获取任务计划列表
     */
    val PLAN_LIST_BY_DAY = "$BASE_URL/janus/App/StudyCenter/v2/getPlanListByDay"

    /**
     * 获取计划列表
     */
    val PLAN_LIST: String = "$BASE_URL/janus/precisionLearning/scheduleList"

    /**
     * 上下课时间
     */
    val LIVE_NOTICE: String = "$BASE_URL/janus/App/StudyCenter/v2/stuClassBell"
}
