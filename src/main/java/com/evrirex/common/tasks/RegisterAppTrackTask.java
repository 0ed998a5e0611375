/*
 * Registers a footer icon update broadcast receiver on the application context for
 * FOOTER_ICON_UPDATE_ACTION. Because the task runs in every process, each process registers its
 * own receiver. The cast requires the task context to be the Application.
 */
package com.evrirex.common.tasks;

import android.app.Application;
import android.content.IntentFilter;

import com.evrirex.common.broadcast.FooterIconUpdateBroadcast;
import com.evrirex.lib.framework.launchTask.task.Task;

/**
 * 注册底部图标更新广播接收器
 */
public class RegisterAppTrackTask extends Task {


    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public void run() {
        Application application = (Application) mContext;
        IntentFilter intentFilter = new IntentFilter(FooterIconUpdateBroadcast.FOOTER_ICON_UPDATE_ACTION);
        application.registerReceiver(new FooterIconUpdateBroadcast(), intentFilter);
    }

}
