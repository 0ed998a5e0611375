package com.evrirex.lib.frameutils.os;

import android.content.Context;

import com.evrirex.lib.framework.launchTask.utils.Utils;

/**
 * 进程判断
 */
public class XesProcessUtils {

    public static boolean isMainProcess(Context context) {
        return Utils.isMainProcess(context);
    }
}
