/*
 * Initialises ARouter on the application from ContextManager and gives it the light thread pool
 * from ThreadPoolExecutorUtil. Logging and debug mode are turned on only for non-release builds.
 */
package com.garrora.publish.tasks;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ThreadPoolExecutorUtil;

/**
 * des Application 初始化 阿里Router
 */
public class InitXrsRouterTask extends Task {
    private static final String TAG = "InitXrsRouterTask";

    @Override
    public void run() {
        initARouter();
    }

    private void initARouter() {
        BookLogger.e("Task", "InitXrsRouterTask  init");
        if (!AppConfig.isRelease()) { // 开发环境才需要打印日志
            ARouter.openLog(); // 打印日志
            ARouter.openDebug(); // 开启调试模式(如果在InstantRun模式下运行，必须开启调试模式！线上版本需要关闭,否则有安全风险)
        }
        // setExecutor runs before init so the pool is already set when init starts; an exception
        // from either call is only printed, the task still completes and routing may stay
        // uninitialised.
        try {
            ARouter.setExecutor(ThreadPoolExecutorUtil.getLightThreadPoolExecutor());
            ARouter.init(ContextManager.getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }


}
