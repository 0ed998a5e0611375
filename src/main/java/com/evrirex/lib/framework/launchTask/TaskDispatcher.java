package com.evrirex.lib.framework.launchTask;

import android.content.Context;
import android.os.Looper;

import com.evrirex.lib.framework.launchTask.task.Task;
import com.evrirex.lib.framework.launchTask.utils.DispatcherLog;
import com.evrirex.lib.framework.launchTask.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 启动任务调度：按 dependsOn 排序；主线程任务在 start() 中依次运行，其余交给各自的 executor，
 * 每个任务先等待它的前置任务完成。needWait 的任务完成前 start() 不返回（最多等 WAIT_TIME 毫秒）。
 */
public class TaskDispatcher {
    private static final long WAIT_TIME = 10000;

    private static Context sContext;
    private static boolean sIsMainProcess;

    private final List<Task> mTasks = new ArrayList<>();
    private final Map<Class<? extends Task>, CountDownLatch> mDone = new HashMap<>();

    public static void init(Context context) {
        if (context != null) {
            sContext = context;
            sIsMainProcess = Utils.isMainProcess(context);
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static boolean isMainProcess() {
        return sIsMainProcess;
    }

    public static TaskDispatcher createInstance() {
        if (sContext == null) {
            throw new IllegalStateException("TaskDispatcher.init must be called first");
        }
        return new TaskDispatcher();
    }

    public TaskDispatcher addTask(Task task) {
        if (task != null && (!task.onlyInMainProcess() || sIsMainProcess)) {
            mTasks.add(task);
            mDone.put(task.getClass(), new CountDownLatch(1));
        }
        return this;
    }

    public void start() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("start must be called from the main thread");
        }
        List<Task> sorted = sort(mTasks);
        List<Task> background = new ArrayList<>();
        for (Task task : sorted) {
            if (task.needRunAsSoon() && !task.runOnMainThread()) {
                background.add(task);
            }
        }
        for (Task task : sorted) {
            if (!task.needRunAsSoon() && !task.runOnMainThread()) {
                background.add(task);
            }
        }
        for (final Task task : background) {
            task.runOn().execute(new Runnable() {
                @Override
                public void run() {
                    execute(task);
                }
            });
        }
        for (Task task : sorted) {
            if (task.runOnMainThread()) {
                execute(task);
            }
        }
        for (Task task : sorted) {
            if (task.needWait()) {
                try {
                    mDone.get(task.getClass()).await(WAIT_TIME, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    private void execute(Task task) {
        List<Class<? extends Task>> depends = task.dependsOn();
        if (depends != null) {
            for (Class<? extends Task> depend : depends) {
                CountDownLatch latch = mDone.get(depend);
                if (latch != null) {
                    try {
                        latch.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
        long start = System.currentTimeMillis();
        try {
            task.run();
        } catch (Throwable e) {
            DispatcherLog.i(task.getClass().getSimpleName() + " failed: " + e);
        } finally {
            mDone.get(task.getClass()).countDown();
        }
        DispatcherLog.i(task.getClass().getSimpleName() + " cost " + (System.currentTimeMillis() - start)
                + "ms on " + Thread.currentThread().getName());
    }

    /**
     * 拓扑排序：前置任务排在前面；依赖了未加入的任务时忽略该依赖
     */
    private static List<Task> sort(List<Task> tasks) {
        Map<Class<? extends Task>, Task> byClass = new HashMap<>();
        for (Task task : tasks) {
            byClass.put(task.getClass(), task);
        }
        List<Task> result = new ArrayList<>();
        List<Task> visiting = new ArrayList<>();
        for (Task task : tasks) {
            visit(task, byClass, result, visiting);
        }
        return result;
    }

    private static void visit(Task task, Map<Class<? extends Task>, Task> byClass, List<Task> result, List<Task> visiting) {
        if (result.contains(task)) {
            return;
        }
        if (visiting.contains(task)) {
            throw new IllegalStateException("circular dependsOn at " + task.getClass().getName());
        }
        visiting.add(task);
        List<Class<? extends Task>> depends = task.dependsOn();
        if (depends != null) {
            for (Class<? extends Task> depend : depends) {
                Task dependTask = byClass.get(depend);
                if (dependTask != null) {
                    visit(dependTask, byClass, result, visiting);
                }
            }
        }
        visiting.remove(task);
        result.add(task);
    }
}
