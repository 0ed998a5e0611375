package com.evrirex.parentsmeeting.modules.xesmall.config;

/**
 * <pre>
 *     desc : 小程序首页逻辑层相关常量定义
 * </pre>
 */

public class WxHomeConfig {
    /**
     * 工具入口接口
     */
    public static final String URL_GET_ENTER_TOOLS = "https://api.store.example/operations/entrance";

    /**
     * 运营活动位-获取运营广告位相关数据接口
     */
    public static final String URL_GET_OPERATION_POSITION = "https://api.store.example/operations/operationPosition";

    /**
     * 推荐公开课列表接口
     */
    public static final String URL_GET_RECOMMEND_LECTURE_COURSES = "https://api.store.example/operations/list";

    /**
     * 公开课直播课列表获取
     */
    public static final String URL_GET_LECTURE_COURSES = "https://api.store.example/operations/lecture";
}
