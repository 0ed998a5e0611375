package com.evrirex.component.cloud.config;

import com.evrirex.common.config.AppConfig;
import com.evrirex.component.cloud.entity.XesCloudEntity;

/**
 * 云存储的接口地址与共享的 sts 授权。host 是 AppConfig.HTTP_HOST_UPLOAD（来自 XesHostRule 的设置）；
 * 调用方没有给出路径，路径按常量名取。
 */
public class XesCloudConfig {
    /** sts 授权获取 */
    public static final String URL_CLOUD_STS = AppConfig.HTTP_HOST_UPLOAD + "/cloud/sts";
    /** 腾讯云上传完成回调 */
    public static final String URL_CLOUD_CALL_BACK = AppConfig.HTTP_HOST_UPLOAD + "/cloud/callback";
    /** 云上传失败时，通过自有服务上传文件 */
    public static final String URL_UPLOAD_POST_APP = AppConfig.HTTP_HOST_UPLOAD + "/postApp";

    /** 最近一次取得的授权，{@link com.evrirex.component.cloud.XesCloudUploadBusiness} 使用 */
    public static XesCloudEntity cloudEntity;
    /** 最近一次取得的授权，{@link com.evrirex.component.cloud.XesUploadBusiness} 使用 */
    public static XesCloudEntity cloudEntity2;
}
