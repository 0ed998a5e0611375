/*
 * Base for download commands: each instance holds one entity and the shared TaskQueue singleton,
 * and subclasses implement executeCmd by calling one of the helpers here. The helpers turn the
 * entity into a task through the queue, either with createTask or by a lookup by key with a URL
 * fallback. They then add, start, stop or cancel that task on the queue. Start and add both send a
 * wifi-only task to the wifi queue when the device is not on wifi, and both call wifiTask2Cache
 * afterwards.
 */
package com.garrora.publish.taldownload.cmd;

import com.garrora.publish.taldownload.DownloadConfig;
import com.garrora.publish.taldownload.entity.AbsEntity;
import com.garrora.publish.taldownload.network.NetUtils;
import com.garrora.publish.taldownload.queue.AbsTaskQueue;
import com.garrora.publish.taldownload.queue.TaskQueue;
import com.garrora.publish.taldownload.task.AbsTask;
import com.garrora.publish.taldownload.utils.CommonUtil;
import com.garrora.publish.taldownload.utils.DLogUtils;

/**
 * 命令的接口 ，实现类为具体的命令
 */
public abstract class AbsCmd<Entity extends AbsEntity> {

    /**
     * Set in the constructor to the TaskQueue singleton, so every command acts on the same queue.
     */
    AbsTaskQueue mQueue;
    /**
     * 操作实体
     */
    Entity mEntity;

    /**
     * Stored from the constructor; no helper in this class reads it.
     */
    int taskType;
    /**
     * 是否允许执行命令
     */
    boolean canExeCmd = true;

    public AbsCmd(Entity entity, int taskType) {
        mQueue = TaskQueue.getInstance();
        this.taskType = taskType;
        this.mEntity = entity;
    }

    /**
     * 通过实体获取任务
     *
     * @return 返回任务如果时候正在运行那么将监控与绑定
     */
    @Deprecated
    AbsTask getTask() {
        return getTask(mEntity.getKey());
    }

    /**
     * 获取任务
     *
     * @param key 任务唯一标识
     * @return 返回任务如果时候正在运行那么将监控与绑定
     */
    @Deprecated
    AbsTask getTask(String key) {
        AbsTask task = mQueue.getTask(key);
        // The entity's listener is attached only to a task the queue reports as running; any other
        // task is returned without one.
        if (task != null && mQueue.taskIsRunning(task.getKey())) {
            task.setITaskListener(mEntity.getListenerInterface());
        }
        return task;
    }

    /**
     * 发送等待状态
     */
    void sendWaitState(AbsTask task) {
        if (task != null) {
            // Posts message 10, with the task as payload, to the task's own out handler; a null
            // task is ignored.
            task.getOutHandler().obtainMessage(10, task).sendToTarget();
        }
    }

    /**
     * 发送网络不可用
     */
    @Deprecated
    void sendNoNetworkState() {
        AbsTask task = getTask();
        // Falls back to creating a task so the message still has a target.
        if (task == null) {
            task = createTask();
        }
        if (task != null) {
            task.getOutHandler().obtainMessage(4, task).sendToTarget();
        }
    }

    /**
     * 停止正在执行的任务
     */
    void stopRunningTask() {
        mQueue.stopRunningTask();
    }

    /**
     * 停止所有任务
     */
    void stopAllTask() {
        mQueue.stopAllTask();
    }

    /**
     * 停止任务
     */
    void stopTask() {
        if (mEntity == null) {
            return;
        }

        // Looks up first by the key built from URL and file path, then by URL alone, so a task
        // whose stored path differs is still found.
        AbsTask task = mQueue.getTask(CommonUtil.getKey(mEntity.getUrl(), mEntity.getFilePath()));
        if (task == null) {
            task = mQueue.getTaskForUrl(mEntity.getUrl());
        }
        if (null != task) {
            mQueue.stopTask(task);
        } else {
            DLogUtils.d(String.format("停止任务失败,任务队列中没有【%s】任务", mEntity.getUrl()));
        }
    }

    /**
     * 取消任务
     */
    void cancelTask() {
        AbsTask task = mQueue.getTask(CommonUtil.getKey(mEntity.getUrl(), mEntity.getFilePath()));
        if (task == null) {
            task = mQueue.getTaskForUrl(mEntity.getUrl());
        }
        if (null != task) {
            mQueue.cancelTask(task);
        } else {
            DLogUtils.d(String.format("取消任务失败,任务队列中没有【%s】任务", mEntity.getUrl()));
        }
    }

    /**
     * 开始任务，非wifi环境下仅限wifi下载的任务将加入wifi等待队列
     */
    void startTask() {
        AbsTask task = createTask();
        if (task != null) {
            // Only a wifi-only task off wifi is diverted; a normal task, or any task on wifi, goes
            // straight to the queue's startTask.
            if (!NetUtils.isWifi(DownloadConfig.getInstance().getContext()) && task.isWifiDownload()) {
                mQueue.addTaskWifi(task);
            } else {
                mQueue.startTask(task);
            }
            mQueue.wifiTask2Cache();
        }
    }

    /**
     * 添加任务到任务队列
     */
    void addTask() {
        AbsTask task = createTask();
        if (task != null) {
            if (!NetUtils.isWifi(DownloadConfig.getInstance().getContext()) && task.isWifiDownload()) {
                mQueue.addTaskWifi(task);
            } else {
                mQueue.addTask(task);
            }
            mQueue.wifiTask2Cache();
            sendWaitState(task);
        }
    }

    /**
     * 根据传入的实体创建任务
     */
    private AbsTask createTask() {
        return mQueue.createTask(mEntity);
    }

    private AbsTask createTask(Entity entity) {
        return mQueue.createTask(entity);
    }

    abstract public void executeCmd();
}
