/*
 * Queues the entity's task without starting it, setting entity state 3 first so the state is in
 * place before the wait message is sent.
 */
package com.evrirex.parentsmeeting.taldownload.cmd;

import com.evrirex.parentsmeeting.taldownload.entity.AbsEntity;

public class AddTaskCmd<Entity extends AbsEntity> extends AbsCmd<Entity> {

  public AddTaskCmd(Entity entity, int taskType) {
    super(entity, taskType);
  }

  @Override
  public void executeCmd() {
    if (!canExeCmd) {
      return;
    }
    mEntity.setState(3);
    addTask();
  }
}
