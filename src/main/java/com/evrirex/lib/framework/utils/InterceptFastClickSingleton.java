package com.evrirex.lib.framework.utils;

/**
 * 全局防快速点击：所有调用方共用一个上次点击时间
 */
public class InterceptFastClickSingleton {
    private static final InterceptFastClickSingleton INSTANCE = new InterceptFastClickSingleton();
    private long mLastClickTime;

    private InterceptFastClickSingleton() {
    }

    public static InterceptFastClickSingleton getInstance() {
        return INSTANCE;
    }

    /**
     * 距上次有效点击不足 interval 毫秒时为 true（本次被拦截）；否则记下本次并返回 false
     */
    public synchronized boolean isFastClick(int interval) {
        long now = System.currentTimeMillis();
        if (now - mLastClickTime < interval) {
            return true;
        }
        mLastClickTime = now;
        return false;
    }

    /**
     * 同 isFastClick(int)，间隔取调用方最常用的 800 毫秒
     */
    public synchronized boolean isFastClick() {
        return isFastClick(800);
    }
}
