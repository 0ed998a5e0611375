package com.garrora.publish.framework.utils.MMKV;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * MMKV 初始化与默认实例
 */
public class MMKVManager {
    private static volatile boolean sInitialized;

    public static synchronized void initialize(Context context) {
        if (!sInitialized) {
            MMKV.initialize(context);
            sInitialized = true;
        }
    }

    public static MMKV defaultMMKV() {
        return MMKV.defaultMMKV();
    }

    /**
     * 按 id 取得独立的 MMKV 实例（多进程可用）
     */
    public static MMKV mmkvWithID(String mmapID) {
        return MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE);
    }
}
