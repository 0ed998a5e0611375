package com.evrirex.parentsmeeting.modules.chineserecite.config;

/**
 * 古诗背诵的接口地址和页面间的请求码
 */
public class ChineseReciteConfig {
    /** 详情页打开录音页的请求码 */
    public static final int CHINESE_DETAIL_REQUEST_CODE = 1001;
    /** 录音页要求详情页切回原文时的结果码 */
    public static final int CHINESE_DETAIL_RESULT_TO_ORIGIN = 1002;

    private static final String URL_HOST = "https://i.study-app.example/libarts/App/ChineseRecite";
    /** 单元列表 */
    public static final String URL_GET_COLLECTIONS = URL_HOST + "/getCollections";
    /** 年级列表 */
    public static final String URL_GET_GRADES = URL_HOST + "/getGrades";
    /** 单元诗词列表 */
    public static final String URL_GET_POEMS = URL_HOST + "/getPoems";
    /** 背诵结果 */
    public static final String URL_GET_RESULT = URL_HOST + "/getResult";
    /** 成长之路 */
    public static final String URL_GET_GROW_ROAD = URL_HOST + "/getGrowRoad";
    /** 诗词详情 */
    public static final String URL_GET_DETAIL = URL_HOST + "/getDetail";
    /** 提交背诵 */
    public static final String URL_COMMIT_TASK = URL_HOST + "/commitTask";
    /** 结果分享信息 */
    public static final String URL_GET_RESULT_SHARE_INFO = URL_HOST + "/getResultShareInfo";
    /** 成长之路分享信息 */
    public static final String URL_GET_GROW_ROAD_SHARE_INFO = URL_HOST + "/getGrowRoadShareInfo";
}
