package com.evrirex.lib.cache;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * MMKV 只需初始化一次，这里记下是否已初始化
 */
public class MmkvManager {

    private static volatile boolean inited;

    public static void initMMKV(Context context) {
        if (inited) {
            return;
        }
        synchronized (MmkvManager.class) {
            if (!inited) {
                MMKV.initialize(context);
                inited = true;
            }
        }
    }
}
