/*
 * Chain step that downloads the file at the request bean's url into the plan's graffiti file,
 * blocking the calling thread until the download ends. With no url it forwards at once, and with a
 * non-empty target it skips the download. Otherwise it downloads to a temp path; on completion it
 * copies the temp file to the target, deletes it and forwards. Listener callbacks fill
 * mGraffitiResultBean and release a latch that start waits on, and a RUNNING state there means
 * success. After cancel the listener releases the latch without setting a result, so start returns
 * without any callback or forwarding.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.handler;

import android.text.TextUtils;

import com.evrirex.common.util.CourseResourceUtil;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.bean.GraffitiRequestBean;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.bean.GraffitiResultBean;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.core.CallBack;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.core.GraffitiLog;
import com.evrirex.parentsmeeting.taldownload.Downloader;
import com.evrirex.parentsmeeting.taldownload.listener.SimpleTaskListener;
import com.evrirex.parentsmeeting.taldownload.task.AbsTask;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/**
 * 下载HisBinaryMsg资源
 */
public class DownloadHisBinaryMsgResourceHandler extends AbsHandler {

    /**
     * Written by listener callbacks and read after await. The latch makes writes made before
     * countDown visible once await returns.
     */
    private GraffitiResultBean mGraffitiResultBean;
    /**
     * Set when the task starts so that cancel can stop it. Cleared in every terminal callback.
     */
    private AbsTask mCurrentTask;

    public DownloadHisBinaryMsgResourceHandler(GraffitiRequestBean graffitiRequestBean, IHandler next) {
        super(graffitiRequestBean, next);
    }

    @Override
    public boolean start(CallBack callBack) {

        if (TextUtils.isEmpty(mGraffitiRequestBean.url)) {
            // A null or empty url reports RUNNING and moves on, so a missing file URL does not
            // stop the chain.
            callBack.callback(this, new GraffitiResultBean(GraffitiResultBean.DownloadState.RUNNING));
            next(callBack);
            return true;
        }
        final String url;
        if (mGraffitiRequestBean.url.startsWith("http")) {
            url = mGraffitiRequestBean.url;
        } else {
            url = "http://" + mGraffitiRequestBean.url;
        }
        final String path = CourseResourceUtil.getGraffitiFileByPlanId(mGraffitiRequestBean.planId);
        File file = new File(path);
        // A zero-length file counts as absent and is downloaded again.
        if (file.exists() && file.length() > 0) {
            GraffitiLog.e("文件已经存在，不需要下载");
            next(callBack);
            return true;
        }
        // Creates the parent directories of the target so the later copy has a directory to write
        // into.
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (parent != null) {
                if (!parent.exists()) {
                    parent.mkdirs();
                }
            }
        }

        final String tempPath = CourseResourceUtil.getGraffitiTempFileByPlanId(mGraffitiRequestBean.planId);
        file = new File(tempPath);
        // Removes a stale temp file from an earlier run before the download starts.
        if (file.exists()) {
            file.delete();
        } else {
            File parent = file.getParentFile();
            if (parent != null) {
                if (!parent.exists()) {
                    parent.mkdirs();
                }
            }
        }

        // Reset so that a result from an earlier start is not reused. It stays null if the task is
        // canceled or the wait is interrupted.
        mGraffitiResultBean = null;

        // Count of one: each terminal listener callback counts it down.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        Downloader.creator(this)
                .load(url)
                .addListener(new SimpleTaskListener() {
                    @Override
                    public void onTaskStart(AbsTask task) {
                        mCurrentTask = task;
                    }

                    @Override
                    public void onTaskCancel(AbsTask task) {
                        mCurrentTask = null;
                        if (mCanceled) {
                            countDownLatch.countDown();
                            return;
                        }
                        XesFileUtils.deleteFile(tempPath);
                        mGraffitiResultBean = new GraffitiResultBean(GraffitiResultBean.DownloadState.CANCELED);
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onTaskFail(AbsTask task, String err) {
                        mCurrentTask = null;
                        if (mCanceled) {
                            countDownLatch.countDown();
                            return;
                        }
                        XesFileUtils.deleteFile(tempPath);
                        mGraffitiResultBean = new GraffitiResultBean(GraffitiResultBean.DownloadState.ERROR, new Throwable(err));
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onTaskComplete(AbsTask task) {
                        mCurrentTask = null;
                        if (mCanceled) {
                            countDownLatch.countDown();
                            return;
                        }
                        // The copy reads from the task's reported file path, not from tempPath.
                        File temp = new File(task.getFilePath());
                        XesFileUtils.copyFile(temp, new File(path));
                        XesFileUtils.deleteFile(temp);
                        mGraffitiResultBean = new GraffitiResultBean(GraffitiResultBean.DownloadState.RUNNING);
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onTaskRunning(AbsTask task, String url1, long currentLength) {
                        if (mCanceled) {
                            return;
                        }
                        // Progress events are forwarded as RUNNING results.
                        callBack.callback(DownloadHisBinaryMsgResourceHandler.this,
                                new GraffitiResultBean(GraffitiResultBean.DownloadState.RUNNING));
                    }
                })
                .setFilePath(tempPath)
                .start();
        try {
            //阻塞线程
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // On interrupt an ERROR is reported. The result may still be null, in which case
            // nothing more is reported, and start still returns true.
            callBack.callback(DownloadHisBinaryMsgResourceHandler.this, new GraffitiResultBean(GraffitiResultBean.DownloadState.ERROR, e));
        }

        // A CANCELED or ERROR result reaches the else branch, which reports ERROR with a fixed
        // message and does not continue the chain.
        if (mGraffitiResultBean != null) {
            if (mGraffitiResultBean.downloadState == GraffitiResultBean.DownloadState.RUNNING) {
                GraffitiLog.w("文件下载成功");
                callBack.callback(DownloadHisBinaryMsgResourceHandler.this, mGraffitiResultBean);
                next(callBack);
            } else {
                GraffitiLog.w("文件下载失败");
                callBack.callback(DownloadHisBinaryMsgResourceHandler.this,
                        new GraffitiResultBean(GraffitiResultBean.DownloadState.ERROR, new Throwable("downloadHisBinaryMsg msg is null!")));
            }
        }
        return true;

    }

    @Override
    public void cancel() {
        super.cancel();
        // Read into a local because listener callbacks may clear the field between the check and
        // the call.
        AbsTask mCurrentTask = this.mCurrentTask;
        if (mCurrentTask != null) {
            mCurrentTask.cancel();
        }
    }
}
