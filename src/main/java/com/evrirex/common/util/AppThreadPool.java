/*
 * Deprecated singleton that forwards each runnable to the shared executor supplied by
 * ExecutorUtil.
 */
package com.evrirex.common.util;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

@Deprecated
public class AppThreadPool {
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    private AppThreadPool() {
    }

    public static AppThreadPool getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void execute(Runnable runnable) {
        ExecutorUtil.getThreadPoolExecutor().execute(runnable);
    }

    /**
     * The holder class lets the JVM create the instance lazily, exactly once, on the first
     * getInstance call.
     */
    private static final class InstanceHolder {
        private static final AppThreadPool INSTANCE = new AppThreadPool();
    }
}
