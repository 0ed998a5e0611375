/*
 * Holds the OSS client limits, error codes and the mutable bucket names and service URL that
 * BookOss reads. getOssNativeConfig fills the three static strings from the application's manifest
 * meta-data, and BookOss calls it whenever a value it needs is empty. getSignInfo in BookOss later
 * overwrites ENDPOINT or VIP_ENDPOINT with a bucket name returned by the sign service.
 */
package com.garrora.publish.third.oss;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;

public class OSSConfig {

    private static final String TAG = "OSSConfig";

    /**
     * 连接超时
     */
    public static final int OSS_CONNECT_TIMEOUT = 30 * 1000;
    /**
     * socket连接超时
     */
    public static final int OSS_SOCKET_TIMEOUT = 30 * 1000;
    /**
     * 最大oss并发请求数
     */
    public static final int OSS_MAX_REQUEST = 5;
    /**
     * 最大错误重试
     */
    public static final int OSS_MAX_ERROR_RETRY = 3;

    /**
     * Bucket name used for every module except MODULE_VIP; set from the manifest key
     * OSS_BUCKET_NAME and replaced by a bucket_name from the sign service.
     */
    public static String ENDPOINT;

    /**
     * Bucket name for MODULE_VIP; set from the manifest key OSS_VIP_BUCKET_NAME and replaced by a
     * bucket_name from the sign service.
     */
    public static String VIP_ENDPOINT;

    /**
     * Service endpoint for the clients built in initOss and send2Oss; it is set only from the
     * manifest.
     */
    public static String OSS_URL;


    /**
     * 上传文件不存在,上传失败
     */
    public static final String ERROR_FILE_NOTEXIST = "300001";

    /**
     * 上传成功,但是无context
     */
    public static final String ERROR_SUCCESS_NOCONTEXT = "300002";

    /**
     * 上传成功,但是无urL
     */
    public static final String ERROR_SUCCRESS_NOURL = "300003";

    /**
     * Each call overwrites all three fields, including bucket names the sign service set earlier;
     * a missing meta-data bundle or any other exception is only logged, leaving fields not yet
     * assigned as they were.
     */
    public static void getOssNativeConfig() {

        try {

            Bundle bundle;
            // 获取程序信息
            ApplicationInfo info = ContextManager.getApplication().getPackageManager().getApplicationInfo(ContextManager.getApplication().getPackageName(), PackageManager.GET_META_DATA);
            bundle = info.metaData;
            // 从AndroidManifest中获取meta-data里的值
            ENDPOINT = bundle.getString("OSS_BUCKET_NAME");

            VIP_ENDPOINT = bundle.getString("OSS_VIP_BUCKET_NAME");

            OSS_URL = bundle.getString("OSS_URL");

            BookLogger.i(TAG, "VIP_ENDPOINT:" + VIP_ENDPOINT + "   ENDPOINT:" + ENDPOINT + "     OSS_URL:" + OSS_URL);

        } catch (Exception e) {

            BookLogger.e(TAG, "getOssConfig error :" + e.getMessage());

        }

    }

    /**
     * The values index the per-module arrays in BookOss, and MODULE_COUNT sizes those arrays.
     */
    public @interface Module {

        int MODULE_COUNT = 2;

        int MODULE_VIP = 0;

        int MODULE_STUDY = 1;
    }
}
