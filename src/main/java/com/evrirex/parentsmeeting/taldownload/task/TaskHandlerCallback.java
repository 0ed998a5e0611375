/*
 * Runs on the shared message looper and reacts to a task's end-of-run status messages. It forwards
 * each status to the task's ITaskListener, then updates TaskQueue by removing the finished task
 * and filling free running slots. Failure, code 4, takes its own path. With no network, the task
 * goes back to the cache. A task that should not retry is dropped. Any other task is either cached
 * once it exceeds the retry limit, or it switches url and restarts. Listener calls run either on
 * the looper thread or on the main thread, depending on the entity's isListenerMainThread flag.
 */
package com.evrirex.parentsmeeting.taldownload.task;

import android.os.Message;

import com.evrirex.parentsmeeting.taldownload.DownloadConfig;
import com.evrirex.parentsmeeting.taldownload.DownloadManager;
import com.evrirex.parentsmeeting.taldownload.entity.AbsEntity;
import com.garrora.publish.taldownload.iInterface.ITaskHandlerCallback;
import com.evrirex.parentsmeeting.taldownload.iInterface.ITaskListener;
import com.evrirex.parentsmeeting.taldownload.network.NetUtils;
import com.evrirex.parentsmeeting.taldownload.queue.TaskQueue;
import com.garrora.publish.taldownload.queue.thread.ThreadPoolManager;
import com.evrirex.parentsmeeting.taldownload.utils.CommonUtil;
import com.garrora.publish.taldownload.utils.DLogUtils;
import com.evrirex.parentsmeeting.taldownload.utils.DataStatisticsUtils;

public class TaskHandlerCallback<TASK extends AbsTask> implements ITaskHandlerCallback {
    private static volatile TaskHandlerCallback INSTANCE;

    public static TaskHandlerCallback getInstance() {
        if (INSTANCE == null) {
            synchronized (TaskHandlerCallback.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TaskHandlerCallback();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public boolean handleMessage(Message message) {
        int what = message.what;

        TASK task = (TASK) message.obj;
        // A message without a task object is consumed and ignored.
        if (task == null) {
            return true;
        }

        // Any exception is caught here instead of escaping into the looper thread that all tasks
        // share.
        try {
            handleNormalEvent(task, what);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 处理任务停止,任务完成,任务错误,任务取消
     *
     * @param task
     * @param what
     */
    private void handleNormalEvent(TASK task, int what) {
        // 通知下层回调
        if (what != 4) {
            // Failure is left out because handleFailTask sends the failure callback itself, only
            // on the paths that end the attempt. A url-switch retry sends no callback.
            normalTaskCallback(what, task);
        }

        //处理任务
        TaskQueue taskQueue = TaskQueue.getInstance();
        switch (what) {
            case 3: { //任务终止，接着开始下一个
                // Nothing is removed or started when the state is already 3. The stop callback
                // above has still fired in that case.
                if (task.getState() != 3) {
                    taskQueue.removeTaskFormQueue(task.getKey());
                    if (!taskQueue.runningQueueFull()) {
                        DLogUtils.d(String.format("停止任务【%s】成功，调度类型【%d】 等于 1 开始下一个，否则不进行下一个",
                                task.getKey(),
                                task.getSchedulerType()));
                        // startNextTask returns early for scheduler type 2, so a stop issued with
                        // type 2 frees the slot without starting another task.
                        startNextTask(taskQueue, task.getSchedulerType());
                    } else {
                        DLogUtils.d(String.format("停止任务【%s】成功", task.getKey()));
                    }
                }
            }
            break;
            case 4: {
                handleFailTask(taskQueue, task);
            }
            break;
            case 5: { //取消任务，接着开始下一个
                taskQueue.removeTaskFormQueue(task.getKey());
                if (!taskQueue.runningQueueFull()) {
                    DLogUtils.d(String.format("取消任务【%s】成功，尝试开始下一任务", task.getKey()));
                    startNextTask(taskQueue, task.getSchedulerType());
                } else {
                    DLogUtils.d(String.format("取消任务【%s】成功", task.getKey()));
                }
            }
            break;
            case 6: { //任务完成，接着开始下一个
                taskQueue.removeTaskFormQueue(task.getKey());
                DLogUtils.d(String.format("任务【%s】下载处理完成,开始下一个", task.getKey()));

                // Unlike stop and cancel, this does not check runningQueueFull first. The loop
                // inside startNextTask performs that check itself.
                startNextTask(taskQueue, task.getSchedulerType());
            }
            break;
        }
    }

    /**
     * 处理失败任务:
     * a. 网络不可用时移回缓存池
     * b. 不需重试时移除任务并开始下一个
     * c. 超过重试次数时移回缓存池，否则切换地址重试
     */
    private void handleFailTask(TaskQueue taskQueue, final TASK task) {
        //网络不可用，使网络失败任务流转到缓存池
        if (!DownloadConfig.getInstance().isConnectedNet()) {
            // The task is moved back to the cache with its own priority. Unlike the other exits
            // that end the attempt, this path starts no next task.
            String key = task.getKey();
            taskQueue.removeTaskFormExecute2Cache(key, task.getPriority());
            normalTaskCallback(4, task);
            return;
        }

        //任务不进行自动重试，此情况会将任务认为已终止
        if (!task.isNeedRetry()) {
            taskQueue.removeTaskFormQueue(task.getKey());
            normalTaskCallback(4, task);
            startNextTask(taskQueue, task.getSchedulerType());
            return;
        }

        String[] backupsUrls = task.getEntity().getBackupsUrl();
        int maxRetryNum;
        // With backup urls the limit is fixed at 4, so a task is cached once getFailNum reaches 5.
        // Without backup urls, the limit comes from DownloadConfig.
        if (backupsUrls != null && backupsUrls.length != 0) { //有备用地址时，最多重试4次
            maxRetryNum = 4;
        } else {
            maxRetryNum = DownloadConfig.getInstance().getMaxRetryNum();
        }

        //超过重试次数，将任务移回缓存队列
        if (task.getEntity().getFailNum() > maxRetryNum) {
            String key = task.getKey();
            // Unlike the offline path, this uses the fixed priority 40 instead of the task's own
            // priority.
            taskQueue.removeTaskFormExecute2Cache(key, 40);
            normalTaskCallback(4, task);
            startNextTask(taskQueue, task.getSchedulerType());

            /*上报失败统计*/
            DataStatisticsUtils.appAttach_Log(task.getEntity(), 0);
            return;
        }

        //移除线程池中的任务线程，切换地址后重新开始
        ThreadPoolManager.getInstance().removeTaskThread(CommonUtil.getThreadTaskKey(task.getKey()));

        // The url is captured before switchUrl so that the log shows both the old url and the
        // switched one.
        String previousUrl = task.getUrl();
        task.getEntity().switchUrl();
        taskQueue.reTryStart(task);
        String retryMsg = String.format("任务【%s】开始第【%s】次重试, 切换后的地址是【%s】", previousUrl, task.getEntity().getFailNum(), task.getUrl());
        DLogUtils.d(retryMsg);
        DataStatisticsUtils.post_debug_log(retryMsg);
    }

    /**
     * 通知任务状态回调
     *
     * @param state
     * @param task
     */
    private void normalTaskCallback(final int state, final TASK task) {
        AbsEntity entity = task.getEntity();
        ITaskListener listenerInterface = null;
        boolean isListenerMainThread = false;
        // A null entity leaves the listener null, so taskListener returns without calling
        // anything.
        if (entity != null) {
            listenerInterface = entity.getListenerInterface();
            isListenerMainThread = entity.isListenerMainThread();
        }
        //判断在任务启动的线程中，还是切换到主线程
        if (isListenerMainThread) {
            // The listener is read on the looper thread, and the posted runnable uses that
            // reference even if the entity's listener changes before it runs.
            final ITaskListener finalListener = listenerInterface;
            OutHandlerManager.post(new Runnable() {
                @Override
                public void run() {
                    taskListener(finalListener, state, task);
                }
            });
        } else {
            taskListener(listenerInterface, state, task);
        }
    }

    private void taskListener(ITaskListener listener, int state, TASK task) {
        if (listener == null) {
            return;
        }
        // State codes not listed here are ignored. Code 7 also passes the task key and the
        // entity's current progress.
        switch (state) {
            case 0:
                listener.onPre(task);
                break;
            case 7:
                listener.onTaskRunning(task, task.getKey(), task.getCurrentProgress());
                break;
            case 2:
                listener.onTaskStart(task);
                break;
            case 6:
                listener.onTaskComplete(task);
                break;
            case 4:
                listener.onTaskFail(task, task.getEntity().getExceptionMsg());
                break;
            case 5:
                listener.onTaskCancel(task);
                break;
            case 3:
                listener.onTaskStop(task);
                break;
            case 10:
                listener.onWait(task);
                break;
            case 8:
                listener.onTaskResume(task);
                break;
        }
    }

    /**
     * 将任务不断的提交到线程池中，直到和最大任务数一样为止
     */
    public void startNextTask(final TaskQueue taskQueue, int schedulerType) {
        // Runs even for scheduler type 2, so waiting wifi tasks are still shifted before the early
        // return.
        taskQueue.wifiTask2Cache();//交替流转wifi等待任务

        if (schedulerType == 2) {
            return;
        }
        /**队列没有满，则启动任务**/
        while (!taskQueue.runningQueueFull()) {
            AbsTask task = taskQueue.getNextTask();
            if (task == null) {
                //没有等待中的任务，清除下载管理的广播接收
                DownloadManager downloadManager = DownloadManager.getInstance();
                // Receivers are cleared only when no waiting task is left.
                if (downloadManager != null) {
                    downloadManager.clearReceivers();
                }
                DLogUtils.d("任务缓存池执行完成，没有等待中的任务；任务停止");
                return;
            }

            // A wifi-only task found while the device is not on wifi goes to the wifi wait list
            // instead of being started, and the loop moves on.
            if (!NetUtils.isWifi(DownloadConfig.getInstance().getContext()) && task.isWifiDownload()) {
                taskQueue.addTaskWifi(task);
                continue;
            }

            taskQueue.startTask(task);
        }

    }

}
