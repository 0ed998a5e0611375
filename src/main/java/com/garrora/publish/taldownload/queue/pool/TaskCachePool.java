/*
 * Holds tasks waiting to run, ordered by a PriorityBlockingQueue with TaskComparator, and keeps at
 * most one entry per key. putTask first looks the key up through getTask. A duplicate with the
 * same priority only passes its listener to the queued task, while one with a different priority
 * replaces the queued task. Methods that search or change membership take a static LOCK. size,
 * clearAllTask, getAllTask and setMaxSpeed rely on the queue's own thread safety instead.
 */
package com.garrora.publish.taldownload.queue.pool;

import android.text.TextUtils;

import com.garrora.publish.taldownload.iInterface.IPool;
import com.garrora.publish.taldownload.queue.TaskComparator;
import com.garrora.publish.taldownload.task.AbsTask;
import com.garrora.publish.taldownload.utils.DLogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;

/** 任务缓存池 */
public class TaskCachePool<TASK extends AbsTask> implements IPool<TASK> {
    /**
     * Static, so it is shared by every pool of this class whatever the TASK type; putTask and
     * decreaseAllTaskPriority re-enter it through getTask and putTask, which Java monitors allow.
     */
    private static final Object LOCK = new Object();
    private Queue<TASK> mCacheQueue;

    public TaskCachePool() {
        // 11 is only the starting capacity; the queue grows without bound, so offer never fails
        // for a non-null task.
        mCacheQueue = new PriorityBlockingQueue<>(11, new TaskComparator());
    }

    @Override
    public boolean putTask(TASK task) {
        synchronized (LOCK) {
            if (task == null) {
                return false;
            }
            AbsTask oldTask = getTask(task.getKey());
            if (oldTask != null) {
                // The queued task keeps its place and only takes the newcomer's listener, so
                // repeating a request with the same key and priority adds no second entry.
                if (oldTask.getPriority() == task.getPriority()) {
                    //优先级相同，直接更新监听
                    oldTask.setITaskListener(task.getITaskListener());
                    return true;
                }
                //删除旧任务
                mCacheQueue.remove(oldTask);
            }
            return mCacheQueue.offer(task);
        }
    }

    @Override
    public TASK pollTask() {
        synchronized (LOCK) {
            return mCacheQueue.poll();
        }
    }

    @Override
    public TASK getTask(String key) {
        synchronized (LOCK) {
            if (TextUtils.isEmpty(key)) {
                DLogUtils.e("TalDownload", "key 为null");
                return null;
            }
            // Linear scan in the queue's iteration order, which is not priority order; the first
            // task whose key matches is returned.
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
            // When no task has the key, getTask returns null and remove finds nothing to remove,
            // so the result is false.
            return mCacheQueue.remove(getTask(key));
        }
    }

    @Override
    public void decreaseAllTaskPriority(int currPriority, int expectPriority) {
        // Works on a copy, so removing and re-inserting tasks inside the loop does not disturb the
        // iteration; tasks without an entity are left unchanged.
        List<TASK> tasks = getAllTask();
        if (tasks != null) {
            for (TASK task : tasks) {
                if (task == null || task.getPriority() != currPriority) {
                    continue;
                }
                if (task.getEntity() != null) {
                    synchronized (LOCK) {
                        // The task leaves the queue before its priority changes and is offered
                        // again afterwards, so the heap places it by the new value instead of
                        // keeping the slot it got under the old one.
                        mCacheQueue.remove(task);
                        task.getEntity().setPriority(expectPriority);
                        putTask(task);
                    }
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
        return new ArrayList<>(mCacheQueue);
    }

    @Override
    public void setMaxSpeed(int maxSpeed) {
        if (mCacheQueue != null && mCacheQueue.size() > 0) {
            for (TASK task : mCacheQueue) {
                if (task == null) {
                    continue;
                }
                task.setMaxSpeed(maxSpeed);
            }
        }
    }
}
