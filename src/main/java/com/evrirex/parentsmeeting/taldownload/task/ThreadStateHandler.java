/*
 * Tracks the per-thread outcomes of one multi-threaded download and turns them into a single
 * listener callback. A record set through setLooper supplies the thread count. handleMessage then
 * receives one message per thread event, bumps the matching atomic counter, and tests the
 * isStop/isCancel/isFail/isComplete predicates against that count. Progress messages add to a
 * running byte total that is forwarded to the listener. When all threads have completed, mergeFile
 * moves the single temp piece or joins the numbered pieces into the final path before onComplete
 * or onFail is reported, and the class serves as its own Handler.Callback.
 */
package com.evrirex.parentsmeeting.taldownload.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evrirex.parentsmeeting.taldownload.DownloadConfig;
import com.evrirex.parentsmeeting.taldownload.iInterface.IDownloadListener;
import com.garrora.publish.taldownload.iInterface.IThreadHandlerCallback;
import com.evrirex.parentsmeeting.taldownload.queue.thread.DTaskRecord;
import com.garrora.publish.taldownload.utils.DLogUtils;
import com.evrirex.parentsmeeting.taldownload.utils.TalFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 功能: 线程状态处理监听
 */

public class ThreadStateHandler implements IThreadHandlerCallback {

    private IDownloadListener mListener;

    private DTaskRecord mTaskRecord;
    private int mThreadNum;
    /**
     * Running byte total; progress messages add to it and updateCurrentProgress replaces it
     * outright.
     */
    private long mProgress;

    public ThreadStateHandler(IDownloadListener mListener) {
        this.mListener = mListener;
    }

    /**
     * One counter per kind of thread event, each compared against mThreadNum, so the predicates
     * only turn true once enough threads have reported.
     */
    private AtomicInteger mCancelNum = new AtomicInteger();
    private AtomicInteger mStopNum = new AtomicInteger();
    private AtomicInteger mFailNum = new AtomicInteger();
    private AtomicInteger mCompleteNum = new AtomicInteger();
    /**
     * Copy of the latest failure bundle, kept so that a completion arriving after the failure can
     * still report its retry flag and error text.
     */
    private Bundle mFailData;
    /**
     * Log text built by mergeFile, which handleMessage logs and uses as the failure message when
     * it is non-empty; only the single-thread branch sets it, so a failed multi-piece merge falls
     * back to the default text.
     */
    private String mergeFileStr;

    /**
     * Must be called before any message arrives, because checkLooper throws NullPointerException
     * while no record is set; the thread count is read only once, here.
     */
    public void setLooper(DTaskRecord taskRecord) {
        mTaskRecord = taskRecord;
        mThreadNum = taskRecord.threadNum;
    }

    private void checkLooper() {
        Objects.requireNonNull(mTaskRecord, "任务记录为空");
    }

    /**
     * Example with 3 threads: 2 stops and 1 completion also count as stopped, since no thread is
     * left running.
     */
    public boolean isStop() {
        return mStopNum.get() == mThreadNum
                || mStopNum.get() + mCompleteNum.get() == mThreadNum;
    }

    public boolean isCancel() {
        return mCancelNum.get() == mThreadNum;
    }

    /**
     * True when no thread is still running and at least one failed; e.g. 4 threads with 3
     * completions and 1 failure gives 1 + 3 == 4 while completions stay below 4.
     */
    @Override
    public boolean isFail() {
        return (mCompleteNum.get() != mThreadNum)
                && (mFailNum.get() == mThreadNum
                || (mFailNum.get() + mCompleteNum.get() == mThreadNum));
    }

    @Override
    public boolean isComplete() {
        return mCompleteNum.get() == mThreadNum;
    }

    @Override
    public long getCurrentProgress() {
        return mProgress;
    }

    @Override
    public void updateCurrentProgress(long progress) {
        mProgress = progress;
    }

    /**
     * Returns false, so the Handler's own handleMessage still runs after this callback.
     */
    @Override
    public boolean handleMessage(Message msg) {
        checkLooper();
        switch (msg.what) {
            case 5:
                //更新下载长度
                Bundle data = msg.getData();
                if (data != null) {
                    long len = data.getLong("DATA_ADD_LEN", 0L);
                    mProgress += len;
                    mListener.onProgress(mProgress);
                }
                break;
            // A completion can be the last event after earlier failures, in which case the saved
            // failure data is reported instead of merging.
            case 4:
                //完成一个子线程任务
                mCompleteNum.getAndIncrement();
                if (isComplete()) {
                    //全部完成
                    boolean mergeRes = mergeFile();
                    DLogUtils.d(mergeFileStr);
                    if (mergeRes) {
                        mListener.onComplete();
                    } else {
                        String err = TextUtils.isEmpty(mergeFileStr) ? "文件移动重命名失败" : mergeFileStr;
                        mListener.onFail(true, err);
                    }
                    quitLooper();
                } else if (isFail() && mFailData != null) {
                    mListener.onFail(mFailData.getBoolean("DATA_RETRY", false),
                            mFailData.getString("DATA_ERROR_INFO"));
                    quitLooper();
                }
                break;
            case 3:
                //一个子线程任务取消
                mCancelNum.getAndIncrement();
                if (isCancel()) {
                    quitLooper();
                }
                break;
            case 1:
                //一个子线程任务停止
                mStopNum.getAndIncrement();
                if (isStop()) {
                    quitLooper();
                }
                break;
            case 2:
                //一个子线程任务失败
                mFailNum.getAndIncrement();
                // Copied because the message and its bundle are recycled after dispatch, while
                // this data may be read by a later completion message.
                mFailData = new Bundle(msg.getData());
                if (isFail()) {
                    data = msg.getData();
                    mListener.onFail(data.getBoolean("DATA_RETRY", false),
                            data.getString("DATA_ERROR_INFO"));
                    quitLooper();
                }
                break;
        }
        return false;
    }

    /**
     * Holds a class-wide lock, so merges from different handler instances never run at the same
     * time.
     */
    private boolean mergeFile() {
        synchronized (ThreadStateHandler.class) {
            final StringBuilder msgLogBuilder = new StringBuilder("");
            if (mTaskRecord.threadNum == 1) {
                msgLogBuilder.append("文件移动重命名：");
                msgLogBuilder.append(String.format("任务【%s_%s】",
                        mTaskRecord.url, mTaskRecord.tempPath));
                //单任务,直接重命名
                File destFile = new File(mTaskRecord.filePath);
                msgLogBuilder.append(String.format(", 目标文件存在?【%s】文件长度【%s】",
                        destFile.exists(), destFile.length()));

                // The lone piece is the SUB_PATH file for index 0 under the temp path.
                File originFile = new File(String.format(
                        DownloadConfig.SUB_PATH, mTaskRecord.tempPath, 0));
                msgLogBuilder.append(String.format(", 源文件存在?【%s】文件长度【%s】,下载实体长度【%s】",
                        originFile.exists(), originFile.length(), mTaskRecord.fileLength));

                // A destination that already has the expected length, or any non-empty file when
                // the length is unknown (0), is kept as the result, and the temp piece is
                // discarded.
                if (destFile.exists() && destFile.length() > 0L
                        && (destFile.length() == mTaskRecord.fileLength || mTaskRecord.fileLength == 0L)) {
                    msgLogBuilder.append(",1-移动前目标文件存在，并且长度相等 true");
                    TalFileUtils.deleteFile(originFile);
                    mergeFileStr = msgLogBuilder.toString();
                    return true;
                }
                // Any stale destination is deleted first; the move is then tried through
                // TalFileUtils and, if that fails, through File.renameTo.
                TalFileUtils.deleteFile(destFile);
                boolean rename = TalFileUtils.copyOrMoveFile(originFile, destFile, true);
                msgLogBuilder.append(",使用FileUtils移动成功? " + rename);
                if (!rename) {
                    rename = originFile.renameTo(destFile);
                    msgLogBuilder.append(",使用renameTo移动成功? " + rename);
                }
                // Both moves failed, but the destination may still hold the full length, which
                // counts as success; unlike the first check, a fileLength of 0 is not accepted
                // here.
                if (!rename) {
                    destFile = new File(mTaskRecord.filePath);
                    if (destFile.exists() && destFile.length() != 0
                            && destFile.length() == mTaskRecord.fileLength) {
                        msgLogBuilder.append(",2-移动后目标文件存在，并且长度相等 true");
                        mergeFileStr = msgLogBuilder.toString();
                        return true;
                    }
                }
                mergeFileStr = msgLogBuilder.toString();
                return rename;
            } else {
                //并发任务，拼截文件
                List<String> pathList = new ArrayList<>();
                // Pieces are listed in index order from 0 to threadNum-1, which is the order
                // TalFileUtils.mergeFile receives them in.
                for (int i = 0; i < mTaskRecord.threadNum; i++) {
                    String threadFilePath = String.format(DownloadConfig.SUB_PATH, mTaskRecord.tempPath, i);
                    pathList.add(threadFilePath);
                }
                boolean mergeRes = TalFileUtils.mergeFile(mTaskRecord.filePath, pathList);
                if (mergeRes) {
                    //删除分块文件
                    for (String path : pathList) {
                        TalFileUtils.deleteFile(path);
                    }
                    final File destFile = new File(mTaskRecord.filePath);
                    //检验长度
                    if (destFile.exists() && destFile.length() > mTaskRecord.fileLength) {
                        DLogUtils.e(String.format("任务【%s】分块文件合并失败，下载长度超出文件真实长度，downloadLen: %s，fileSize: %s", destFile.getName(), destFile.length(), mTaskRecord.fileLength));
                        return false;
                    }
                } else {
                    DLogUtils.e("合并失败");
                    return false;
                }
                return true;
            }
        }
    }

    private void quitLooper() {
    }

    /**
     * Returns this instance so the caller can build a Handler that dispatches straight into
     * handleMessage.
     */
    @Override
    public Handler.Callback getHandlerCallback() {
        return this;
    }
}
