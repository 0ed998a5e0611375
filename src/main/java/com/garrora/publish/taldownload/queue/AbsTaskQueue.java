/*
 * Keeps download tasks in three pools: an execute pool of tasks running now, a cache pool of
 * waiting tasks, and a wifi pool of tasks held back until wifi is available. startTask is the main
 * entry point: it reuses a task that is already executing, may stop running tasks to make room for
 * a more important one, and otherwise either starts the task or parks it in the cache pool.
 * Stopping, cancelling and finishing take tasks out of the execute pool and drop their entry in
 * ThreadPoolManager. Priority numbers run opposite to importance: 1 is the highest, and larger
 * values rank lower.
 */
package com.garrora.publish.taldownload.queue;

import android.text.TextUtils;

import com.garrora.publish.taldownload.DownloadConfig;
import com.garrora.publish.taldownload.DownloadManager;
import com.garrora.publish.taldownload.entity.AbsEntity;
import com.garrora.publish.taldownload.iInterface.annotation.TaskPriorityAnn;
import com.garrora.publish.taldownload.network.NetUtils;
import com.garrora.publish.taldownload.queue.pool.TaskCachePool;
import com.garrora.publish.taldownload.queue.pool.TaskExecutePool;
import com.garrora.publish.taldownload.queue.thread.ThreadPoolManager;
import com.garrora.publish.taldownload.task.AbsTask;
import com.garrora.publish.taldownload.utils.CommonUtil;
import com.garrora.publish.taldownload.utils.DLogUtils;
import com.garrora.publish.taldownload.utils.DataStatisticsUtils;

import java.util.List;

public abstract class AbsTaskQueue<TASK extends AbsTask, ENTITY extends AbsEntity> {
    //缓存队列
    TaskCachePool<TASK> mCachePool = new TaskCachePool<>();
    //正在执行的队列线程池
    TaskExecutePool<TASK> mExecutePool = new TaskExecutePool<>();
    //wifi下载任务缓存队列(软件首次安装第一次启动时,启动wifi下载,其余时间不启动)
    TaskCachePool<TASK> mWifiCachePool = new TaskCachePool<>();

    //创建Task
    public abstract TASK createTask(ENTITY entity);

    /**
     * 转移数据库数据都缓存队列,由程序员自己控制启动顺序
     */
    public void addTask(TASK task) {
        if (task == null) {
            DLogUtils.w("添加任务失败 TASK IS NUL");
            return;
        }
        // Only queued here; nothing starts it, so callers choose the start order, for example
        // through getNextTask.
        mCachePool.putTask(task);
    }

    /*
     转移数据库数据都缓存队列,由程序员自己控制启动顺序
     */
    public void addTaskWifi(TASK task) {
        if (task == null) {
            DLogUtils.w("添加任务失败 TASK IS NUL");
            return;
        }
        // A task in the wifi pool stays there until wifiTask2Cache moves it to the cache pool
        // while on wifi.
        mWifiCachePool.putTask(task);
    }

    public void startTask(TASK task) {
        // Uses trafficCheck 1, which is handed unchanged to task.start.
        startTask(task, 1);
    }

    public void startTask(TASK task, int trafficCheck) {
        if (task == null) return;
        // The lookup is by key, so a second call for an executing task only moves the new caller's
        // listener onto the running instance and returns, without starting a duplicate.
        TASK runTask = mExecutePool.getTask(task.getKey());
        if (runTask != null) {
            //任务存在
            runTask.setITaskListener(task.getITaskListener());
            DLogUtils.w(String.format("任务【%s】正在执行中", task.getKey()));
            return;
        }
        /*执行队列已满,执行高优先级的任务*/
        if (mExecutePool.runningQueueFull()) {
            // Only a priority-1 task whose entity has the stop-running flag set may pre-empt:
            // stopRunningTask pauses every running task, moves it to the cache pool and empties
            // the execute pool.
            if (task.getPriority() == 1 &&
                    task.getEntity().isStopRunningTask()) {
                //执行立马执行高优先级任务
                //1.抢占其余下载的任务线程,使其暂停
                //2.执行该任务
                stopRunningTask();
            } else {
                /*优先级小的加入等待,同时会加入缓存队列*/
                List<TASK> runningTasks = mExecutePool.getAllTask();
                // Otherwise the first running task with a larger priority number is stopped,
                // removed and cached to free a slot; for example, a new priority-5 task displaces
                // a running priority-20 task but not a priority-3 one.
                for (int i = 0; i < runningTasks.size(); i++) {
                    TASK absTask = runningTasks.get(i);
                    if (absTask == null) continue;
                    int exePriority = absTask.getPriority();
                    if (exePriority > task.getPriority()) {
                        if (absTask.isRunning())
                            absTask.stop(2);
                        mExecutePool.removeTask(absTask);
                        addTask(absTask);
                        // At most one running task is displaced per call.
                        break;
                    }
                }
            }
        }
         /*执行队列还满着,就加入缓存队列*/
        if (mExecutePool.runningQueueFull()) {
            // Still full after any displacement, so the task waits in the cache pool, and a
            // message with what 10 carrying the task goes to its out handler.
            addTask(task);
            if (task != null)
                task.getOutHandler().obtainMessage(10, task).sendToTarget();
        } else {
            // A task started while it was waiting is taken out of the cache pool, so it is never
            // held in both pools.
            TASK cacheTask = mCachePool.getTask(task.getKey());
            if (cacheTask != null) mCachePool.removeTask(cacheTask);
            DataStatisticsUtils.appAttach_startTask(task.getEntity());
            DLogUtils.d(String.format("任务【%s】开始下载,任务优先级【%d】", task.getKey(), task.getPriority()));
            /*执行队列未满则执行*/
            mExecutePool.putTask(task);
            // Put into the execute pool before start, so getTask and taskIsRunning see it from the
            // moment it starts.
            task.start(trafficCheck);
        }
    }

    /**
     * 任务是否正在执行
     */
    public boolean taskIsRunning(String taskKey) {
        // A null or empty key gives false; only the execute pool is checked, and the task found
        // there must also report isRunning.
        if (TextUtils.isEmpty(taskKey)) return false;
        TASK task = mExecutePool.getTask(taskKey);
        return task != null && task.isRunning();
    }

    /**
     * 任务是否已经加入都下载队列中
     */
    public boolean taskExists(String taskKey) {
        TASK task = getTask(taskKey);
        return task != null;
    }

    /**
     * 获取 task
     */
    public TASK getTask(String taskKey) {
        // Pools are searched in the order execute, cache, wifi, and the first one holding the key
        // wins.
        TASK task = mExecutePool.getTask(taskKey);
        if (task == null) {
            task = mCachePool.getTask(taskKey);
        }
        if (task == null) {
            task = mWifiCachePool.getTask(taskKey);
        }
        return task;
    }

    /**
     * 根据下载地址获取执行池或缓存池中的任务
     */
    public TASK getTaskForUrl(String taskUrl) {
        // Unlike getTask, this lookup does not search the wifi pool.
        TASK task = mExecutePool.getTaskForUrl(taskUrl);
        if (task == null) {
            task = mCachePool.getTaskForUrl(taskUrl);
        }
        return task;
    }

    /**
     * 暂停一个Task
     * 若这个Task不存在,则什么都不做
     *
     * @param task 待停止的Task
     */
    public void stopTask(TASK task) {
        if (task == null) return;
        TASK runTask = mExecutePool.getTask(task.getKey());
        if (runTask != null) {
            // The caller's task state is tested, but the executing instance is the one stopped;
            // stop is skipped only when that instance is not running and the state is 1 or 7, the
            // states reTryStart reports as completed and deleted.
            int stopState = task.getState();
            if (runTask.isRunning() ||
                    (stopState != 1 && stopState != 7))
                runTask.stop();
            //销毁
            removeTaskFormQueue(task.getKey());
        } else {
            // A task that is not executing is dropped from both waiting pools, and the log records
            // each pool's removal result and size.
            Boolean cacheResult = mCachePool.removeTask(task.getKey());
            Boolean wifiResult = mWifiCachePool.removeTask(task.getKey());
            DLogUtils.d(String.format("任务【%s】停止缓存池【%s】缓冲池容量【%d】-WIFI池【%s】wifi池容量【%d】"
                    , task.getKey(), cacheResult, mCachePool.size(), wifiResult, mWifiCachePool.size()));
        }
    }

    /**
     * 取消下载任务
     */
    public void cancelTask(TASK task) {
        // Uses cancelType 1, which reaches cancel only when the task is running.
        cancelTask(task, 1);
    }

    public void cancelTask(TASK task, int cancelType) {
        if (task == null) return;
        TASK runTask = mExecutePool.getTask(task.getKey());
        if (runTask != null) {
            if (runTask.isRunning()) {
                runTask.cancel(cancelType);
            }
            removeTaskFormQueue(task.getKey());
        } else {
            // A waiting task is removed from the cache and wifi pools without calling cancel on
            // it.
            mCachePool.removeTask(task.getKey());
            mWifiCachePool.removeTask(task.getKey());
        }
    }

    /**
     * 任务完成或者任务取消时,
     * 清除队列中任务
     */
    public void removeTaskFormQueue(String taskKey) {
        // Does nothing when the key is not executing; otherwise it removes the task and releases
        // the thread entry keyed by CommonUtil.getThreadTaskKey.
        TASK task = mExecutePool.getTask(taskKey);
        if (task != null) {
            boolean removeTask = mExecutePool.removeTask(task);
            String result = removeTask ? "成功" : "失败";
            DLogUtils.d(String.format("任务【%s】从执行池删除%s", task.getKey(), result));
            //删除多任务下载的凭证
            ThreadPoolManager.getInstance().removeTaskThread(CommonUtil.getThreadTaskKey(task.getKey()));
        }
    }

    /**
     * 任务暂停或者任务失败,重新加入到缓存队列中
     */
    public void removeTaskFormExecute2Cache(String taskKey, @TaskPriorityAnn int toPriority) {
        TASK task = mExecutePool.getTask(taskKey);
        if (task != null) {
            boolean removeTask = mExecutePool.removeTask(task);
            String result = removeTask ? "成功" : "失败";
            //删除多任务下载的凭证
            ThreadPoolManager.getInstance().removeTaskThread(CommonUtil.getThreadTaskKey(task.getKey()));
            AbsEntity taskEntity = task.getEntity();
            // With no entity the task is removed from execution but not queued again.
            if (taskEntity == null) return;
            int retryAddCacheNum = taskEntity.getRetryAddCacheNum();
            // Counts 0, 1 and 2 pass and are re-queued; at 3 or more the task has already left the
            // execute pool and is not added anywhere, so it drops out of the queue.
            if (retryAddCacheNum > 2) return;
            //从执行池中删掉放在缓冲池中的任务,优先级高于 toPriority 时改为 toPriority
            if (task.getPriority() < toPriority) {
                // This can only lower importance: a priority-1 task sent with toPriority 20
                // becomes 20, while a priority-30 task stays at 30.
                taskEntity.setPriority(toPriority);
            }
            taskEntity.setRetryAddCacheNum(retryAddCacheNum + 1);
            // The fail count is reset so the re-queued task starts again with no failures
            // recorded.
            taskEntity.setFailNum(0);
            addTask(task);
            String debug = String.format("任务【%s】从执行池删除%s,并加入到缓存队列中,重新加入次数【%d】", task.getKey(), result, retryAddCacheNum + 1);
            DLogUtils.d(debug);
            DataStatisticsUtils.post_debug_log(debug);
        }
    }

    /**
     * 获取一个Task
     *
     * @return 待执行的Task
     */
    public TASK getNextTask() {
        // Takes the next waiting task out of the cache pool; the wifi pool is not consulted.
        return mCachePool.pollTask();
    }

    /**
     * 停止全部的下载任务和下载线程
     */
    public void stopAllTask() {
        //将正在运行的任务停止
        List<TASK> tasks = mExecutePool.getAllTask();
        for (TASK task : tasks) {
            if (task == null) continue;
            // A task that is not running and is in state 1 or 7 is left alone; every other task is
            // stopped with stop(2).
            int code = task.getState();
            if (!task.isRunning() &&
                    (code == 1 || code == 7))
                continue;
            task.stop(2);
        }
        // After stopping, all three pools and every thread entry are cleared, so waiting tasks are
        // discarded rather than kept.
        mExecutePool.clearAllTask();
        ThreadPoolManager.getInstance().removeAllThreadTask();
        mCachePool.clearAllTask();
        mWifiCachePool.clearAllTask();
        //清除广播
        DownloadManager manager = DownloadManager.getInstance();
        if (manager != null) manager.clearReceivers();
    }

    /**
     * 停止运行中的任务和下载线程(非完成 和 失败态)
     */
    public void stopRunningTask() {
        //将正在运行的任务停止
        List<TASK> tasks = mExecutePool.getAllTask();
        // Uses the same skip rule as stopAllTask, but stopped tasks go back into the cache pool
        // instead of being discarded.
        for (TASK task : tasks) {
            if (task == null) continue;
            int code = task.getState();
            if (!task.isRunning() &&
                    (code == 1 || code == 7))
                continue;
            task.stop(2);
            //如果是高优先级降为优先级普通优先级,加入缓冲池(避免占着高优先级不释放)
            if (task.getPriority() == 1) {
                AbsEntity taskEntity = task.getEntity();
                // For example, a paused priority-1 task re-enters the cache pool as priority 20.
                taskEntity.setPriority(20);
            }
            DLogUtils.d(String.format("任务【%s】被被高优先级任务打断，主动暂停的任务", task.getKey()));
            mCachePool.putTask(task);
        }
        // The execute pool is emptied as a whole, so finished or deleted tasks skipped above also
        // leave it without entering the cache pool.
        mExecutePool.clearAllTask();
        //调整两队的任务优先级，高到低都需要调整
        int minMum = 1;
        int rise = 20;
        // Applied to the cache pool only; the wifi pool keeps its priorities.
        mCachePool.decreaseAllTaskPriority(minMum, rise);
        DLogUtils.d(String.format("主动暂停的任务,调整任务优先级【%d】到【%d】", minMum, rise));
    }

    /**
     * 重试已失败的任务
     */
    public void reTryStart(TASK task) {
        if (task == null) return;
        int stopType = task.getState();
        // States -1, 0, 2 and 3 restart at once; 1 and 7 are refused with a log; 4, 5 and 6 are
        // first stopped with stop(2) and then started; any other state does nothing. Restarts call
        // task.start directly and skip the capacity checks in startTask.
        switch (stopType) {
            case -1:
            case 0:
            case 2:
            case 3:
                task.start();
                break;
            case 1:
                DLogUtils.e(String.format("任务【%s】重试失败，原因：已完成", task.getKey()));
                break;
            case 7:
                DLogUtils.e(String.format("任务【%s】重试失败，原因：任务已删除", task.getKey()));
                break;
            case 4:
            case 5:
            case 6:
                DLogUtils.w(String.format("任务【%s】没有停止，即将重新下载", task.getKey()));
                task.stop(2);
                task.start();
                break;
        }
    }

    /**
     * wifi任务加入缓存队列
     */
    public void wifiTask2Cache() {
        // Does nothing when off wifi or when the wifi pool is empty; on wifi every wifi task moves
        // to the cache pool, where it only waits and is not started here.
        boolean isWifi = NetUtils.isWifi(DownloadConfig.getInstance().getContext());
        if (!isWifi) return;
        if (mWifiCachePool == null || mWifiCachePool.size() == 0) return;
        List<TASK> wifiTasks = mWifiCachePool.getAllTask();
        for (int i = 0; i < wifiTasks.size(); i++) {
            TASK task = wifiTasks.get(i);
            if (task != null) mCachePool.putTask(task);
        }
        mWifiCachePool.clearAllTask();
    }

    /**
     * 设置最大的下载速度
     */
    public void setMaxSpeed(int kb) {
        // kb is passed unchanged to the execute pool.
        if (mExecutePool != null) mExecutePool.setMaxSpeed(kb);
    }

    /**
     * 获取缓冲池当前数量
     */
    public int getCurrentCachePoolNum() {
        return mCachePool.size();
    }

    /**
     * 执行池当前数量
     */
    public int getCurrentExePoolNum() {
        return mExecutePool.size();
    }


    /**
     * 执行池总的数量
     */
    public int getMaxExePoolNum() {
        return mExecutePool.getMaxSize();
    }

    /**
     * true full
     */
    public boolean runningQueueFull() {
        return mExecutePool.runningQueueFull();
    }

    /**
     * 获取执行池中的任务  size = mExecutePool.getMaxSize();
     */
    public List<TASK> getExecutePoolTask() {
        // Returns only tasks in the execute pool; waiting tasks are not included.
        return mExecutePool.getAllTask();
    }

}
