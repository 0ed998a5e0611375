/*
 * Holds tasks waiting to run in a priority queue ordered by TaskComparator, with its lookups and
 * changes guarded by one static LOCK that all instances share. putTask removes duplicates by key:
 * a queued task with the same priority only takes over the new listener, while a changed priority
 * removes the old entry and queues the new one. pollTask hands out the head for execution.
 * decreaseAllTaskPriority re-queues matching tasks after rewriting their entity priority, so the
 * queue orders them again. Lookups by key or URL scan the whole queue.
 */
package com.evrirex.parentsmeeting.taldownload.queue.pool;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.taldownload.iInterface.IPool;
import com.evrirex.parentsmeeting.taldownload.queue.TaskComparator;
import com.evrirex.parentsmeeting.taldownload.task.AbsTask;
import com.garrora.publish.taldownload.utils.DLogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 描述：优先级等待缓存队列池
 */

public class TaskCachePool<TASK extends AbsTask> implements IPool<TASK> {
    /**
     * Static, so every pool instance locks on the same monitor. Java locks are reentrant, which
     * lets putTask call getTask, and decreaseAllTaskPriority call putTask, while holding it.
     */
    private static final Object LOCK = new Object();
    // 缓存队列，使用PriorityBlockingQueue优先级阻塞队列，使得高优先级任务优先执行
    private Queue<TASK> mCacheQueue = new PriorityBlockingQueue<>(11, new TaskComparator());

    public TaskCachePool() {
    }

    /**
     * 向等待缓存池中加添加任务
     */
    @Override
    public boolean putTask(TASK task) {
        synchronized (LOCK) {
            if (task == null) {
                return false;
            }
            // 如果队列中已有该任务，判断是否进行优先级更新
            TASK oldTask = getTask(task.getKey());
            if (oldTask != null) {
                // 排队中的任务优先级发生了更改，则先移除出队列
                if (oldTask.getPriority() != task.getPriority()){
                    mCacheQueue.remove(oldTask);
                } else {
                    // Same priority: the queued object stays in place and only takes over the
                    // caller's listener. Callbacks reach the new caller, but the caller's object
                    // itself is never queued.
                    oldTask.setITaskListener(task.getITaskListener());
                    return true;
                }
            }

            // 进入等待队列
            return mCacheQueue.offer(task);
        }
    }

    @Override
    public TASK pollTask() {
        synchronized (LOCK) {
            // 获取并移除队头
            return mCacheQueue.poll();
        }
    }

    @Override
    public TASK getTask(String key) {
        synchronized (LOCK) {
            // A null or empty key logs and returns null, so taskExits and removeTask(String) treat
            // it as absent.
            if (TextUtils.isEmpty(key)) {
                DLogUtils.e("TalDownload", "key 为null");
                return null;
            }
            for (TASK task : mCacheQueue) {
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
                DLogUtils.e("TalDownload", "key 为null");
                return null;
            }
            for (TASK task : mCacheQueue) {
                if (task.getUrl().equals(url)) {
                    return task;
                }
            }
            return null;
        }
    }

    /**
     * 判断任务是否已经存在缓存队列中
     */
    @Override
    public boolean taskExits(String key) {
        return getTask(key) != null;
    }

    @Override
    public boolean removeTask(TASK task) {
        synchronized (LOCK) {
            if (task == null) {
                DLogUtils.e("TalDownload", "任务不能为空");
                return false;
            }
            return mCacheQueue.remove(task);
        }
    }

    @Override
    public boolean removeTask(String key) {
        synchronized (LOCK) {
            if (TextUtils.isEmpty(key)) {
                DLogUtils.e("TalDownload", "removeTask 失败 url 为空");
                return false;
            }
            // If no task matches, getTask returns null, and removing null from a
            // PriorityBlockingQueue returns false.
            return mCacheQueue.remove(getTask(key));
        }
    }

    @Override
    public void decreaseAllTaskPriority(int startPriority, int toPriority) {
        // Loops over a copy, so removing and re-adding tasks inside the loop does not disturb
        // iteration; each task takes the lock separately.
        List<TASK> tasks = getAllTask();
        if (tasks != null) {
            for (TASK task : tasks) {
                if (task == null || task.getPriority() != startPriority || task.getEntity() == null) continue;
                synchronized (LOCK) {
                    // The task must leave the queue before its priority changes, because the heap
                    // places elements only when they are inserted. putTask then finds no entry
                    // with that key and offers the task again.
                    mCacheQueue.remove(task);
                    task.getEntity().setPriority(toPriority);
                    putTask(task);
                }
            }
        }
    }

    @Override
    public int size() {
        return mCacheQueue.size();
    }


    @Override
    public void clearAllTask() {
        mCacheQueue.clear();
    }

    @Override
    public List<TASK> getAllTask() {
        // Copies the current contents in iteration order, which for a priority queue is not sorted
        // priority order.
        return new ArrayList<>(mCacheQueue);
    }

    @Override
    public void setMaxSpeed(int maxSpeed) {
        // Applies the limit only to waiting tasks; an empty queue returns at once.
        if (mCacheQueue == null || mCacheQueue.size() <= 0) return;
        for (TASK task : mCacheQueue){
            if (task == null)continue;
            task.setMaxSpeed(maxSpeed);
        }
    }
}
