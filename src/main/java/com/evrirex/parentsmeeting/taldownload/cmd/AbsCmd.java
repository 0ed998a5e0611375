/*
 * Base for queue commands: each command captures an entity and the TaskQueue singleton when it is
 * constructed, and each subclass's executeCmd calls one of the helpers here to add, start, stop or
 * cancel the entity's task. Adding and starting first build the task through the queue, then put
 * tasks marked wifi-only on the queue's wifi list while the device is not on wifi.
 */
package com.evrirex.parentsmeeting.taldownload.cmd;

import com.evrirex.parentsmeeting.taldownload.DownloadConfig;
import com.evrirex.parentsmeeting.taldownload.entity.AbsEntity;
import com.evrirex.parentsmeeting.taldownload.network.NetUtils;
import com.evrirex.parentsmeeting.taldownload.queue.AbsTaskQueue;
import com.evrirex.parentsmeeting.taldownload.queue.TaskQueue;
import com.evrirex.parentsmeeting.taldownload.task.AbsTask;
import com.evrirex.parentsmeeting.taldownload.utils.CommonUtil;
import com.garrora.publish.taldownload.utils.DLogUtils;

public abstract class AbsCmd<Entity extends AbsEntity> {

  /**
   * Checked at the top of every subclass's executeCmd; when it is false, the command does nothing.
   */
  boolean canExeCmd = true;
  int taskType;
  Entity mEntity;
  AbsTaskQueue mQueue;

  public AbsCmd(Entity entity, int taskType) {
    mQueue = TaskQueue.getInstance();
    this.taskType = taskType;
    this.mEntity = entity;
  }

  @Deprecated
  AbsTask getTask() {
    return getTask(mEntity.getKey());
  }

  @Deprecated
  AbsTask getTask(String key) {
    AbsTask task = mQueue.getTask(key);
    // A running task gets the entity's current listener, so callbacks reach the caller that issued
    // this command.
    if (task != null && mQueue.taskIsRunning(task.getKey())) {
      task.setITaskListener(mEntity.getListenerInterface());
    }
    return task;
  }

  void sendWaitState(AbsTask task) {
    if (task != null) {
      // 10: waiting state
      task.getOutHandler().obtainMessage(10, task).sendToTarget();
    }
  }

  @Deprecated
  void sendNoNetworkState() {
    AbsTask task = getTask();
    if (task == null) {
      task = createTask();
    }
    if (task != null) {
      // 4: no network
      task.getOutHandler().obtainMessage(4, task).sendToTarget();
    }
  }

  void stopRunningTask() {
    mQueue.stopRunningTask();
  }

  void stopTask() {
    if (mEntity == null) {
      return;
    }
    // Looks up by the key built from URL and file path first, then falls back to a lookup by URL
    // alone.
    AbsTask task = mQueue.getTask(CommonUtil.getKey(mEntity.getUrl(), mEntity.getFilePath()));

    if (task == null) {
      task = mQueue.getTaskForUrl(mEntity.getUrl());
    }

    if (task == null) {
      DLogUtils.d(String.format("停止任务失败,任务队列中没有【%s】任务", mEntity.getUrl()));
    } else {
      mQueue.stopTask(task);
    }
  }

  void cancelTask() {
    AbsTask task = mQueue.getTask(CommonUtil.getKey(mEntity.getUrl(), mEntity.getFilePath()));

    if (task == null) {
      task = mQueue.getTaskForUrl(mEntity.getUrl());
    }

    if (task == null) {
      DLogUtils.d(String.format("取消任务失败,任务队列中没有【%s】任务", mEntity.getUrl()));
    } else {
      mQueue.cancelTask(task);
    }
  }

  void addTask() {
    AbsTask task = createTask();
    if (task == null) {
      return;
    }

    // Wifi-only tasks wait on the wifi list while the device is off wifi; others are queued.
    // Either way, wifiTask2Cache runs next and the wait state is sent.
    if (!NetUtils.isWifi(DownloadConfig.getInstance().getContext()) && task.isWifiDownload()) {
      mQueue.addTaskWifi(task);
    } else {
      mQueue.addTask(task);
    }
    mQueue.wifiTask2Cache();
    sendWaitState(task);
  }

  /**
   * Same wifi check as addTask, but the task goes to mQueue.startTask and no wait state is sent.
   */
  void startTask() {
    AbsTask task = createTask();
    if (task == null) {
      return;
    }

    if (!NetUtils.isWifi(DownloadConfig.getInstance().getContext()) && task.isWifiDownload()) {
      mQueue.addTaskWifi(task);
    } else {
      mQueue.startTask(task);
    }

    mQueue.wifiTask2Cache();
  }

  private AbsTask createTask() {
    return mQueue.createTask(mEntity);
  }

  private AbsTask createTask(Entity entity) {
    return mQueue.createTask(entity);
  }

  public abstract void executeCmd();
}
