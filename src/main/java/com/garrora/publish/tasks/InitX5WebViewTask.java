/*
 * Prepares the X5 WebView kernel; InitHybridTask is the only dependency listed. initX5 applies TBS
 * settings, blocks kernel download on mobile data, starts asynchronous pre-initialisation and
 * installs a listener that only logs download and install events. WebViewPreWarmUtil preloads from
 * the view-init callback whether X5 loaded or the system kernel is used, so prewarming happens
 * only after kernel selection.
 */
package com.garrora.publish.tasks;

import android.content.Context;

import com.garrora.publish.common.web.WebViewPreWarmUtil;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * des Application 初始化 腾讯 X5 WebView
 */
public class InitX5WebViewTask extends Task {
    private final String TAG = InitX5WebViewTask.class.getSimpleName();


    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> taskList = new ArrayList<>();
        taskList.add(InitHybridTask.class);

        return taskList;
    }

    @Override
    public void run() {
        BookLogger.e("Task", "InitX5WebViewTask  init");
        initX5(mContext);
    }

    private void initX5(Context context) {
        //搜集本地tbs内核信息并上报服务器，服务器返回结果决定使用哪个内核。
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                BookLogger.i(TAG, " onViewInitFinished is " + arg0);
                //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败， 此时会使用系统内核。
                try {
                    // The boolean is not checked, so prewarming also runs on the system-kernel
                    // fallback; any failure is logged and swallowed so the callback cannot throw
                    // back into the SDK.
                    WebViewPreWarmUtil.Companion.getInstance().preload(ContextManager.getApplication());
                } catch (Exception e) {
                    BookLogger.printErrStackTrace(TAG, e, "WebViewPreWarmUtil error");
                    e.printStackTrace();
                }

            }

            @Override
            public void onCoreInitFinished() {
                BookLogger.i(TAG, " onCoreInitFinished");

            }
        };
        // These class-loader settings are applied before initX5Environment is called below.
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        //不允许移动网络下进行内核下载。
        QbSdk.setDownloadWithoutWifi(false);

        //x5内核异步预初始化函数
        QbSdk.initX5Environment(context, cb);


        // The listener is set after initX5Environment returns; each event only reaches
        // BookLogger.d with its int argument.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                BookLogger.d(TAG, " onDownloadFinish i = " + i);
            }

            @Override
            public void onInstallFinish(int i) {
                BookLogger.d(TAG, " onInstallFinish i = " + i);
            }

            @Override
            public void onDownloadProgress(int i) {
                BookLogger.d(TAG, " onDownloadProgress i = " + i);
            }
        });
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }

}
