/*
 * Sets up the xUtils framework for the application while keeping the platform's default HTTPS
 * hostname verifier in place, then enables caching and initializes FwLog with an xeslog folder
 * under external cache. It is not limited to the main process.
 */
package com.evrirex.common.tasks;

import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.frameutils.os.XesEnvironmentUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.launchTask.task.Task;
import com.evrirex.lib.log.writerlog.FwLog;
import com.evrirex.lib.log.writerlog.LogWriterConfig;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import org.xutils.x;

public class InitXutilsTask extends Task {

    @Override
    public void run() {
        /**
         * x.Ext.init 之后恢复系统默认的 HostnameVerifier
         */
        HostnameVerifier DefaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        // The default verifier was captured before init and is restored right after, undoing any
        // change x.Ext.init makes to the process-wide default.
        x.Ext.init(ContextManager.getApplication());
        x.Ext.setDebug(AppConfig.DEBUG); // 是否输出debug日志
        //禁止修改一下两行代码
        HttpsURLConnection.setDefaultHostnameVerifier(DefaultHostnameVerifier);
        XesEnvironmentUtils.setCacheEnable(true);
        // 日志文件夹
        LogWriterConfig.FILE_ALL_PATH = ContextManager.getApplication().getExternalCacheDir().getAbsolutePath() + "/xeslog/";
        // FILE_ALL_PATH is assigned just before, so FwLog.init sees the xeslog folder.
        FwLog.init(ContextManager.getApplication());
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }
}
