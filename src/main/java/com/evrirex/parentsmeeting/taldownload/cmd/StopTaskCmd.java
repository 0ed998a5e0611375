/*
 * Stops the queued task matching the entity, found by URL and file path or else by URL, and logs
 * when none is found.
 */
package com.evrirex.parentsmeeting.taldownload.cmd;

import com.evrirex.parentsmeeting.taldownload.entity.AbsEntity;

public class StopTaskCmd<Entity extends AbsEntity> extends AbsCmd<Entity> {

  public StopTaskCmd(Entity entity, int taskType) {
    super(entity, taskType);
  }

  @Override
  public void executeCmd() {
    if (!canExeCmd) {
      return;
    }
    stopTask();
  }
}
