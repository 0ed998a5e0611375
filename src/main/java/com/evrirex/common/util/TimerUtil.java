/*
 * Creates a java.util.Timer named "TM-", then a counter starting at 0, then the given name. The
 * first call with "Upload" gives "TM-0Upload", and a null or empty name gives just "TM-0".
 */
package com.evrirex.common.util;

import android.text.TextUtils;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @description ：XES Timer
 */

public class TimerUtil {
    private static final String TIMER_SUFFIX = "TM-";//定时器统一加TM-标识

    private static AtomicInteger id = new AtomicInteger();

    /**
     * 创建Timer，线程中的业务尽量简单明晰
     *
     * @param threadName 线程名称
     */
    public static Timer createTimer(String threadName) {
        return new Timer(TIMER_SUFFIX + id.getAndIncrement() + (TextUtils.isEmpty(threadName) ? "" : threadName));
    }
}
