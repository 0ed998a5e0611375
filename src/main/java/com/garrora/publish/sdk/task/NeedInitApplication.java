/*
 * Holder carrying one public flag that tells whether initialization is needed.
 */
package com.garrora.publish.sdk.task;

/**
 * 是否需要初始化
 */
public class NeedInitApplication {
    public boolean isNeedInit;

    public NeedInitApplication(boolean needInit) {
        this.isNeedInit = needInit;
    }
}
