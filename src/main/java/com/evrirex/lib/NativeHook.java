package com.evrirex.lib;

/**
 * EGL 调用监控的 JNI 入口，native 部分在 libcut_video（由 XrsNativeHook 先行加载，不在源码中）。
 * native 层通过下面两个静态方法回报，再转给设置的回调。
 */
public class NativeHook {

    public interface OnEglCall {
        void onEglCall(String method, String dli_fname, String dli_sname, int tid);

        void onEglErr(String method, String dli_fname, String dli_sname, int tid, int errorCode);
    }

    private static volatile OnEglCall sOnEglCall;

    public static native void javaNativeInit();

    public static void setOnEglCall(OnEglCall onEglCall) {
        sOnEglCall = onEglCall;
    }

    /** native 回调 */
    static void onEglCall(String method, String dli_fname, String dli_sname, int tid) {
        OnEglCall callback = sOnEglCall;
        if (callback != null) {
            callback.onEglCall(method, dli_fname, dli_sname, tid);
        }
    }

    /** native 回调 */
    static void onEglErr(String method, String dli_fname, String dli_sname, int tid, int errorCode) {
        OnEglCall callback = sOnEglCall;
        if (callback != null) {
            callback.onEglErr(method, dli_fname, dli_sname, tid, errorCode);
        }
    }
}
