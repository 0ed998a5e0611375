package com.evrirex.parentsmeeting.modules.xesmall.course.config;

import com.evrirex.common.config.AppConfig;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;

/**
 * 课程筛选页与老师列表页的接口地址（商城 host）
 */
public class CourseFilterConfig {

    /** 同步课筛选项（返回 "sifts"） */
    public static final String URL_COURSE_SYNC_FILTER = XesMallConfig.URL_COURSE_SYNC_FILTER_SIFT;

    /** 老师列表（返回 "teacherList" 与 "total"） */
    public static final String URL_COURSE_TEAHCER_LIST = AppConfig.HTTP_HOST_MALL + "/course/teacherList";
}
