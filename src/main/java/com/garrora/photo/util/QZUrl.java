package com.garrora.photo.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.evrirex.lib.framework.config.host.XesHostRule;
import com.garrora.photo.QZConfigOptions;
import com.garrora.photo.QZPhotoService;

import java.io.File;

/**
 * 拍照搜题服务的地址：按配置的环境（DEBUG/RELEASE）选择接口域名、皮肤资源域名和结果页 H5 地址。
 * 结果页优先使用 DownloadService 下载到本地的 capture.html。
 */
public class QZUrl {

    // every host comes from the one host setting (XesHostRule)
    private static final String HOST_RELEASE = XesHostRule.BASE_HOST;
    private static final String HOST_DEBUG = XesHostRule.BASE_HOST;
    private static final String OSS_HOST = XesHostRule.BASE_HOST + "/skin/";
    private static final String H5_PATH = "/h5/capture.html";

    private static volatile boolean sDebug;

    private QZUrl() {
    }

    /**
     * 注册时按配置的环境确定使用的地址
     */
    public static void loadUrlConfig(Context context) {
        QZConfigOptions options = QZPhotoService.getInstance().getConfigOptions();
        sDebug = options.getEnvironment() == QZConfigOptions.QZEnvironment.DEBUG;
    }

    public static String host() {
        return sDebug ? HOST_DEBUG : HOST_RELEASE;
    }

    public static String ossHost() {
        return OSS_HOST;
    }

    /**
     * 本地已下载的结果页文件路径；还没有下载时为线上地址
     */
    public static String h5url(Context context) {
        String dir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File docs = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            dir = docs == null ? null : docs.getAbsolutePath();
        } else {
            dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xst";
        }
        if (dir != null) {
            File html = new File(dir + File.separator + "capture.html");
            if (html.exists()) {
                return html.getAbsolutePath();
            }
        }
        return host() + H5_PATH;
    }
}
