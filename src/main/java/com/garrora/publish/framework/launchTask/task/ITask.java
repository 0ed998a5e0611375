package com.garrora.publish.framework.launchTask.task;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * One launch task: the tasks it waits for, the thread and process it may run in, whether a
 * callback fires, and whether callers wait for it.
 */
public interface ITask {
    /**
     * 当前 {@link Task} 依赖于前置任务，仅当前置任务完成后，当前任务才会被调度执行。<br>
     * 注意：一定不要设置循环依赖关系，即两个 {@link Task#dependsOn()} 互相包含对方
     *
     * @return 前置任务。
     */
    List<Class<? extends Task>> dependsOn();

    /**
     * 当前 {@link Task} 返回值表示是否在主线程运行。
     *
     * @return true 表示在 UI 线程运行，否则在非 UI 线程运行
     */
    boolean runOnMainThread();
    /**
     * 当前 {@link Task} 返回值表示是否只在主进程运行
     */
    boolean onlyInMainProcess();
    /**
     * 当前 {@link Task} 返回值表示是否需要回调
     */
    boolean needCall();
    /**
     * 当前 {@link Task} 返回值表示是否需要等待该任务完成
     */
    boolean needWait();

    /**
     * 任务的执行逻辑。
     */
    void run();

    /**
     * 自定义执行该任务的 executor。
     */
    Executor runOn();


    //callback
    Runnable getTailRunnable();

    void setTaskCallBack(TaskCallBack callback);

}
