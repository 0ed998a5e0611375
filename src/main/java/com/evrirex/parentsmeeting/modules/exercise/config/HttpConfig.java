/*
 * Gathers the exercise module's server URLs. Almost every entry is AppConfig.HTTP_HOST followed by
 * a path under /science/LiveCourse, so changing that host moves them all at once. The two AI
 * domains at the end are fixed strings and do not follow it.
 */
package com.evrirex.parentsmeeting.modules.exercise.config;

import com.evrirex.common.config.AppConfig;

public class HttpConfig {

    public static final String URL_EXERCISE_HOME = AppConfig.HTTP_HOST + "/science/LiveCourse/firstPageInfo";
    public static final String saveTestInfo = AppConfig.HTTP_HOST + "/science/LiveCourse/newSaveTestInfo"; // 提交答案
    public static final String SAVE_FREE_EXERCISE = AppConfig.HTTP_HOST + "/science/LiveCourse/saveFreeTestInfo"; // 保存练习题记录
    public static final String resultShow = AppConfig.HTTP_HOST + "/science/LiveCourse/newResultShow"; // 查看批改结果
    public static final String sharePunch = AppConfig.HTTP_HOST + "/science/LiveCourse/newsSharePunch"; // 一起拍分享
    public static final String URL_FREE_SHARE = AppConfig.HTTP_HOST + "/science/LiveCourse/sharePunchForFree"; // 自由预习分享
    public static final String getTestInfo = AppConfig.HTTP_HOST + "/science/LiveCourse/getTestInfo"; // 获取答案详情
    public static final String teamRanking = AppConfig.HTTP_HOST + "/science/LiveCourse/newTeamRanking";
    public static final String URL_IS_FREE_SHARE = AppConfig.HTTP_HOST + "/science/LiveCourse/isFreeShare";
    public static final String getSubmitReports = AppConfig.HTTP_HOST + "/science/LiveCourse/newGetSubmitReports";
    public static final String deleteSubmitReport = AppConfig.HTTP_HOST + "/science/LiveCourse/newDeleteSubmitReport";
    public static final String growUpFile = AppConfig.HTTP_HOST + "/science/LiveCourse/newGrowUpFile";//获取成长档案信息
    /**
     * The {0} and {1} slots, for the student id and the student course id, have to be filled
     * before this URL is requested; used as is, the braces are sent to the server literally.
     */
    public static final String growUpFileH5 = AppConfig.HTTP_HOST + "/science/LiveCourse/newGrowUpFileThreeH5?stuId={0}&stuCouId={1}";//获取成长档案信息
    public static final String stationIsCheckInOtherDate = AppConfig.HTTP_HOST + "/science/LiveCourse/stationIsCheckInOtherDate";
    public static final String stuCoursePunchIn = AppConfig.HTTP_HOST + "/science/LiveCourse/stuCoursePunchIn";
    /**
     * Same path as URL_EXERCISE_GET_GOLD below, so these two names reach one endpoint.
     */
    public static final String weixinShare = AppConfig.HTTP_HOST + "/science/LiveCourse/saveStuGoldNum";
    // 自由预习上传参数
    public static final String URL_FREE_EXERCISE_UPLOAD_ERROR = AppConfig.HTTP_HOST + "/science/LiveCourse/saveFreeErrorData";
    public static final String URL_EXERCISE_GET_GOLD = AppConfig.HTTP_HOST + "/science/LiveCourse/saveStuGoldNum";
    public static final String URL_EXERCISE_GET_COUESES = AppConfig.HTTP_HOST + "/science/LiveCourse/offeredCoursesInfosToSelect";
    public static final String URL_EXERCISE_SELECT_COUESE = AppConfig.HTTP_HOST + "/science/LiveCourse/saveStuSelectCourse";
    public static final String URL_EXERCISE_HAS_ENTER_CAMERA = AppConfig.HTTP_HOST + "/science/LiveCourse/saveStuEnterPhotoPage";

    // AI重构后的请求域名
    public static final String AI_DOMAIN = "https://ocrexercise.example";
    // 自由拍重构后的领到域名
    public static final String AI_DOMAIN_ZIYOU = "https://ocrexpreg.example";


}
