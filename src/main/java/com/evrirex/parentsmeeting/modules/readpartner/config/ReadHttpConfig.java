/*
 * Full endpoint URLs, each joined from the student live host and a fixed path. Because they are
 * static constants, they are computed once at class initialization, so a later change in the host
 * value does not reach them.
 */
package com.evrirex.parentsmeeting.modules.readpartner.config;

import com.evrirex.lib.framework.config.AppHostInfo;

public interface ReadHttpConfig {
    /** 跟读互动-获取素材 */
    String URL_OPTION_READ = AppHostInfo.getHostStudentLive() + "/v1/student/tempInteraction/getMaterial/taskBanDuReading";
    /** 课件互动-打开课件 */
    String URL_OPTION_COURSEWARE = AppHostInfo.getHostStudentLive() + "/v1/student/tempInteraction/getMaterial/taskBanDuGame";
    /** 跟读互动-提交答题数据 */
    String URL_OPTION_READ_SUBMIT = AppHostInfo.getHostStudentLive() + "/v1/student/tempInteraction/finish/taskBanDuWord";
    /** 课件互动-提交下载的包 */
    String URL_OPTION_COURSEWARE_SUBMIT = AppHostInfo.getHostStudentLive() + "/v1/student/tempInteraction/finish/taskBanDuGame";
}
