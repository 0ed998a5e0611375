/*
 * Process-wide singleton that keeps pending DownloadTasks in a pool keyed by getTaskMac and
 * downloads them through BaseHttp. addTask rejects a key already pooled and otherwise triggers
 * startTask on a pooled entry. Success removes the task, notifies its callback and calls startTask
 * again. Failure removes the task, notifies the callback and deletes the target file. disposeTask
 * empties the pool and cancels the most recent Call.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.downloadmanager;

import android.app.Application;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.http.BaseHttp;
import com.evrirex.common.http.DownloadCallBack;
import com.evrirex.common.network.download.DownLoadInfo;
import com.evrirex.common.network.download.DownLoader;
import com.evrirex.common.network.download.DownloadListener;

import java.io.File;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

public class DownloadManager {

    /**
     * ConcurrentHashMap iteration order is unspecified, so the entry startTask picks is not
     * necessarily the oldest one.
     */
    private ConcurrentHashMap<String, DownloadTask> downloadPool = new ConcurrentHashMap<>();
    /**
     * Guards the check-then-put in addTask so two tasks with the same key cannot both be inserted.
     */
    private Object sLock = new Object();
    private BaseHttp downloader;
    private Call call;

    private DownloadManager() {
        Application application = BaseApplication.getInstance().getApplication();
        downloader = new BaseHttp(application);
    }

    public static DownloadManager getInstance() {
        return Holder.downloadManager;
    }

    public boolean addTask(DownloadTask task) {
        synchronized (sLock) {
            // A duplicate returns false, and the pooled task keeps its own callback.
            if (!downloadPool.containsKey(task.getTaskMac())) {
                downloadPool.put(task.getTaskMac(), task);
                startTask();
                return true;
            } else {
                return false;
            }
        }
    }


    private void startTask() {
        synchronized (sLock) {
            Set<String> keySet = downloadPool.keySet();
            Iterator<String> iterator = keySet.iterator();
            // An empty pool ends the chain of startTask calls.
            if (!iterator.hasNext()) return;
            String key = iterator.next();
            final DownloadTask task = downloadPool.get(key);
            final DownloadCallback callback = task.getCallback();
            DownloadParams params = task.getParams();
            // Target file path: folder "/a" with file name "b.zip" gives "/a/b.zip". The failure
            // branch deletes this same path.
            final String path = params.getFolder() + File.separator + params.getFileName();
            String url = task.getParams().getUrl();
            call = downloader.download(url, path, new DownloadCallBack() {
                @Override
                protected void onDownloadSuccess() {
                    // removeTask returns null once disposeTask has cleared the pool, so downloads
                    // finishing after disposal do not report.
                    DownloadTask removeTask = removeTask(task);
                    if (removeTask != null && callback != null) {
                        callback.onSuccess(task);
                    }
                    startTask();
                }

                @Override
                protected void onDownloadFailed() {
                    DownloadTask removeTask = removeTask(task);
                    if (removeTask != null && callback != null) {
                        callback.onFailure(task);
                    }
                    // Deletes the partly written file at the target path.
                    File file = new File(path);
                    file.delete();
                }


                @Override
                protected void onDownloading(long progress, long total) {
                    if (callback != null) {
                        callback.onProgress(progress, total);
                    }
                }
            });

            DownLoadInfo info = DownLoadInfo.createFileInfo(params.getUrl(), params.getFolder(),
                    params.getFileName(), params.getFileMac());
            new DownLoader(info).start(new DownloadListener() {
                @Override
                public void onFail(int errorCode) {

                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onProgressChange(long currentLength, long fileLength) {

                }

                @Override
                public void onStart(String url) {

                }

                @Override
                public void onSuccess(String folderPath, String fileName) {

                }
            });
        }
    }

    public DownloadTask removeTask(DownloadTask task) {
        synchronized (sLock) {
            return downloadPool.remove(task.getTaskMac());
        }
    }

    public void disposeTask() {
        // The pool is cleared before cancelling, so callbacks from the cancelled call find no task
        // and stay silent.
        downloadPool.clear();
        if (call != null) {
            call.cancel();
        }
    }

    public boolean hasTask(String key) {
        if (downloadPool.containsKey(key)) {
            return true;
        }
        return false;
    }


    private static class Holder {
        private static DownloadManager downloadManager = new DownloadManager();
    }
}
