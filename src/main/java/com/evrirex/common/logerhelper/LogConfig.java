package com.evrirex.common.logerhelper;

import android.content.Context;

import com.evrirex.common.config.AppRemoteConfig;
import com.evrirex.common.entity.AppLogRemoteConfigInfo;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.common.util.LoadFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

/**
 * 日志配置：读取下载到本地的远程配置文件（xrsLogConfig.txt，其次 xrsAppRemoteConfig.txt）
 */
public class LogConfig {

    public static final String LOG_CONFIG_FILE = "xrsLogConfig.txt";
    public static final String APP_REMOTE_CONFIG_FILE = "xrsAppRemoteConfig.txt";

    /**
     * 日志配置，没有下载过配置时为 null
     */
    public static AppLogRemoteConfigInfo getLogRemoteConfigInfo(Context context) {
        AppLogRemoteConfigInfo info = readRemoteConfig(context, LOG_CONFIG_FILE, AppLogRemoteConfigInfo.class);
        if (info != null) {
            return info;
        }
        AppRemoteConfig remoteConfig = readRemoteConfig(context, APP_REMOTE_CONFIG_FILE, AppRemoteConfig.class);
        return remoteConfig != null ? remoteConfig.logRemoteConfigInfo : null;
    }

    /**
     * 读取 LoadFileUtils 下载目录下的 json 文件
     */
    public static <T> T readRemoteConfig(Context context, String fileName, Class<T> clazz) {
        if (context == null) {
            return null;
        }
        File file = new File(LoadFileUtils.getDownloadPath(context), fileName);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return GSONUtil.fromJson(out.toString("UTF-8"), clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
