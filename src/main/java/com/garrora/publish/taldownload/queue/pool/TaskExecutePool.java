/*
 * Holds the tasks currently running, in insertion order, capped by the max task count read from
 * DownloadConfig on every check. putTask refuses a task that is already present. When the pool is
 * full, putTask evicts and stops the oldest task at the head of the deque before appending the new
 * one at the tail. Membership changes go through a static LOCK shared by all instances, and
 * lookups by key or URL return the first match in insertion order.
 */
package com.garrora.publish.taldownload.queue.pool;

import android.text.TextUtils;

import com.garrora.publish.taldownload.DownloadConfig;
import com.garrora.publish.taldownload.iInterface.IPool;
import com.garrora.publish.taldownload.task.AbsTask;
import com.garrora.publish.taldownload.utils.DLogUtils;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

/** 任务执行池 */
public class TaskExecutePool<TASK extends AbsTask> implements IPool<TASK> {
    private static final Object LOCK = new Object();
    private Deque<TASK> mTaskExecuteQueue;

    public TaskExecutePool() {
        // Unbounded; runningQueueFull applies the current max task num from the config.
        mTaskExecuteQueue = new LinkedBlockingDeque<>();
    }

    @Override
    public boolean putTask(TASK executeTask) {
        synchronized (LOCK) {
            if (executeTask == null) {
                return false;
            }
            if (mTaskExecuteQueue.contains(executeTask)) {
                DLogUtils.w("TalDownload", "任务【" + executeTask.getKey() + "】进入正在执行队列失败，原因：已经在缓存队列中");
                return false;
            }
            // Example with a max of 3 and A, B, C running: runningQueueFull is true, so putting D
            // stops and removes A, leaving B, C, D. Each call evicts only one task, so if the max
            // is lowered below the current size the pool stays above it.
            if (!runningQueueFull()) {
                return putNewTask(executeTask);
            }
            //说明已满,取出队列第一个任务执行
            if (pollFirstTask()) {
                //取出成功，将新任务放进执行队列
                return putNewTask(executeTask);
            }
            // Reached only when the pool counts as full yet is empty, that is when the configured
            // max is zero or less.
            return false;
        }
    }

    boolean putNewTask(TASK newTask) {
        synchronized (LOCK) {
            // A LinkedBlockingDeque built without a capacity accepts every offer, so the log
            // normally reports success.
            boolean success = mTaskExecuteQueue.offer(newTask);
            DLogUtils.d("任务【" + newTask.getKey() + "】进入执行队列" + (success ? "成功" : "失败"));
            return success;
        }
    }

    @Override
    public TASK pollTask() {
        synchronized (LOCK) {
            // Unlike pollFirstTask, this returns the head task to the caller and does not stop it.
            return mTaskExecuteQueue.poll();
        }
    }

    public boolean pollFirstTask() {
        synchronized (LOCK) {
            TASK task = mTaskExecuteQueue.pollFirst();
            if (task == null) {
                return false;
            }
            // stop runs while LOCK is held, so other pool calls wait until it returns.
            task.stop();
            return true;
        }
    }

    @Override
    public TASK getTask(String key) {
        synchronized (LOCK) {
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            for (TASK task : mTaskExecuteQueue) {
                if (task.getKey().equals(key)) {
                    return task;
                }
            }
            return null;
        }
    }

    @Override
    public TASK getTaskForUrl(String url) {
        synchronized (LOCK) {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            for (TASK task : mTaskExecuteQueue) {
                if (task.getUrl().equals(url)) {
                    return task;
                }
            }
            return null;
        }
    }

    @Override
    public boolean taskExits(String key) {
        return getTask(key) != null;
    }

    @Override
    public boolean removeTask(TASK task) {
        synchronized (LOCK) {
            if (task == null) {
                return false;
            }
            return mTaskExecuteQueue.remove(task);
        }
    }

    @Override
    public boolean removeTask(String key) {
        synchronized (LOCK) {
            if (TextUtils.isEmpty(key)) {
                return false;
            }
            return mTaskExecuteQueue.remove(getTask(key));
        }
    }

    /**
     * Running tasks keep their insertion order, so a priority change has no effect on this pool.
     */
    @Override
    public void decreaseAllTaskPriority(int currPriority, int expectPriority) {
    }

    @Override
    public int size() {
        return mTaskExecuteQueue.size();
    }

    @Override
    public void clearAllTask() {
        mTaskExecuteQueue.clear();
    }

    @Override
    public List<TASK> getAllTask() {
        return new ArrayList<>(mTaskExecuteQueue);
    }

    @Override
    public void setMaxSpeed(int maxSpeed) {
        if (mTaskExecuteQueue != null && mTaskExecuteQueue.size() > 0) {
            for (TASK task : mTaskExecuteQueue) {
                if (task == null) {
                    continue;
                }
                task.setMaxSpeed(maxSpeed);
            }
        }
    }

    public int getMaxSize() {
        // Read from the singleton on each call, so a changed max applies at the next putTask.
        return DownloadConfig.getInstance().getMaxTaskNum();
    }

    public boolean runningQueueFull() {
        synchronized (LOCK) {
            return size() >= getMaxSize();
        }
    }
}
