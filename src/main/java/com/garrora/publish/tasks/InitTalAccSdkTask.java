/*
 * Initialises the account SDK at launch and attaches LogoutBroadCastReceiver for logout
 * broadcasts. When BookUserManager reports no logged-in user, it also tells the account provider
 * to log out, so the SDK matches the local login state.
 */
package com.garrora.publish.tasks;

import android.app.Application;

import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.taludc.LogoutBroadCastReceiver;
import com.garrora.publish.taludc.impl.TalSDK;

/**
 * des Tal Sdk
 */
public class InitTalAccSdkTask extends Task {


    @Override
    public void run() {
        BookLogger.e("Task", "InitTalAccSdkTask  init");

        initTalSdk();
    }

    /**
     * mContext is cast to Application, so this task needs an application context; the second init
     * argument is true only outside the online and pre-release environments.
     */
    private void initTalSdk() {
        //用户账户组件初始化
        TalSDK.init((Application) mContext, !(AppConfig.isOnline() || AppConfig.isPre()));
        //退出登录广播
        TalSDK.registerLogoutReceiver(new LogoutBroadCastReceiver());
        //未登录时通知账户组件退出登录
        if (!BookUserManager.getInstance().isLogin()) {
            BookLogger.e("InitTalAccSdkTask", "InitTalAccSdkTask  not login ");
            BookUserManager.getInstance().getAccountProvider().accountLogout(100);
        }
    }


    @Override
    public boolean onlyInMainProcess() {
        return true;
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
