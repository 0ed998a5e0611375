package com.evrirex.parentsmeeting.modules.xesmall.home;

import com.evrirex.common.config.AppConfig;

/**
 * 商城首页接口地址（商城 host 下，路径按常量名取；年级筛选与内容首页同一接口）
 */
public class MallHomeConfig {
    /**
     * 省份（地区）列表
     */
    public static final String URL_GET_REGION = AppConfig.HTTP_HOST_MALL + "/get/region";

    /**
     * 年级、当前年级与首页分类（与内容首页的年级筛选同一接口）
     */
    public static final String URL_APP_HOME_SIFT = AppConfig.HTTP_HOST_MALL + "/app/home/sift";

    /**
     * 首页分类下的运营位，按 nextToken 分页
     */
    public static final String URL_OPERATION_MATRIX = AppConfig.HTTP_HOST_MALL + "/operation/matrix";

    /**
     * 按各运营位的 nextToken 取其最新数据
     */
    public static final String URL_OPERATION_META = AppConfig.HTTP_HOST_MALL + "/operation/meta";
}
