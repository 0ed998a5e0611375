/*
 * Calls stopRunningTask on the queue; the entity passed in is not used to pick a task.
 */
package com.evrirex.parentsmeeting.taldownload.cmd;

import com.evrirex.parentsmeeting.taldownload.entity.AbsEntity;

public class StopRunTaskCmd<Entity extends AbsEntity> extends AbsCmd<Entity> {

  public StopRunTaskCmd(Entity entity, int taskType) {
    super(entity, taskType);
  }

  @Override
  public void executeCmd() {
    if (!canExeCmd) {
      return;
    }
    stopRunningTask();
  }
}
