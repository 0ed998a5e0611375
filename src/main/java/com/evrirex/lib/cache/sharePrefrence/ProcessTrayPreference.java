package com.evrirex.lib.cache.sharePrefrence;

import android.content.Context;

import net.grandcentrix.tray.TrayPreferences;

/**
 * 跨进程的 tray 存储，按 SharePrefrenceCache 的名字与版本分模块
 */
public class ProcessTrayPreference extends TrayPreferences {

    public ProcessTrayPreference(Context context, String module, int version) {
        super(context, module, version);
    }
}
