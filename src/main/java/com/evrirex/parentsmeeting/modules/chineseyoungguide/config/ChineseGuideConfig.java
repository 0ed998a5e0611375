/*
 * Holds the guide module's constants: the SP_HAS_ENTER_RECORD key string and the endpoint URLs
 * that ChineseGuideHttp posts to. Each URL appends a path under /libarts/App/Guide to
 * AppConfig.HTTP_HOST_NEW.
 */
package com.evrirex.parentsmeeting.modules.chineseyoungguide.config;

import com.evrirex.common.config.AppConfig;

public class ChineseGuideConfig {

    public final static String SP_HAS_ENTER_RECORD = "sp_chinese_guide_has_enter_record";

    //小学语文 地图路径获取
    public final static String URL_GET_MAP = AppConfig.HTTP_HOST_NEW + "/libarts/App/Guide/getGuideMap";
    // 小学语文 获取关卡信息
    public final static String URL_GET_TASK = AppConfig.HTTP_HOST_NEW + "/libarts/App/Guide/getGuideInfo";
    // 小学语文 删除视频接口
    public final static String URL_DELETE_VIDEO = AppConfig.HTTP_HOST_NEW + "/libarts/App/Guide/delGuideResult";
    //小学语文 提交用户答题结果
    public final static String URL_COMMIT_VIDEO = AppConfig.HTTP_HOST_NEW + "/libarts/App/Guide/setGuideResult";
    //小学语文 获取用户答题结果
    public final static String URL_GET_VIDEO = AppConfig.HTTP_HOST_NEW + "/libarts/App/Guide/getGuideResult";
    //小学语文 更新分享次数
    public final static String URL_UPDATE_SHARE = AppConfig.HTTP_HOST_NEW + "/libarts/App/Guide/updateGuideShare";

}
