/*
 * Command that ignores its entity and asks the shared queue to stop all tasks, unless canExeCmd is
 * false.
 */
package com.garrora.publish.taldownload.cmd;

import com.garrora.publish.taldownload.entity.AbsEntity;

public class StopAllTaskCmd<Entity extends AbsEntity> extends AbsCmd<Entity> {

    public StopAllTaskCmd(Entity entity, int taskType) {
        super(entity, taskType);
    }

    @Override
    public void executeCmd() {
        if (!canExeCmd) return;
        stopAllTask();
    }

}
