package com.evrirex.parentsmeeting.modules.xesmall.config;

import com.evrirex.common.config.AppConfig;

/**
 * 老师详情页接口地址（TeacherDetailHttpManager）。真实路径在代码里找不到，按 XesMallConfig 的做法挂在商城 host
 * 下，按常量名取（首个词为模块，其余为接口名），不是真实地址。
 */
public class TeacherConfig {
    /** 老师信息 */
    public static final String TEACHERINFO_URL = AppConfig.HTTP_HOST_MALL + "/teacher/info";
    /** 老师评价列表 */
    public static final String TEACHER_DEAIL_EVALUATE_URL = AppConfig.HTTP_HOST_MALL + "/teacher/deailEvaluate";
    /** 老师动态 */
    public static final String TEACHER_DUNAMIC = AppConfig.HTTP_HOST_MALL + "/teacher/dunamic";
    /** 老师的课程 */
    public static final String TEACHER_COURSE = AppConfig.HTTP_HOST_MALL + "/teacher/course";
}
