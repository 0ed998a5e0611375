package com.evrirex.lib.framework.utils.sp;

/**
 * SharedPreferences 防 ANR 挂钩的开关
 */
public class SharedPrefExtConstant {
    /** 是否输出挂钩日志，由 SharedPrefLoopHook.init 设置 */
    public static boolean LOG_ENABLE = false;
}
