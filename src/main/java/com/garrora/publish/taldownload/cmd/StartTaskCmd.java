/*
 * Command that only adds the entity's task when there is no network connection; with a connection
 * it starts it, still sending wifi-only tasks to the wifi queue when off wifi.
 */
package com.garrora.publish.taldownload.cmd;

import com.garrora.publish.taldownload.DownloadConfig;
import com.garrora.publish.taldownload.entity.AbsEntity;
import com.garrora.publish.taldownload.network.NetUtils;

/**
 * 开始任务  没有网络就添加到任务等待队列中
 */
public class StartTaskCmd<Entity extends AbsEntity> extends AbsCmd<Entity> {

    public StartTaskCmd(Entity entity, int taskType) {
        super(entity, taskType);
    }

    @Override
    public void executeCmd() {
        if (!canExeCmd) return;
        if (!NetUtils.isConnected(DownloadConfig.getInstance().getContext())) {//没有网络，直接添加到队列中
            addTask();
        } else {//有网络，执行开始下载操作
            startTask();
        }
    }

}
