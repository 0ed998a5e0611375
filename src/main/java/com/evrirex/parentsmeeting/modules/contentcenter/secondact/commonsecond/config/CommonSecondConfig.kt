/*
 * Groups the settings for the common second-level page as companion members of an interface:
 * template ids 901 to 904 and the course list request URL.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.config

import com.evrirex.common.config.AppConfig

/**
 *
 * 常规二级页配置文件
 */
interface CommonSecondConfig {

    /**
     * The URL is a var built from AppConfig.HTTP_HOST when the companion is first loaded. A later
     * host change does not reach it unless the field is reassigned.
     */
    companion object {
        /*常规二级页-模板id*/
        /**
         * 常规二级页模板-901
         */
        const val COMMON_SOURCE_TEMPLETE_901 = 901

        /**
         * 常规二级页模板-902
         */
        const val COMMON_SOURCE_TEMPLETE_902 = 902

        /**
         * 常规二级页模板-903
         */
        const val COMMON_SOURCE_TEMPLETE_903 = 903

        /**
         * 常规二级页模板-904
         */
        const val COMMON_SOURCE_TEMPLETE_904 = 904


        /*常规二级页-接口地址*/
        var COMMON_SOURCE_URL = "${AppConfig.HTTP_HOST}/PaidCourse/getRecordCourseList"
    }
}
