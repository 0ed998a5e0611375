package com.evrirex.parentsmeeting.modules.creative.videodetail.helper;

import com.evrirex.common.util.ExecutorUtil;

/**
 * Runs the detail pages' background work (requests) on the app's shared executor.
 */
public class ThreadPoolHelper {

    private ThreadPoolHelper() {
    }

    public static ThreadPoolHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void execute(Runnable runnable) {
        ExecutorUtil.getThreadPoolExecutor().execute(runnable);
    }

    private static final class InstanceHolder {
        private static final ThreadPoolHelper INSTANCE = new ThreadPoolHelper();
    }
}
