/*
 * Registers a broadcast receiver at startup for the messaging app's refresh action. Each time that
 * broadcast arrives, the receiver builds an IWXAPI and registers the app id again.
 */
package com.garrora.publish.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * des Application 初始化 微信
 */
public class InitServiceTask extends Task {


    @Override
    public void run() {
        BookLogger.e("Task", "InitServiceTask  init");

        intWx(mContext);

    }

    private static void intWx(Context context) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Uses ContextManager's context instead of the receiver's context argument, so
                // every broadcast binds the API to the same context.
                final IWXAPI msgApi = WXAPIFactory.createWXAPI(ContextManager.getContext(), "WX_APP_ID_PLACEHOLDER");
                msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }
}
