/*
 * Tracks the outcome messages that each download thread of one task posts to a Handler, and turns
 * them into one task-level result for the IDownloadListener. setLooper must supply the task record
 * before the first message arrives, because handleMessage checks for it and every outcome test
 * compares against its thread count. Stop, fail, cancel and complete messages each bump their own
 * counter, while progress messages add byte deltas to a running total. Once every thread has
 * completed, mergeFile turns the part files under the temp path into the target file, and the
 * listener hears onComplete or onFail. A failure is reported once fail and complete counts
 * together cover all threads.
 */
package com.garrora.publish.taldownload.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.garrora.publish.taldownload.DownloadConfig;
import com.garrora.publish.taldownload.iInterface.IDownloadListener;
import com.garrora.publish.taldownload.iInterface.IThreadHandlerCallback;
import com.garrora.publish.taldownload.queue.thread.DTaskRecord;
import com.garrora.publish.taldownload.utils.DLogUtils;
import com.garrora.publish.taldownload.utils.TalFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadStateHandler implements IThreadHandlerCallback {

    /**
     * One counter per outcome kind, each incremented by handleMessage and compared against
     * mThreadNum by the is* checks.
     */
    private AtomicInteger mCancelNum = new AtomicInteger(0);
    private AtomicInteger mStopNum = new AtomicInteger(0);
    private AtomicInteger mFailNum = new AtomicInteger(0);
    private AtomicInteger mCompleteNum = new AtomicInteger(0);
    /**
     * Copy of the data from the latest fail message, kept so that a failure detected when the last
     * remaining thread completes (message 4) can still pass on the retry flag and error text.
     */
    private Bundle mFailData;
    private IDownloadListener mListener;
    /**
     * Number of download threads for the task, taken from the record in setLooper; it stays 0
     * until then.
     */
    private int mThreadNum;
    /**
     * Running byte total; message 5 adds to it, and updateCurrentProgress can overwrite it.
     */
    private long mProgress;
    private DTaskRecord mTaskRecord;
    /**
     * Diagnostic text built only by the single-thread branch of mergeFile; it is logged after a
     * merge and used as the failure message when set.
     */
    private String mergeFileStr;

    public ThreadStateHandler(IDownloadListener listener) {
        this.mListener = listener;
    }

    /**
     * Must be called before any message is handled; it also fixes the thread count that every
     * outcome test compares against.
     */
    public void setLooper(DTaskRecord taskRecord) {
        this.mTaskRecord = taskRecord;
        mThreadNum = taskRecord.threadNum;
    }

    /**
     * Throws NullPointerException with the given message if setLooper has not been called yet.
     */
    private void checkLooper() {
        Objects.requireNonNull(mTaskRecord, "任务记录为空");
    }

    public boolean isStop() {
        // True when every thread stopped, or when the stopped and completed threads together
        // account for all threads; with 3 threads, 1 completion and 2 stops give true.
        return mStopNum.get() == mThreadNum || ((mStopNum.get() + mCompleteNum.get()) == mThreadNum);
    }

    public boolean isCancel() {
        return mCancelNum.get() == mThreadNum;
    }

    @Override
    public boolean isFail() {
        // All threads completing rules out failure; without this guard the second test below would
        // also match, since 0 fails plus all completions equals the thread count.
        if (mCompleteNum.get() == mThreadNum) {
            return false;
        }
        // With 4 threads, 3 completions and 1 fail give true, so a task fails if any thread failed
        // once the rest have finished; 2 completions and 1 fail give false while one thread is
        // still running.
        return mFailNum.get() == mThreadNum || ((mFailNum.get() + mCompleteNum.get() == mThreadNum));
    }

    @Override
    public boolean isComplete() {
        return mCompleteNum.get() == mThreadNum;
    }

    @Override
    public long getCurrentProgress(){
        return mProgress;
    }

    @Override
    public void updateCurrentProgress(long currentProgress){
        mProgress = currentProgress;
    }

    // Message codes: 1 stop, 2 fail, 3 cancel, 4 complete, 5 progress
    @Override
    public boolean handleMessage(Message msg) {
        // Each message records one thread's outcome, and the listener hears a task result only
        // when the counts reach a terminal state.
        checkLooper();
        switch (msg.what) {
            case 1: {
                mStopNum.getAndIncrement();
                if (isStop()) {
                    quitLooper();
                }
            }
            break;
            case 2: {
                mFailNum.getAndIncrement();
                // The Bundle copy keeps the values after the Message itself is recycled by the
                // Handler.
                mFailData = new Bundle(msg.getData());
                if (isFail()) {
                    Bundle data = msg.getData();
                    // Reported at once if every thread has either failed or already completed;
                    // otherwise the result waits for the remaining threads.
                    mListener.onFail(data.getBoolean("DATA_RETRY", false), data.getString("DATA_ERROR_INFO"));
                    quitLooper();
                }
            }
            break;
            case 4: {
                mCompleteNum.getAndIncrement();
                if (isComplete()) {
                    // The merge runs only after the final completion, when every part file has
                    // been written.
                    boolean merged = mergeFile();
                    DLogUtils.d(mergeFileStr);
                    if(merged){
                        mListener.onComplete();
                    }else{
                        // On the multi-thread path mergeFileStr is never set, so a failed merge
                        // there reports the fixed default text.
                        mListener.onFail(true, TextUtils.isEmpty(mergeFileStr)?"文件移动重命名失败":mergeFileStr);
                    }

                    quitLooper();
                } else if (isFail() && mFailData != null) {
                    mListener.onFail(mFailData.getBoolean("DATA_RETRY", false), mFailData.getString("DATA_ERROR_INFO"));
                    quitLooper();
                }
            }
            break;
            case 3: {
                mCancelNum.getAndIncrement();
                if (isCancel()) {
                    quitLooper();
                }
            }
            break;
            case 5: {
                final Bundle data = msg.getData();
                if (data != null) {
                    // A missing key yields 0 and adds nothing.
                    long addLen = data.getLong("DATA_ADD_LEN", 0);
                    this.mProgress += addLen;
                    // The listener receives the cumulative total, not the delta.
                    mListener.onProgress(this.mProgress);
                }
            }
            break;
        }
        // Returning false lets the Handler's own handleMessage run as well after this callback.
        return false;
    }


    private boolean mergeFile(){
        // Locking on the class makes the merges of all tasks in the process run one at a time, not
        // just those of this handler.
        synchronized (ThreadStateHandler.class){
            // 单线程下载的情况下，就是源文件重命名为目标文件
            if(mTaskRecord.threadNum == 1){
                StringBuilder builder = new StringBuilder("文件移动重命名：");
                builder.append(String.format("任务【%s_%s】", mTaskRecord.url, mTaskRecord.tempPath));

                File fileTarget = new File(mTaskRecord.filePath);
                builder.append(String.format(", 目标文件存在?【%s】文件长度【%s】", fileTarget.exists(), fileTarget.length()));
                // 因为是重命名，直接根据下标0 获取源文件
                File fileSource = new File(String.format(DownloadConfig.SUB_PATH, mTaskRecord.tempPath, 0));
                builder.append(String.format(", 源文件存在?【%s】文件长度【%s】,下载实体长度【%s】", fileSource.exists(), fileSource.length(), mTaskRecord.fileLength));
                // 先判断目标文件是否已经存在，再判断文件大小，一致则把源文件移除，认为目标文件有效
                if(fileTarget.exists() && fileTarget.length() >0 && (fileTarget.length() == mTaskRecord.fileLength || mTaskRecord.fileLength == 0)){
                    builder.append(",1-移动前目标文件存在，并且长度相等 true");
                    TalFileUtils.deleteFile(fileSource);
                    mergeFileStr = builder.toString();
                    return true;
                }

                // 目标文件不存在，或者文件大小和下载大小不一致，先删除目标文件
                TalFileUtils.deleteFile(fileTarget);
                // 2种方式移动文件
                boolean renameResult = TalFileUtils.copyOrMoveFile(fileSource, fileTarget, true);
                builder.append(",使用FileUtils移动成功? "+renameResult);
                if(!renameResult){
                    // Plain File.renameTo is the fallback when the utility move reports failure.
                    renameResult = fileSource.renameTo(fileTarget);
                    builder.append(",使用renameTo移动成功? "+renameResult);
                }

                if(!renameResult){
                    // 移动失败时再检查目标文件是否已完整存在
                    fileTarget = new File(mTaskRecord.filePath);
                    // Unlike the first check, this one needs an exact length match, so with a
                    // fileLength of 0 it can never pass.
                    if(fileTarget.exists() && fileTarget.length() != 0 && fileTarget.length() == mTaskRecord.fileLength){
                        builder.append(",2-移动后目标文件存在，并且长度相等 true");
                        mergeFileStr = builder.toString();
                        return true;
                    }
                }
                mergeFileStr = builder.toString();
                // True if either move succeeded, otherwise false.
                return renameResult;
            }

            // 多线程下载，合并文件
            List<String> subFilePaths = new ArrayList<>();
            // Part paths follow the same SUB_PATH pattern for indices 0 to threadNum-1, listed and
            // passed to the merge in index order.
            for(int i=0;i<mTaskRecord.threadNum;i++){
                subFilePaths.add(String.format(DownloadConfig.SUB_PATH, mTaskRecord.tempPath, i));
            }
            if(TalFileUtils.mergeFile(mTaskRecord.filePath, subFilePaths)){
                for(String str :subFilePaths){
                    // The parts are deleted before the length check below, so an oversized result
                    // cannot be merged again from them.
                    TalFileUtils.deleteFile(str);
                }
                File fileThis = new File(mTaskRecord.filePath);
                // Only a merged file longer than fileLength counts as a failed merge; a shorter
                // file passes this check.
                if(fileThis.exists() && fileThis.length()>mTaskRecord.fileLength){
                    DLogUtils.e(String.format("任务【%s】分块文件合并失败，下载长度超出文件真实长度，downloadLen: %s，fileSize: %s", fileThis.getName(), fileThis.length(), mTaskRecord.fileLength));
                    return false;
                }

                return true;
            }
            DLogUtils.e("合并失败");
        }
        return false;
    }

    private void quitLooper() {

    }

    @Override
    public Handler.Callback getHandlerCallback() {
        // Returns itself so the download Handler can be created with this object as its callback.
        return this;
    }
}
