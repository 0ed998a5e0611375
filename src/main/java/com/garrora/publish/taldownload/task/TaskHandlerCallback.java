/*
 * Handles task event messages for handlers built with this callback. The task comes from msg.obj.
 * Each event is reported to the entity's ITaskListener, either directly or through the main
 * thread. TaskQueue is then updated: a cancel (5), stop (3) or completion (6) removes the task and
 * may start the next one, and a failure (4) goes through handleFailTask. startNextTask fills the
 * running queue and parks wifi-only tasks while off wifi. One shared instance serves all tasks.
 */
package com.garrora.publish.taldownload.task;

import android.os.Message;

import com.garrora.publish.taldownload.DownloadConfig;
import com.garrora.publish.taldownload.DownloadManager;
import com.garrora.publish.taldownload.entity.AbsEntity;
import com.garrora.publish.taldownload.iInterface.ITaskHandlerCallback;
import com.garrora.publish.taldownload.iInterface.ITaskListener;
import com.garrora.publish.taldownload.network.NetUtils;
import com.garrora.publish.taldownload.queue.TaskQueue;
import com.garrora.publish.taldownload.queue.thread.ThreadPoolManager;
import com.garrora.publish.taldownload.utils.CommonUtil;
import com.garrora.publish.taldownload.utils.DLogUtils;
import com.garrora.publish.taldownload.utils.DataStatisticsUtils;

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
    public boolean handleMessage(Message msg) {
        // msg.obj must be an AbsTask; a message without one is treated as handled and dropped.
        AbsTask task = (AbsTask) msg.obj;
        if (task == null) {
            return true;
        }
        try {
            handleNormalEvent((TASK) task, msg.what);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    //自定义消息处理
    private void handleNormalEvent(TASK task, int event) {
        // Every event except 4 is reported to the listener first; failures are reported inside
        // handleFailTask, whose retry branch reports nothing.
        switch (event) {
            case 4:
                break;
            default:
                normalTaskCallback(event, task);
                break;
        }

        TaskQueue taskQueue = TaskQueue.getInstance();
        switch (event) {
            case 4:
                //任务失败处理
                handleFailTask(taskQueue, task);
                break;
            case 5:
                taskQueue.removeTaskFormQueue(task.getKey());

                if (!taskQueue.runningQueueFull()) {
                    DLogUtils.d(String.format("取消任务【%s】成功，尝试开始下一任务", task.getKey()));
                    startNextTask(taskQueue, task.getSchedulerType());
                } else {
                    DLogUtils.d(String.format("取消任务【%s】成功", task.getKey()));
                }
                break;

            case 3:
                // A stop event removes the task and schedules the next one only when the entity's
                // state is not 3; otherwise the queue is left as it is.
                if (task.getState() != 3) {
                    taskQueue.removeTaskFormQueue(task.getKey());

                    if (!taskQueue.runningQueueFull()) {
                        DLogUtils.d(String.format("停止任务【%s】成功，调度类型【%d】 等于 1 开始下一个，否则不进行下一个", task.getKey(), task.getSchedulerType()));
                        startNextTask(taskQueue, task.getSchedulerType());
                    } else {
                        DLogUtils.d(String.format("停止任务【%s】成功", task.getKey()));
                    }
                }
                break;
            case 6:
                // Completion removes the task and calls startNextTask without its own fullness
                // check; the loop in startNextTask does that check.
                taskQueue.removeTaskFormQueue(task.getKey());
                DLogUtils.d(String.format("任务【%s】下载处理完成,开始下一个", task.getKey()));
                startNextTask(taskQueue, task.getSchedulerType());
                break;
        }
    }



    /**
     * 处理任务失败
     */
    private void handleFailTask(TaskQueue taskQueue, final TASK task) {

        if (!DownloadConfig.getInstance().isConnectedNet()) {
            //如果无网络，添加到等待队列，不进行重试
            taskQueue.removeTaskFormExecute2Cache(task.getKey(), task.getPriority());

            normalTaskCallback(4, task);
        } else {
            // With a network but no retry requested, the task is dropped from the queue, the
            // failure is reported and the next task starts.
            if (!task.isNeedRetry()) {
                taskQueue.removeTaskFormQueue(task.getKey());
                normalTaskCallback(4, task);

                //开始下一个任务
                startNextTask(taskQueue, task.getSchedulerType());
            } else {
                String[] backupsUrls = task.getEntity().getBackupsUrl();
                // With no backup URLs the limit is the configured maximum, and with any backups it
                // is 4. For example, with backups a failNum of 4 retries again and a failNum of 5
                // gives up, because the test is strictly greater.
                int maxCount = backupsUrls == null || backupsUrls.length == 0 ? DownloadConfig.getInstance().getMaxRetryNum() : 4;

                if (task.getEntity().getFailNum() > maxCount) {
                    // Giving up passes priority 40 instead of the task's own priority, reports the
                    // failure, starts the next task and posts a statistics entry.
                    taskQueue.removeTaskFormExecute2Cache(task.getKey(), 40);

                    normalTaskCallback(4, task);
                    startNextTask(taskQueue, task.getSchedulerType());


                    DataStatisticsUtils.appAttach_Log(task.getEntity(), 0);
                } else {
                    //移除任务
                    ThreadPoolManager.getInstance().removeTaskThread(CommonUtil.getThreadTaskKey(task.getKey()));
                    // The old URL is captured before switchUrl, so the log line can show both the
                    // failed address and the one used for the retry.
                    String url = task.getUrl();
                    task.getEntity().switchUrl();
                    taskQueue.reTryStart(task);

                    url = String.format("任务【%s】开始第【%s】次重试, 切换后的地址是【%s】", url, task.getEntity().getFailNum(), task.getUrl());
                    DLogUtils.d(url);
                    DataStatisticsUtils.post_debug_log(url);
                }
            }
        }
    }


    private void normalTaskCallback(final int methodEvent, final TASK task) {
        AbsEntity entity = task.getEntity();
        // The listener and the thread choice are read once. When the entity asks for main-thread
        // delivery, the call is posted through OutHandlerManager. Otherwise it runs on the calling
        // thread, which for TalDownloadTask handlers is the background looper thread.
        final ITaskListener taskListener = entity != null ? entity.getListenerInterface() : null;
        final boolean isRunMainThread = entity != null ? entity.isListenerMainThread() : false;
        if (isRunMainThread) {
            OutHandlerManager.post(new Runnable() {
                @Override
                public void run() {
                    taskListener(taskListener, methodEvent, task);
                }
            });
        } else {
            taskListener(taskListener, methodEvent, task);
        }
    }

    private void taskListener(ITaskListener taskListener, int methodEvent, TASK task) {
        if (taskListener != null) {
            // Maps event codes to listener methods; a null listener or any unlisted code is
            // ignored, and code 7 also passes the key and current progress.
            switch (methodEvent) {
                case 0:
                    taskListener.onPre(task);
                    break;

                case 2:
                    taskListener.onTaskStart(task);
                    break;

                case 10:
                    taskListener.onWait(task);
                    break;

                case 4:
                    taskListener.onTaskFail(task, task.getEntity().getExceptionMsg());
                    break;

                case 5:
                    taskListener.onTaskCancel(task);
                    break;

                case 3:
                    taskListener.onTaskStop(task);
                    break;

                case 6:
                    taskListener.onTaskComplete(task);
                    break;

                case 7:
                    taskListener.onTaskRunning(task,task.getKey(),task.getCurrentProgress());
                    break;

                case 8:
                    taskListener.onTaskResume(task);
                    break;
            }
        }
    }

    public void startNextTask(TaskQueue taskQueue, int startType) {
        //将wifi任务存入到缓存
        taskQueue.wifiTask2Cache();

        // Wifi tasks are moved to the cache for every caller, but scheduler type 2 then returns
        // without starting anything.
        if (startType == 2) {
            return;
        }
        while (!taskQueue.runningQueueFull()) {
            AbsTask task = taskQueue.getNextTask();
            // An empty queue ends scheduling: DownloadManager receivers are cleared and the loop
            // returns.
            if (task == null) {
                DownloadManager downloadManager = DownloadManager.getInstance();
                if (downloadManager != null) {
                    downloadManager.clearReceivers();
                }
                DLogUtils.d("任务缓存池执行完成，没有等待中的任务；任务停止");
                return;
            }
            //非wifi环境下的wifi任务放入wifi队列，其余任务开始执行
            if (!NetUtils.isWifi(DownloadConfig.getInstance().getContext()) && task.isWifiDownload()) {
                taskQueue.addTaskWifi(task);
            } else {
                taskQueue.startTask(task);
            }
        }
    }
}
