/*
 * Starts the entity's task when the device has a network connection; without one it only queues
 * the task through addTask, which sends the wait state instead of starting it.
 */
package com.evrirex.parentsmeeting.taldownload.cmd;

import com.evrirex.parentsmeeting.taldownload.DownloadConfig;
import com.evrirex.parentsmeeting.taldownload.entity.AbsEntity;
import com.evrirex.parentsmeeting.taldownload.network.NetUtils;

public class StartTaskCmd<Entity extends AbsEntity> extends AbsCmd<Entity> {

  public StartTaskCmd(Entity entity, int taskType) {
    super(entity, taskType);
  }

  @Override
  public void executeCmd() {
    if (!canExeCmd) {
      return;
    }
    if (!NetUtils.isConnected(DownloadConfig.getInstance().getContext())) {
      addTask();
      return;
    }
    startTask();
  }
}
