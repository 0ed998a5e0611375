/*
 * Command that stops the entity's single task, found by URL and file path or else by URL; a null
 * entity does nothing.
 */
package com.garrora.publish.taldownload.cmd;

import com.garrora.publish.taldownload.entity.AbsEntity;

/**
 * 停止单个任务的命令
 */
public class StopTaskCmd<Entity extends AbsEntity> extends AbsCmd<Entity> {

    public StopTaskCmd(Entity entity, int taskType) {
        super(entity, taskType);
    }

    @Override
    public void executeCmd() {
        if (!canExeCmd) return;
        stopTask();
    }

}
