/*
 * Command that asks the shared queue to stop its running task; the entity is stored but not used
 * here.
 */
package com.garrora.publish.taldownload.cmd;

import com.garrora.publish.taldownload.entity.AbsEntity;

/**
 * 停止正在运行的任务
 */
public class StopRunTaskCmd<Entity extends AbsEntity> extends AbsCmd<Entity> {

    public StopRunTaskCmd(Entity entity, int taskType) {
        super(entity, taskType);
    }

    @Override
    public void executeCmd() {
        if (!canExeCmd) return;
        stopRunningTask();
    }
}
