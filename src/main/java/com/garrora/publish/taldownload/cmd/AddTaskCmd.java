/*
 * Command that sets the entity's state to 3 and then hands its task to addTask, unless canExeCmd
 * is false.
 */
package com.garrora.publish.taldownload.cmd;

import com.garrora.publish.taldownload.entity.AbsEntity;

/**
 * 增加任务的命令
 */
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
