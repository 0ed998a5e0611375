/*
 * Tracks the running tasks, capped at DownloadConfig's maximum task count, in a first-in-first-out
 * deque guarded by one static LOCK. putTask rejects a task already present. When the cap is
 * reached, pollFirstTask evicts the oldest entry: it stops that task and hands it back to the
 * linked TaskCachePool, then the new task is appended. setmCachePool must therefore be called
 * before the queue can fill. Priorities are never adjusted here, and order is purely insertion
 * order.
 */
package com.evrirex.parentsmeeting.taldownload.queue.pool;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.taldownload.DownloadConfig;
import com.evrirex.parentsmeeting.taldownload.iInterface.IPool;
import com.evrirex.parentsmeeting.taldownload.task.AbsTask;
import com.garrora.publish.taldownload.utils.DLogUtils;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 描述：执行线程队列池
 */
public class TaskExecutePool<TASK extends AbsTask> implements IPool<TASK> {
    private static final Object LOCK = new Object();
    /**
     * Destination for evicted tasks; set from outside through setmCachePool.
     */
    private TaskCachePool<TASK> mCachePool;
    // 双端队列
    private Deque<TASK> mTaskExecuteQueue = new LinkedBlockingDeque<>();

    public void setmCachePool(TaskCachePool<TASK> mCachePool) {
        this.mCachePool = mCachePool;
    }

    /**
     * 向线程执行池中添加任务
     */
    @Override
    public boolean putTask(TASK task) {
        synchronized (LOCK) {
            boolean result = false;
            if (task == null) return result;

            // 判断任务是否已经存在执行队列中
            if (mTaskExecuteQueue.contains(task)) {
                DLogUtils.w("TalDownload", "任务【" + task.getKey()
                        + "】进入正在执行队列失败，" +
                        "原因：已经在缓存队列中");
                return result;
            }

            // 如果任务队列已满，则将第一个任务挤出队列
            if (runningQueueFull()){
                if (pollFirstTask()) {
                    result = putNewTask(task);
                }
            } else {
                // 如果没有到最大数据量，则直接存入数据
                result = putNewTask(task);
            }

            return result;
        }
    }

    /**
     * 添加新的任务到执行队列
     */
    boolean putNewTask(TASK newTask) {
        synchronized (LOCK) {
            // Appends at the tail; the deque has no capacity bound, so this fails only at
            // Integer.MAX_VALUE entries.
            boolean result = mTaskExecuteQueue.offer(newTask);
            DLogUtils.d("任务【" + newTask.getKey() + "】进入执行队列" + (result ? "成功" : "失败"));
            return result;
        }
    }

    @Override
    public TASK pollTask() {
        synchronized (LOCK) {
            return mTaskExecuteQueue.poll();
        }
    }

    /**
     * 取出并删除队列首部的任务，暂停后放回缓存队列
     */
    public boolean pollFirstTask() {
        synchronized (LOCK) {
            // pollFirst removes the head, which is the earliest-added task still in the deque.
            TASK lastTask = mTaskExecuteQueue.pollFirst();
            if (lastTask == null) return false;

            DLogUtils.d(String.format("队列满,暂停任务 %s,最大队列 %s", lastTask.getKey(), getMaxSize()));
            // The task is stopped before it goes back to the cache pool, so it does not keep
            // running while it waits; the cache pool then orders it by priority.
            lastTask.stop();
            mCachePool.putTask(lastTask);

            return true;
        }
    }

    @Override
    public TASK getTask(String key) {
        synchronized (LOCK) {
            if (TextUtils.isEmpty(key)) return null;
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
            if (TextUtils.isEmpty(url)) return null;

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
            if (task == null) return false;
            return mTaskExecuteQueue.remove(task);
        }
    }

    @Override
    public boolean removeTask(String key) {
        synchronized (LOCK) {
            if (TextUtils.isEmpty(key)) return false;
            // If no task has the key, getTask gives null and remove returns false.
            return mTaskExecuteQueue.remove(getTask(key));
        }
    }

    @Override
    public void decreaseAllTaskPriority(int startPriority, int toPriority) {
        // 执行队列不调整优先级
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
        // Copies the contents in head-to-tail order.
        return new ArrayList<>(mTaskExecuteQueue);
    }

    @Override
    public void setMaxSpeed(int maxSpeed) {
        if (mTaskExecuteQueue == null || mTaskExecuteQueue.size() <= 0) return;
        for (TASK task : mTaskExecuteQueue){
            if (task == null)continue;
            task.setMaxSpeed(maxSpeed);
        }
    }

    public int getMaxSize() {
        // Read on every call, so a changed maximum in the configuration takes effect at the next
        // putTask.
        return DownloadConfig.getInstance().getMaxTaskNum();
    }

    public boolean runningQueueFull() {
        synchronized (LOCK) {
            // Uses >=, so a queue already above a lowered maximum still counts as full and evicts
            // one task per putTask.
            return size() >= getMaxSize();
        }
    }
}
