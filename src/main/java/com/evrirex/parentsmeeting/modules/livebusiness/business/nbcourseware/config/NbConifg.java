/*
 * Shared constants for the experiment feature: the experiment type codes kept in
 * NbExperimentEntity, the user role codes used at login, and a bundled asset path for the result
 * page.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.config;

public interface NbConifg {
    /** 实验类型 已考 */
    int NB_EXPERITYPE_EXAM = 0;
    /** 实验类型 自由 */
    int NB_EXPERITYPE_FREE = 1;

    /** 登录实验教师角色 */
    int NB_LOGIN_USER_TYPE_TEACHER = 1;
    /** 登录时实验学生 */
    int NB_LOGIN_USER_TYPE_STU = 2;
    /** 登录时实验家长 */
    int NB_LOGIN_USER_TYPE_PARENT = 3;
    /** 登录时实验未知 */
    int NB_LOGIN_USER_TYPE_UNKOWN = 0;

    /** 实验结果页地址 **/
    String NB_RESULT_PAGE_PATH = "file:///android_asset/h5_result_page/nbexperiment/index.html";
}
