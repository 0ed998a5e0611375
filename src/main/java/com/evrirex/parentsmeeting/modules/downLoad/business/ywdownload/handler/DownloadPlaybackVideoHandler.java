/*
 * Downloads the playback video of a SegmentSetFlv section as one step of a handler chain. The file
 * is saved to the section's savepath and fileName. start blocks on a CountDownLatch until a
 * listener callback stores the outcome in mDownloadMsg, then reports it and calls next only when
 * the state is RUNNING. A cancel or failure therefore stops the chain. The video size is added
 * once to the shared mDataRepo.totalLength when the first running update arrives. cancel stops the
 * download by building a target for the section's URL.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler;

import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.DataRepo;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.DownloadLogReporter;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.YwDownloadMsg;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.callback.HandlerCallback;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.exception.UnknownException;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetFlv;
import com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection;
import com.evrirex.parentsmeeting.taldownload.Downloader;
import com.evrirex.parentsmeeting.taldownload.listener.SimpleTaskListener;
import com.evrirex.parentsmeeting.taldownload.target.HttpBuilderTarget;
import com.evrirex.parentsmeeting.taldownload.task.AbsTask;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import org.xutils.ex.HttpException;

public class DownloadPlaybackVideoHandler extends AbsHandler {
    private YwDownloadMsg mDownloadMsg = null;
    /**
     * The last progress computed in onTaskRunning, so that cancel, fail and interrupt messages
     * report where the download stopped.
     */
    private int mLastProgress;
    /**
     * Stays 0 until the first running update and then guards the one-time addition of the video
     * size to totalLength.
     */
    private long mVideoLength;

    public DownloadPlaybackVideoHandler(VideoSection sectionEntity, DataRepo dataRepo, int minProgress, int maxProgress, IHandler next) {
        super(sectionEntity, dataRepo, minProgress, maxProgress, next);
    }

    @Override
    public boolean start(final HandlerCallback callback) {
        if (mDataRepo.mDownloadManager == null) {
            RuntimeException runtimeException = new UnknownException("downloadManger is null!");
            // A missing download manager is reported as an error at mMinProgress, and next is not
            // called.
            callback.callback(this, new YwDownloadMsg(mMinProgress, YwDownloadMsg.DownloadState.ERROR, runtimeException));

        } else {
            if (mSection instanceof SegmentSetFlv) {
                final SegmentSetFlv section = (SegmentSetFlv) mSection;
                final CountDownLatch countDownLatch = new CountDownLatch(1);
                mDownloadMsg = null;
                DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, " 开始下载回放视频 ：" + section.getUrl());
                Downloader.creator(this)
                        .load(section.getUrl())
                        .addListener(new SimpleTaskListener() {
                            @Override
                            public void onTaskStart(AbsTask task) {

                            }

                            @Override
                            public void onTaskCancel(AbsTask task) {
                                mDownloadMsg = new YwDownloadMsg(mLastProgress, YwDownloadMsg.DownloadState.CANCELED);
                                countDownLatch.countDown();
                            }

                            @Override
                            public void onTaskFail(AbsTask task, String exception) {
                                // 404 is the default when the task or its entity is missing. Only
                                // a 403 code becomes an HttpException, and every other code
                                // becomes an UnknownException.
                                int netCode = 404;
                                if (task != null && task.getEntity() != null) {
                                    netCode = task.getEntity().getNetCode();
                                }
                                mDownloadMsg = new YwDownloadMsg(mLastProgress, YwDownloadMsg.DownloadState.ERROR, netCode == 403 ? new HttpException(netCode, exception) : new UnknownException(exception));
                                countDownLatch.countDown();
                                DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, " 回放视频下载失败 " + exception);
                            }

                            @Override
                            public void onTaskComplete(AbsTask task) {
                                // Completion reports mMaxProgress with current and total bytes
                                // both equal to totalLength, which already includes this video
                                // from the first running update.
                                mDownloadMsg = new YwDownloadMsg(mMaxProgress, mDataRepo.totalLength, mDataRepo.totalLength, YwDownloadMsg.DownloadState.RUNNING);
                                countDownLatch.countDown();

                                File file = new File(task.getFilePath());
                                DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, " 回放视频下载成功 ，文件大小为 ：" + file.length());
                            }

                            @Override
                            public void onTaskRunning(AbsTask task, String url, long process) {
                                long fileLength = task.getFileSize();
                                // A running update reporting a file size of 0 leaves mVideoLength
                                // at 0, so the addition is retried on the next update.
                                if (mVideoLength == 0) {
                                    synchronized (DataRepo.class) {
                                        mDataRepo.totalLength += fileLength;
                                    }
                                    mVideoLength = fileLength;
                                }
                                int progress = calculateProgress(process * 1.0f / fileLength);
                                mLastProgress = progress;
                                if (shouldCallbackRunning(progress)) {
                                    // Here totalLength already holds the video size, e.g.
                                    // totalLength 2000 and progress 50 give 1000 of 2000.
                                    callback.callback(DownloadPlaybackVideoHandler.this, new YwDownloadMsg(progress, (progress * mDataRepo.totalLength / 100), mDataRepo.totalLength, YwDownloadMsg.DownloadState.RUNNING));
                                }
                            }
                        })
                        .setFilePath(new File(section.savepath, ((SegmentSetFlv) mSection).fileName).getPath())
                        .start();

                try {
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Restores the interrupt flag that await cleared. The method then returns
                    // without calling next.
                    Thread.currentThread().interrupt();
                    callback.callback(DownloadPlaybackVideoHandler.this, new YwDownloadMsg(mLastProgress, YwDownloadMsg.DownloadState.ERROR, e));
                    return true;
                }
                if (mDownloadMsg == null) {
                    RuntimeException runtimeException = new UnknownException("mDownloadMsg is null!");
                    callback.callback(DownloadPlaybackVideoHandler.this, new YwDownloadMsg(mLastProgress, YwDownloadMsg.DownloadState.ERROR, runtimeException));
                } else {
                    callback.callback(DownloadPlaybackVideoHandler.this, mDownloadMsg);
                    // A CANCELED or ERROR message is still passed to the callback, but the chain
                    // continues only after a successful download.
                    if (mDownloadMsg.downloadState == YwDownloadMsg.DownloadState.RUNNING) {
                        next(callback);
                    }
                }
            } else {
                // Types of section other than SegmentSetFlv are reported as an error at
                // mMaxProgress, and no download is started.
                RuntimeException runtimeException = new RuntimeException("DownloadPlaybackVideoHandler 目前仅支持SegmentSetFlv类型的视频下载，如需其他类型的支持，请在DownloadPlaybackVideoHandler类中实现");
                callback.callback(this, new YwDownloadMsg(mMaxProgress, YwDownloadMsg.DownloadState.ERROR, runtimeException));
            }
        }

        return true;
    }


    @Override
    public void cancel() {
        super.cancel();
        if (mSection instanceof SegmentSetFlv) {
            SegmentSetFlv section = (SegmentSetFlv) mSection;
            // The cancel step does not keep a task reference; it builds a target from this
            // handler's creator for the section's URL. Listeners for that URL are removed before
            // the cancel, so this handler's onTaskCancel may not run for it.
            HttpBuilderTarget target = Downloader.creator(DownloadPlaybackVideoHandler.this).load(section.getUrl());
            target.unListener(section.getUrl());
            target.cancel();
        }
    }
}
