package com.evrirex.common.util.info.callback;

/**
 * APP 信息的回调，按结果类型分为三种
 */
public interface AppInfoCallback {

    void onResult(String string);

    void onResult(int integer);

    void onResult(Object object);
}
