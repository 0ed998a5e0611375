package com.evrirex.parentsmeeting.modules.xesmall.home;

import com.evrirex.common.config.AppConfig;

/**
 * 商城首页接口地址（商城 host 下，路径按常量名取）
 */
public class MallHomeConfig {
    /**
     * 省份（地区）列表
     */
    public static final String URL_GET_REGION = AppConfig.HTTP_HOST_MALL + "/get/region";
}
