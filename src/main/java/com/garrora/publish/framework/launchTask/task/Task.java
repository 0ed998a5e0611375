package com.garrora.publish.framework.launchTask.task;

import android.content.Context;

import com.garrora.publish.framework.launchTask.TaskDispatcher;
import com.garrora.publish.framework.utils.ThreadPoolExecutorUtil;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * 启动任务的默认实现：无前置任务、后台线程运行、只在主进程运行、不等待、无回调。
 * TaskDispatcher 在创建任务前 init，mContext 与 mIsMainProcess 在构造时取得。
 */
public abstract class Task implements ITask {
    protected Context mContext = TaskDispatcher.getContext();
    protected boolean mIsMainProcess = TaskDispatcher.isMainProcess();

    private TaskCallBack mTaskCallBack;

    @Override
    public List<Class<? extends Task>> dependsOn() {
        return null;
    }

    @Override
    public boolean runOnMainThread() {
        return false;
    }

    @Override
    public boolean onlyInMainProcess() {
        return true;
    }

    @Override
    public boolean needCall() {
        return false;
    }

    @Override
    public boolean needWait() {
        return false;
    }

    @Override
    public Executor runOn() {
        return ThreadPoolExecutorUtil.getLightThreadPoolExecutor();
    }

    /**
     * 任务完成后在同一线程执行的收尾
     */
    @Override
    public Runnable getTailRunnable() {
        return null;
    }

    @Override
    public void setTaskCallBack(TaskCallBack callback) {
        mTaskCallBack = callback;
    }

    public TaskCallBack getTaskCallBack() {
        return mTaskCallBack;
    }
}
