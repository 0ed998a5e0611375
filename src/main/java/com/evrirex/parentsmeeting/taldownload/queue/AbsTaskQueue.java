/*
 * Keeps three pools of download tasks (a cache pool of waiting tasks, an execute pool of started
 * tasks, and a pool held back until Wi‑Fi) and moves tasks between them. startTask admits a task
 * to the execute pool when there is room. When the pool is full, it first pauses or evicts
 * lower-priority work, and parks the task in the cache pool if the pool is still full. Lookups by
 * key or URL check the execute pool before the cache pool. Subclasses supply createTask to build a
 * task for an entity.
 */
package com.evrirex.parentsmeeting.taldownload.queue;

import android.os.Message;
import android.text.TextUtils;

import com.evrirex.parentsmeeting.taldownload.DownloadConfig;
import com.evrirex.parentsmeeting.taldownload.entity.AbsEntity;
import com.evrirex.parentsmeeting.taldownload.iInterface.annotation.TaskPriorityAnn;
import com.evrirex.parentsmeeting.taldownload.network.NetUtils;
import com.evrirex.parentsmeeting.taldownload.queue.pool.TaskCachePool;
import com.evrirex.parentsmeeting.taldownload.queue.pool.TaskExecutePool;
import com.garrora.publish.taldownload.queue.thread.ThreadPoolManager;
import com.evrirex.parentsmeeting.taldownload.task.AbsTask;
import com.evrirex.parentsmeeting.taldownload.utils.CommonUtil;
import com.garrora.publish.taldownload.utils.DLogUtils;
import com.evrirex.parentsmeeting.taldownload.utils.DataStatisticsUtils;

import java.util.List;

public abstract class AbsTaskQueue<TASK extends AbsTask, ENTITY extends AbsEntity> {

    /**
     * 缓存队列
     **/
    TaskCachePool<TASK> mCachePool = new TaskCachePool<TASK>();

    /**
     * Tasks that have been started; the constructor links it to mCachePool.
     */
    TaskExecutePool<TASK> mExecutePool = new TaskExecutePool<TASK>();

    /**
     * Filled by addTaskWifi and emptied into mCachePool by wifiTask2Cache once the connection is
     * Wi‑Fi.
     */
    TaskCachePool<TASK> mWifiCachePool =  new TaskCachePool<TASK>();

    public abstract TASK createTask(ENTITY entity);

    public AbsTaskQueue(){
        // The link is made once here, so assigning a new mCachePool later would leave the execute
        // pool holding the old one.
        mExecutePool.setmCachePool(mCachePool);
    }

    /**
     * A null task is logged and ignored; any other task joins the cache pool without being
     * started.
     */
    public void addTask(TASK task){
        if(task == null){
            DLogUtils.w("添加任务失败 TASK IS NUL");
            return;
        }
        mCachePool.putTask(task);
    }

    public void addTaskWifi(TASK task){
        if(task == null){
            DLogUtils.w("添加任务失败 TASK IS NUL");
            return;
        }
        mWifiCachePool.putTask(task);
    }

    public void startTask(TASK task){
        // Defaults the action to 1, which is passed on to task.start.
        startTask(task,1);
    }

    public void startTask(TASK task,int action) {

        if (task == null) {
            return;
        }
        // A key already in the execute pool is not started twice; the caller's listener is moved
        // onto the executing task instead.
        TASK runtask =  mExecutePool.getTask(task.getKey());
        if(runtask != null){
            runtask.setITaskListener(task.getITaskListener());
            DLogUtils.w(String.format("任务【%s】正在执行中",task.getKey()));
            return;
        }

        // When the pool is full, a priority-1 task whose entity sets isStopRunningTask pauses all
        // running work through stopRunningTask. Otherwise the first executing task with a larger
        // priority value is stopped with action 2 and returned to the cache pool. A larger value
        // means lower precedence, as in TaskComparator; e.g. starting a priority-5 task evicts a
        // priority-10 one.
        if(mExecutePool.runningQueueFull()){
            //优先级 1 处理
            if(task.getPriority() == 1 && task.getEntity().isStopRunningTask()){
                stopRunningTask();
            }else{
                //1. 判断是不是要替换正在执行的任务
                List<TASK> list = mExecutePool.getAllTask(); //取出执行队列的任务
                for(int i = 0; i < list.size(); i++){
                    TASK eTask = list.get(i);
                    if (eTask == null) {
                        continue;
                    }
                    //判断需要优先级高的话替换正在运行的
                    if(eTask.getPriority() > task.getPriority()){
                        if(eTask.isRunning()){
                            eTask.stop(2);
                        }
                        //从队列中删除
                        mExecutePool.removeTask(eTask);
                        //将任务添加到缓存队列中
                        addTask(eTask);
                        // Only one task is evicted per call, freeing one slot for the one new
                        // task.
                        break;
                    }
                }
            }
        }

        // Checked again because eviction may have made room. If the pool is still full, the task
        // waits in the cache pool and message 10, carrying the task, is sent to its output
        // handler.
        if(mExecutePool.runningQueueFull()){
            addTask(task);
            if(task != null) {
                Message msg = task.getOutHandler().obtainMessage(10, task);
                msg.sendToTarget();
            }
        }else{
            // The task may also have been queued earlier with addTask; it is dropped from the
            // cache pool so getNextTask does not hand it out again.
            TASK cache = mCachePool.getTask(task.getKey());
            if(cache != null){
                mCachePool.removeTask(cache);
            }

            //埋点统计
            DataStatisticsUtils.appAttach_startTask(task.getEntity());
            DLogUtils.d(String.format("任务【%s】开始下载,任务优先级【%d】",task.getKey(), task.getPriority()));
            //如果执行队列未满,则加入队列中，然后开始任务
            mExecutePool.putTask(task);
            task.start(action);
        }
    }

    /**
     * 判断任务是否正在下载
     * @param key
     * @return
     */
    public boolean taskIsRunning(String key){
        // A null or empty key gives false, as does a task that is in the execute pool but not
        // running.
        if(TextUtils.isEmpty(key)){
            return false;
        }
        TASK task =  mExecutePool.getTask(key);
        return task != null && task.isRunning();
    }

    public boolean taskExists(String key){
        return getTask(key) != null;
    }

    /**
     * If a key is in both pools, the executing instance is returned; tasks held only in the Wi‑Fi
     * pool are not found.
     */
    public TASK getTask(String key){
        TASK task =  mExecutePool.getTask(key);
        return task == null ? mCachePool.getTask(key) : task;
    }

    /**
     * Uses the same pool order as getTask, matching on URL instead of key.
     */
    public TASK getTaskForUrl(String url){
        TASK task =  mExecutePool.getTaskForUrl(url);
        return task == null ? mCachePool.getTaskForUrl(url) : task;
    }

    /**
     * An executing task is stopped only if it is still running, then removed from the execute pool
     * and its thread. A task that is not executing is removed from the cache pool by key.
     */
    public void stopTask(TASK task){
        if(task == null){
            return;
        }
        TASK taskT =  mExecutePool.getTask(task.getKey());
        if(taskT != null){
            if(taskT.isRunning()){
                taskT.stop();
            }
            removeTaskFormQueue(task.getKey());
        }else{
            mCachePool.removeTask(task.getKey());
        }
    }


    public void cancelTask(TASK task){
        cancelTask(task,1);
    }

    /**
     * 取消任务
     * @param task
     */
    public void cancelTask(TASK task,int action){
        if(task == null){
            return;
        }
        TASK taskT =  mExecutePool.getTask(task.getKey());
        if(taskT != null){
            if(taskT.isRunning()){
                taskT.cancel(action);
            }
            removeTaskFormQueue(task.getKey());
        }else{

            mCachePool.removeTask(task.getKey());
            mWifiCachePool.removeTask(task.getKey());
        }
    }

    /**
     * 从执行队列中删除一个任务
     * @param key
     */
    public void removeTaskFormQueue(String key){
        // Also removes the task's thread from ThreadPoolManager under the key from
        // CommonUtil.getThreadTaskKey; an unknown key does nothing.
        TASK task =  mExecutePool.getTask(key);
        if(task != null){
            String log = mExecutePool.removeTask(task) ? "成功" : "失败";
            DLogUtils.d(String.format("任务【%s】从执行池删除%s",task.getKey(), log));
            ThreadPoolManager.getInstance().removeTaskThread(CommonUtil.getThreadTaskKey(task.getKey()));
        }
    }

    /**
     * 执行队列提出一个任务到缓存队列
     * @param key
     */
    public void removeTaskFormExecute2Cache(String key,@TaskPriorityAnn int priority){
        // Takes the task out of the execute pool and its thread first, whatever happens after.
        TASK task =  mExecutePool.getTask(key);
        if(task != null){
            //从执行池中删除任务
            String log = mExecutePool.removeTask(task) ? "成功" : "失败";
            //删除缓存线程中的任务
            ThreadPoolManager.getInstance().removeTaskThread(CommonUtil.getThreadTaskKey(task.getKey()));

            AbsEntity entity = task.getEntity();
            if(entity != null){

                int retryAddCacheNum = entity.getRetryAddCacheNum();
                // The counter allows three re-queues (0→1, 1→2, 2→3). On a fourth call the count
                // is 3, so the task is removed but not re-added.
                if(retryAddCacheNum > 2){
                    return;
                }

                // The priority value is only raised: a task at 1 moved with 20 becomes 20, while a
                // task at 30 stays at 30.
                if(task.getPriority() < priority) {
                    entity.setPriority(priority);
                }
                retryAddCacheNum += 1;
                entity.setRetryAddCacheNum(retryAddCacheNum);

                //将允许失败的次数清掉
                entity.setFailNum(0);
                //将任务添加到缓存队列
                addTask(task);
                String mgs  = String.format("任务【%s】从执行池删除%s,并加入到缓存队列中,重新加入次数【%d】",task.getKey(), log,retryAddCacheNum);
                DLogUtils.d(mgs);
                DataStatisticsUtils.post_debug_log(mgs);
            }
        }
    }

    public TASK getNextTask(){

       // Takes the next task from the cache pool in that pool's own order; the Wi‑Fi pool is not
       // consulted.
       return mCachePool.pollTask();
    }


    public void stopAllTask(){
        List<TASK> list =  mExecutePool.getAllTask();
        for(int i = 0,c = list.size(); i < c; i++){
            TASK task =  list.get(i);
            if(task != null){
                int state = task.getState();
                // Stops a task if it is running or its state is neither 1 nor 7, the two states
                // reTryStart refuses to retry.
                if (task.isRunning() || state != 1 && state != 7) {
                    task.stop(2);
                }
            }
        }
        mExecutePool.clearAllTask();
        ThreadPoolManager.getInstance().removeAllThreadTask();
        // The Wi‑Fi pool is left untouched.
        mCachePool.clearAllTask();
    }

    /**
     * 暂停正在下载的任务
     */
    public void stopRunningTask(){
        List<TASK> list =  mExecutePool.getAllTask();
        for(int i = 0,c = list.size(); i < c; i++){
            TASK task =  list.get(i);
            if(task != null){
                int state = task.getState();
                // Uses the same state test as stopAllTask, but each paused task goes back to the
                // cache pool instead of being discarded.
                if (task.isRunning() || state != 1 && state != 7) {
                    task.stop(2);
                    if(task.getPriority() == 1){
                        // A paused priority-1 task is set to 20, so it no longer ties with the
                        // priority-1 task that triggered the pause.
                        task.getEntity().setPriority(20);
                    }
                    DLogUtils.d(String.format("任务【%s】被被高优先级任务打断，主动暂停的任务",task.getKey()));
                    mCachePool.putTask(task);
                }
            }
        }
        mExecutePool.clearAllTask();
        //调整任务的优先级
        mCachePool.decreaseAllTaskPriority(1,20);

        DLogUtils.d(String.format("主动暂停的任务,调整任务优先级【%d】到【%d】",1,20));
    }

    /**
     * 尝试去启动下载任务
     * @param task
     */
    public void reTryStart(TASK task) {
        if (task == null) {
            return;
        }
        int state = task.getState();
        // States -1, 0, 2 and 3 start directly, 1 and 7 are logged as not retryable, and 4, 5 and
        // 6 are stopped with action 2 then started; any other state does nothing.
        switch (state) {
            case -1:
            case 0:
            case 2:
            case 3:
                task.start();
                break;
            case 1:
            case 7:
                String msg = state == 1 ? "已完成" : "任务已删除";
                DLogUtils.e(String.format("任务【%s】重试失败，原因：%s",task.getKey(),msg));
                break;
            case 4:
            case 5:
            case 6:
                DLogUtils.w(String.format("任务【%s】没有停止，即将重新下载",task.getKey()));
                task.stop(2);
                task.start();
                break;
        }
    }


    /**
     * 连上wifi时将等待wifi的任务移入缓存队列
     */
    public void wifiTask2Cache(){

        // Does nothing unless NetUtils reports Wi‑Fi. Tasks are copied into the cache pool in list
        // order, then the Wi‑Fi pool is emptied.
        if(!NetUtils.isWifi(DownloadConfig.getInstance().getContext()))
            return;

        if(mWifiCachePool == null || mWifiCachePool.size() == 0) return;

        List<TASK> list =  mWifiCachePool.getAllTask();
        for(int i = 0; i < list.size(); i++){
            TASK task =  list.get(i);
            if(task != null){
                mCachePool.putTask(task);
            }
        }
        mWifiCachePool.clearAllTask();
    }

    /**
     * 设置最大下载速度
     * @param maxSpeed
     */
    public void setMaxSpeed(int maxSpeed){
        // The limit is applied by the execute pool.
        if(mExecutePool != null)
            mExecutePool.setMaxSpeed(maxSpeed);
    }


    /**
     * 返回缓存队列任务数量
     * @return
     */
    public int getCurrentCachePoolNum(){
       return mCachePool.size();
    }

    /***
     * 返回执行中的任务数量
     * @return
     */
    public int getCurrentExePoolNum(){
        return mExecutePool.size();
    }

    /**
     * 返回执行池最大的任务数量
     * @return
     */
    public int getMaxExePoolNum(){
        return mExecutePool.getMaxSize();
    }


    public boolean runningQueueFull(){
        // This is the same check startTask uses to decide whether a task must wait in the cache
        // pool.
        return mExecutePool.runningQueueFull();
    }


    /**
     * 下载任务执行清单
     * @return
     */
    public List<TASK> getExecutePoolTask(){
        return mExecutePool.getAllTask();
    }

}
