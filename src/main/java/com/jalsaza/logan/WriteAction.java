/*
 * Carries one log write request; isValid accepts it when either the text is non-empty or an object
 * is attached.
 */
package com.jalsaza.logan;

import android.text.TextUtils;

/**
 * writeLog时的信息
 */
class WriteAction {
    String log;
    long localTime;
    long threadId;
    String threadName = "";
    boolean isMainThread;
    int flag;
    Object logObject;

    /**
     * 判断写入的日志是否有效，只要有一个为true就:true
     */
    boolean isValid() {
        return !(TextUtils.isEmpty(log)) || logObject != null;
    }

}
