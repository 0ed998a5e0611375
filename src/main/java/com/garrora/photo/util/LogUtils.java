package com.garrora.photo.util;

import android.util.Log;

import com.garrora.photo.QZPhotoService;

/**
 * 拍照搜题模块的日志：配置里打开日志（invokeLog）时才输出
 */
public class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        if (QZPhotoService.getInstance().getConfigOptions().ismInvokeLog()) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
