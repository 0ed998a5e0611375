/*
 * Queues Task objects and runs one per idle moment of the calling thread's looper. start registers
 * an IdleHandler on Looper.myQueue(). Each queueIdle call polls one task and runs it inline if
 * runOnMainThread() is true, or on the light thread pool otherwise. The handler stays registered
 * while tasks remain and is dropped once the queue empties.
 */
package com.garrora.publish.framework.launchTask;

import android.os.Looper;
import android.os.MessageQueue;

import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.utils.ThreadPoolExecutorUtil;

import java.util.LinkedList;
import java.util.Queue;

public class DelayInitDispatcher {

    private Queue<Task> mDelayTasks = new LinkedList<>();

        private MessageQueue.IdleHandler mIdleHandler = new MessageQueue.IdleHandler() {
        @Override
        public boolean queueIdle() {
            if (mDelayTasks.size() > 0) {
                Task task = mDelayTasks.poll();
                if (task.runOnMainThread()) {
                    task.run();
                } else {
                    ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            task.run();
                        }
                    });
                }
            }

            return !mDelayTasks.isEmpty();
        }
    };

    public DelayInitDispatcher addTask(Task task) {
        mDelayTasks.add(task);
        return this;
    }

    public static DelayInitDispatcher create() {
        return new DelayInitDispatcher();
    }

    /**
     * Must run on a thread that has a Looper. Tasks added after the handler has been dropped wait
     * until start is called again.
     */
    public void start(){
        Looper.myQueue().addIdleHandler(mIdleHandler);
    }
}
