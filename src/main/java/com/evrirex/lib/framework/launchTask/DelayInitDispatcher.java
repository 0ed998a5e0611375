package com.evrirex.lib.framework.launchTask;

import android.os.Looper;
import android.os.MessageQueue;

import com.evrirex.lib.framework.launchTask.task.Task;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 延迟初始化：主线程空闲时每次取出一个任务；主线程任务就地运行，其它交给任务自己的 executor。
 */
public class DelayInitDispatcher {
    private final Queue<Task> mDelayTasks = new LinkedList<>();

    private final MessageQueue.IdleHandler mIdleHandler = new MessageQueue.IdleHandler() {
        @Override
        public boolean queueIdle() {
            if (mDelayTasks.size() > 0) {
                final Task task = mDelayTasks.poll();
                if (task.runOnMainThread()) {
                    task.run();
                } else {
                    task.runOn().execute(task);
                }
            }
            return !mDelayTasks.isEmpty();
        }
    };

    public static DelayInitDispatcher create() {
        return new DelayInitDispatcher();
    }

    public DelayInitDispatcher addTask(Task task) {
        mDelayTasks.add(task);
        return this;
    }

    /**
     * 须在有 Looper 的线程（主线程）调用
     */
    public void start() {
        Looper.myQueue().addIdleHandler(mIdleHandler);
    }
}
