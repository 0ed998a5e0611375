/*
 * Creates a java.util.Timer whose thread is named "FTimer-" plus a counter starting at 1.
 * AtomicInteger gives concurrent callers distinct numbers.
 */
package com.evrirex.common.util;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 前台timer, 前台创建的定时任务
 */
public class FrontTimerTaskManager {

    private static final String TAG = "FTimer-";
    private static final AtomicInteger threadNumber = new AtomicInteger(1);

    public static Timer createTimer(){
        return new Timer(TAG+threadNumber.getAndIncrement());
    }
}
