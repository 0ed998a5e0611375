/*
 * Empty bodies for the three result overloads let subclasses override only what they need; AppInfo
 * calls onResult(String).
 */
package com.evrirex.common.util.info.callback;

/**
 * APP 信息回调结果，这个是适配器类，方便用户使用，建议只覆盖自己需要的回调方法
 */
public abstract class OnAppInfoCallback implements AppInfoCallback {
    @Override
    public void onResult(String string) {

    }

    @Override
    public void onResult(int integer) {

    }

    @Override
    public void onResult(Object object) {

    }
}
