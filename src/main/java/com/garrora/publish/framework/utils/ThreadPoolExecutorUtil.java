package com.garrora.publish.framework.utils;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 线程池：与主工程共用 com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil 的分级线程池
 */
public class ThreadPoolExecutorUtil {

    public static void init(Context context, boolean isMainProcess) {
        com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil.init(context, isMainProcess);
    }

    /**
     * 轻量任务线程池，满了转交给重任务线程池
     */
    public static ThreadPoolExecutor getLightThreadPoolExecutor() {
        return com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil.getLightThreadPoolExecutor();
    }

    /**
     * 重任务线程池
     */
    public static ExecutorService getWeightThreadPoolExecutor() {
        return com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil.getWeightThreadPoolExecutor();
    }

    /**
     * IO单线程池
     */
    public static ExecutorService getIOThreadPoolExecutor() {
        return com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil.getIOThreadPoolExecutor();
    }
}
