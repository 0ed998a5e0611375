/*
 * Static entry point that queues zip downloads. download builds a task through
 * HybridDownloadContext and gives it a HybridLogicCallback that wraps the caller's callback and
 * holds the task manager. It stores the task in HybridTaskManager, keyed by URL, with the given
 * priority, then calls nextTask. setStrategy changes the strategy used for tasks created after the
 * call.
 */
package com.garrora.evrirex.hybrid.download;

import com.garrora.evrirex.hybrid.api.download.TalDownloadStrategy;
import com.garrora.evrirex.hybrid.api.download.TalDownloadTask;
import com.garrora.evrirex.hybrid.log.HybridLogManager;
import com.garrora.evrirex.hybrid.utils.HybridFileUtil;

/**
 * 下载工具类
 * <p>
 * 下载指定的压缩包，并且将其解压至指定的文件夹中。同时给出相关的状态回调
 */
public class HybridDownloadManager {

    private HybridDownloadContext mDefStrategy;
    private HybridTaskManager mTaskManager;

    public static void download(String url, String saveFolderPath, String unZipFolderName, String md5, boolean isHighPriority, HybridResourceCallbackAdapter callback) {
        get().start(url, saveFolderPath, unZipFolderName, md5, callback, isHighPriority);
    }

    public static void setStrategy(TalDownloadStrategy strategy) {
        get().mDefStrategy.setOutStrategy(strategy);
    }

    private static class HOLDER {
        private static final HybridDownloadManager INSTANCE = new HybridDownloadManager();
    }

    private static HybridDownloadManager get() {
        return HOLDER.INSTANCE;
    }

    private HybridDownloadManager() {
        this.mDefStrategy = new HybridDownloadContext();
        this.mTaskManager = new HybridTaskManager();
    }

    private TalDownloadTask createTask(String url, String saveFolderPath, String unZipFolderName, String md5, HybridResourceCallbackAdapter callback) {
        // Only URLs beginning with "http" are accepted, which includes "https". Any other URL, or
        // null, is logged and yields null.
        if (url != null && url.startsWith("http")) {
            // The file name is unZipFolderName followed by HybridFileUtil.getSuffix(url). The
            // local path is saveFolderPath and that name joined by plain concatenation, with no
            // separator added.
            String folderName = unZipFolderName + HybridFileUtil.getSuffix(url);
            String localFilePath = saveFolderPath + folderName;
            return mDefStrategy.createTask(url, saveFolderPath, folderName, generateCallback(localFilePath, url, md5, callback));
        }
        HybridLogManager.i("DownloadManager createTask error url : " + url);
        return null;
    }

    private HybridLogicCallback generateCallback(String localFilePath, String url, String md5, HybridResourceCallbackAdapter callback) {
        return new HybridLogicCallback(localFilePath, url, md5, mTaskManager, callback);
    }

    private void start(String url, String saveFolderPath, String unZipFolderName, String md5, HybridResourceCallbackAdapter callback, boolean isHighPriority) {
        // If the task manager already holds this URL, nothing is added, so a repeated call keeps
        // the first callback and priority. A task that reports finished as soon as it is created
        // is not stored either.
        if (mTaskManager.get(url) == null) {
            TalDownloadTask task = createTask(url, saveFolderPath, unZipFolderName, md5, callback);
            if (task != null && !task.isFinish()) {
                mTaskManager.put(url, task, isHighPriority);
            }
        }
        // Called in every case, including when nothing new was queued.
        mTaskManager.nextTask();
    }

}
