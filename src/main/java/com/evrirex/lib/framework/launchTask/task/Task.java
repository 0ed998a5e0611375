package com.evrirex.lib.framework.launchTask.task;

import android.content.Context;

import com.evrirex.lib.framework.launchTask.TaskDispatcher;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * 一个启动任务：依赖的前置任务、运行的线程与进程、是否需要等待。
 * TaskDispatcher 在运行前填入 mContext 与 mIsMainProcess。
 * 任务间经 setParams/getParams 传值（如 appUID、appsession），本进程内所有任务共用一份。
 */
public abstract class Task implements Runnable {
    private static final Map<String, String> sParams = Collections.synchronizedMap(new HashMap<String, String>());

    protected Context mContext = TaskDispatcher.getContext();
    protected boolean mIsMainProcess = TaskDispatcher.isMainProcess();
    protected String mTag = getClass().getSimpleName();

    public void setParams(String key, String value) {
        sParams.put(key, value);
    }

    /**
     * 没有设置过时为 null
     */
    public String getParams(String key) {
        return sParams.get(key);
    }

    /**
     * 前置任务：仅当它们完成后，当前任务才会执行。不要设置循环依赖。
     */
    public List<Class<? extends Task>> dependsOn() {
        return null;
    }

    /**
     * true 在主线程运行，否则在线程池中运行
     */
    public boolean runOnMainThread() {
        return false;
    }

    /**
     * 是否只在主进程运行
     */
    public boolean onlyInMainProcess() {
        return true;
    }

    /**
     * 启动时 start() 是否要等它完成后再返回
     */
    public boolean needWait() {
        return false;
    }

    /**
     * 后台任务中优先提交
     */
    public boolean needRunAsSoon() {
        return false;
    }

    /**
     * 运行后台任务的 executor
     */
    public Executor runOn() {
        return ThreadPoolExecutorUtil.getLightThreadPoolExecutor();
    }

    @Override
    public abstract void run();
}
