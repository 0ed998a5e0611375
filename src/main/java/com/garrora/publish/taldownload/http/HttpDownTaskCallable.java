/*
 * Downloads one thread's share of a task over HTTP with OkHttp into a per-thread temp file and
 * reports progress and state changes to a Handler. call() builds the request with identity
 * encoding, an optional Range header and the caller's extra headers. It turns non-success codes
 * into either completion or a retryable failure, and otherwise hands the body to one of three read
 * loops. Each loop throttles through an optional bandwidth limiter, adds to mRangeProgress and
 * ends in handleComplete. cancel() and stop() set flags that make the loop exit early, and
 * completion and stop() persist the position through writeConfig into the thread record.
 */
package com.garrora.publish.taldownload.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.garrora.publish.taldownload.DownloadConfig;
import com.garrora.publish.taldownload.entity.DownloadEntity;
import com.garrora.publish.taldownload.iInterface.IDownloadTask;
import com.garrora.publish.taldownload.queue.thread.DTaskRecord;
import com.garrora.publish.taldownload.queue.thread.DThreadRecord;
import com.garrora.publish.taldownload.task.TalDownloadTask;
import com.garrora.publish.taldownload.utils.DLogUtils;
import com.garrora.publish.taldownload.utils.DataStatisticsUtils;
import com.garrora.publish.taldownload.utils.TalFileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs as a task whose call() does the whole download on the calling thread and returns itself,
 * whatever the outcome.
 */
public class HttpDownTaskCallable implements IDownloadTask {

    TalDownloadTask mTask;

    HttpTaskOption mTaskOption;

    DThreadRecord mThreadRecord;

    DTaskRecord mTaskRecord;

    Handler mStateHandler;

    DownloadEntity mEntity;

    File mTempPath;

    /**
     * Uses the redirect target when the entity is marked as redirected, otherwise the original
     * URL.
     */
    String downUrl;

    /**
     * Set by destroy() and read by isLive(); nothing else in this class reads it.
     */
    private boolean isDestroy = false;

    /**
     * 用于分段更新进度
     */
    long mRangeProgress;

    /**
     * Value of mRangeProgress at the last progress message, so each message can carry only the
     * bytes added since then.
     */
    long mLastRangeProgress;

    /**
     * Starts at 0, so the first updateProgress call normally sends a message at once.
     */
    long mLastSendProgressTime;

    /**
     * Written by cancel() from another thread and polled by the read loops after every read, hence
     * volatile.
     */
    volatile boolean isCancel;

    /**
     * Written by stop() and polled like isCancel; together they make isBreak().
     */
    volatile boolean isStop;

    /**
     * Null means no throttling; created here when maxSpeed is positive, or later by setMaxSpeed.
     */
    HttpBandwidthLimiter mSpeedBandUtil;

    public HttpDownTaskCallable(HttpDownTaskConfig downTaskConfig) {
        this.mTask = downTaskConfig.mDownloadTask;
        this.mTaskOption = downTaskConfig.mTaskOption;
        this.mThreadRecord = downTaskConfig.mThreadRecord;
        this.mTaskRecord = downTaskConfig.mTaskRecord;
        this.mStateHandler = downTaskConfig.mStateHandler;
        this.mEntity = mTask.getEntity();
        // Derives the temp file from the task's temp path and this thread's id, so threads of one
        // task never share a file.
        this.mTempPath = new File(String.format(DownloadConfig.SUB_PATH, mTaskRecord.tempPath, mThreadRecord.threadId));
        this.downUrl = mEntity.isRedirect() ? mEntity.getRedirectUrl() : mEntity.getUrl();
        // A maxSpeed of zero or less leaves the limiter null, so the read loops skip throttling.
        if (downTaskConfig.maxSpeed > 0) {
            this.mSpeedBandUtil = new HttpBandwidthLimiter(downTaskConfig.maxSpeed, mTaskRecord.threadNum);
        }
    }


    private int getBuffSize() {
        return DownloadConfig.getInstance().getBuffSize();
    }

    /**
     * Always adds len, but sends at most one message per update interval; e.g. with a 1000 ms
     * interval, reads arriving 300 ms apart are merged into one message carrying their summed
     * delta.
     */
    private void updateProgress(long len) {
        this.mRangeProgress += len;
        if (System.currentTimeMillis() - this.mLastSendProgressTime > DownloadConfig.getInstance().getUpdateInterval()) {
            sendRunningState();
            this.mLastRangeProgress = this.mRangeProgress;
            this.mLastSendProgressTime = System.currentTimeMillis();
        }
    }

    /**
     * 发送更新进度消息
     */
    private void sendRunningState() {
        // Sends state 5 with the total in obj and the delta since the last send in DATA_ADD_LEN;
        // the receiver can add the delta to the task total without double counting.
        final Message message = mStateHandler.obtainMessage();
        Bundle bundle = message.getData();
        if (bundle == null) {
            bundle = new Bundle();
            message.setData(bundle);
        }
        bundle.putString("DATA_THREAD_NAME", getThreadName());
        bundle.putLong("DATA_ADD_LEN", mRangeProgress - mLastRangeProgress);
        message.what = 5;
        message.obj = this.mRangeProgress;

        // If the handler's looper thread has died or been interrupted, the message is dropped
        // instead of sent.
        final Thread thread = mStateHandler.getLooper().getThread();
        if (thread.isAlive() && !thread.isInterrupted()) {
            message.sendToTarget();
        }
    }

    /**
     * Synchronized because loop threads and callers of cancel() or stop() may report at the same
     * time; the passed bundle is changed in place and gets the thread name and current progress.
     */
    public synchronized void updateState(int state, Bundle data) {
        Message message = mStateHandler.obtainMessage();
        if (data == null)
            data = new Bundle();
        message.setData(data);
        data.putString("DATA_THREAD_NAME", getThreadName());
        data.putLong("DATA_THREAD_LOCATION", this.mRangeProgress);
        message.what = state;

        final Thread thread = mStateHandler.getLooper().getThread();
        if (thread.isAlive() && !thread.isInterrupted())
            message.sendToTarget();
    }


    /**
     * Does nothing once cancelled or stopped, so a loop left through break never marks the thread
     * complete; otherwise it persists completion, flushes the last delta and sends state 4.
     */
    private void handleComplete() {
        if (isBreak())
            return;
        DLogUtils.i(String.format("任务【%s】线程__%s__完成, blockSize = %s", mTask.getKey(), mThreadRecord.threadId, mThreadRecord.blockLen));

        writeConfig(true, mThreadRecord.endLocation);
        sendRunningState();
        updateState(4, null);
    }

    @Override
    public void breakTask() {
        return;
    }

    @Override
    public void destroy() {
        isDestroy = true;
    }

    /**
     * Reports whether destroy() was called.
     */
    @Override
    public boolean isDestroy() {
        return isDestroy;
    }

    @Override
    public boolean checkBlock() {
        return false;
    }

    @Override
    public boolean isThreadComplete() {
        return mThreadRecord.isComplete;
    }


    /**
     * Sets the flag before reporting so the loop stops at its next read; unlike stop(), no
     * position is written.
     */
    @Override
    public void cancel() {
        this.isCancel = true;
        updateState(3, null);
        DLogUtils.d(String.format("任务【%s】thread__%s__取消", mEntity.getKey(), mThreadRecord.threadId));
    }


    /**
     * Persists the resume point when breakpoints are on; e.g. startLocation 1000 plus 500 bytes
     * read gives 1500, so the next Range request starts at byte 1500.
     */
    @Override
    public void stop() {
        this.isStop = true;
        long location = mThreadRecord.startLocation + mRangeProgress;
        updateState(1, null);
        if (mTask.isBreakpoint()) {
            DLogUtils.d(String.format("任务【%s】thread__%s__停止【当前线程停止位置：%s】", mEntity.getKey(), mThreadRecord.threadId, location));

            writeConfig(false, location);
        } else {
            DLogUtils.i(String.format("任务【%s】已停止", mEntity.getKey()));
        }

    }


    /**
     * Creates a limiter when none exists, so throttling can start mid-download; the new rate takes
     * effect at the next read.
     */
    @Override
    public void setMaxSpeed(int maxSpeed) {
        if (mSpeedBandUtil == null)
            mSpeedBandUtil = new HttpBandwidthLimiter(maxSpeed, mTaskRecord.threadNum);
        else
            mSpeedBandUtil.setMaxRate(maxSpeed);
    }

    /**
     * Checks the interrupt flag of whichever thread calls it, not necessarily the one running
     * call().
     */
    @Override
    public boolean isLive() {
        return !Thread.currentThread().isInterrupted() && !isDestroy;
    }

    @Override
    public boolean isBreak() {
        return isCancel || isStop;
    }

    @Override
    public int getThreadId() {
        return mThreadRecord.threadId;
    }

    /**
     * Returns the caller's thread name, so messages sent from cancel() or stop() carry the name of
     * the thread that called them.
     */
    @Override
    public String getThreadName() {
        return Thread.currentThread().getName();
    }

    /**
     * In block mode the resume point is the bytes read so far; otherwise record is kept only if it
     * lies strictly between 0 and endLocation. E.g. with endLocation 2000, record 1500 sets
     * startLocation to 1500, while 2000 leaves it unchanged and isComplete alone marks the thread
     * done.
     */
    private void writeConfig(final boolean isComplete, final long record) {
        if (mThreadRecord != null) {
            mThreadRecord.isComplete = isComplete;
            if (this.mTaskRecord.isBlock) {
                mThreadRecord.startLocation = mRangeProgress;
            } else if (0 < record && record < mThreadRecord.endLocation) {
                mThreadRecord.startLocation = record;
            }
            mThreadRecord.update();
        }
    }

    @Override
    public IDownloadTask call() throws Exception {
        InputStream is = null;
        Response response = null;
        BufferedInputStream bis = null;
        try {
            // Treats the segment as already finished when its start has reached a positive end; an
            // end of 0 never takes this path.
            if (mThreadRecord.endLocation > 0 && mThreadRecord.startLocation == mThreadRecord.endLocation) {
                handleComplete();
                return this;
            }

            Request.Builder requestBuilder = new Request.Builder();
            // 禁用压缩
            requestBuilder.header("Accept-Encoding", "identity");
            requestBuilder.url(downUrl);
            if (mTask.isBreakpoint()) {
                if (mTaskRecord.threadNum == 1) {
                    //如果threadNum等于1，则是普通的单线程断点续传就用这个头
                    requestBuilder.header("RANGE", String.format("bytes=%s-", mThreadRecord.startLocation));
                } else {
                    //如果threadNum大于1，就是分段断点续传就用这个头
                    requestBuilder.header("RANGE", String.format("bytes=%s-%s", mThreadRecord.startLocation, mThreadRecord.endLocation));
                }

            }

            // Caller headers are applied after Range, and OkHttp's header() replaces an existing
            // value, so a caller-supplied Range or Accept-Encoding overrides the ones set above;
            // null entries are skipped.
            if (mTaskOption != null && mTaskOption.getHeaders() != null) {
                Map<String, String> headers = mTaskOption.getHeaders();
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    if (entry == null) {
                        continue;
                    }
                    requestBuilder.header(entry.getKey(), entry.getValue());
                }
            }

            // Blocks the current thread until response headers arrive; network errors surface as
            // IOException below.
            response = OkHttpUtils.getOkHttpClient().newCall(requestBuilder.build()).execute();

            if (response == null) {
                String errorLog = String.format("response-任务【%s】下载失败，filePath: 【%s】, 异常信息ErrorCode【%s】 ", mEntity.getKey(), mEntity.getFilePath(),
                        "response == null");
                updateFailState(errorLog, true);
                DataStatisticsUtils.post_debug_log(errorLog);
                return this;
            }

            // Records the status code before the success check, so failed attempts also keep their
            // code on the entity.
            mEntity.setNetCode(response.code());

            ResponseBody body = response.body();

            //200 || 206(断点下载)
            if (!response.isSuccessful()) {
                File filePath = getFilePath();
                //是否跳过下载
                boolean shouldSkip = false;
                // A 416 counts as done only when the local file is non-empty and its length equals
                // the entity's file size. Any other 416 deletes the local file so the next
                // attempt starts over.
                if (response.code() == 416) {
                    if (filePath != null && filePath.length() > 0 && filePath.length() == mEntity.getFileSize()) {
                        shouldSkip = true;
                    } else {
                        //416请求范围不符合要求（即超出文件大小）时，如果本地文件无效（不存在或者错误），需要删除本地文件重试
                        TalFileUtils.deleteFile(filePath);
                    }
                } else if (response.code() == 415) {
                    //415 不支持的媒体类型，这时将删除文件重新进行下载
                    TalFileUtils.deleteFile(filePath);
                }

                // A valid 416 skips the download but still goes through handleComplete, so the
                // thread is recorded as complete.
                if (shouldSkip) {
                    handleComplete();
                } else {
                    String errorLog = String.format("任务【%s】下载失败，filePath: 【%s】, 异常信息ErrorCode【%s】 ", mEntity.getKey(), mEntity.getFilePath(),
                            response.code());
                    updateFailState(errorLog, true);
                    //不支持的媒体类型 && 第一次下（不携带断点信息）
                    if (response.code() != 415 || (response.code() == 415 && mThreadRecord.startLocation == 0)) {
                        DataStatisticsUtils.post_debug_log(errorLog);
                    }

                }
                return this;
            }
            is = body.byteStream();

            bis = new BufferedInputStream(is);
            // Chunked mode wins over block mode when both are set; only the remaining case writes
            // at the segment's own offset.
            if (mTaskOption.isChunked()) {
                readChunked(bis);
            } else if (this.mTaskRecord.isBlock) {
                readDynamicFile(bis);
            } else {
                readNormal(bis);
            }

        } catch (IOException e) {
            e.printStackTrace();
            String errorLog = String.format("任务【%s】下载失败，filePath: 【%s】, 异常信息IOException:【%s】 ", mEntity.getKey(), mEntity.getFilePath(),
                    DLogUtils.getExceptStack(e));
            updateFailState(errorLog, true);
            DataStatisticsUtils.post_debug_log(errorLog);
        } catch (Exception e) {
            e.printStackTrace();
            updateFailState(String.format("任务【%s】下载失败，filePath: 【%s】, 异常信息Exception:【%s】 ", mEntity.getKey(), mEntity.getFilePath(),
                    DLogUtils.getExceptStack(e)), true);
            DataStatisticsUtils.post_debug_log(DLogUtils.getExceptStack(e));
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
                if (is != null) {
                    is.close();
                }
                if (response != null) {
                    response.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                String errorLog = String.format("Close-任务【%s】下载失败，filePath: 【%s】, 关闭流异常信息IOException:【%s】 ", mEntity.getKey(), mEntity.getFilePath(),
                        DLogUtils.getExceptStack(e));
                DataStatisticsUtils.post_debug_log(errorLog);
            }
        }
        return this;
    }

    /**
     * 无法确定大小的情形
     */
    private void readChunked(InputStream bis) {
        FileOutputStream accessFile = null;
        try {
            accessFile = new FileOutputStream(getFilePath(), true);
            byte[] bytes = new byte[this.getBuffSize()];
            int len = -1;
            while ((len = bis.read(bytes)) != -1) {
                if (isBreak()) {
                    break;
                }
                if (mSpeedBandUtil != null) {
                    mSpeedBandUtil.limitNextBytes(len);
                }
                accessFile.write(bytes, 0, len);
                updateProgress(len);
            }
            handleComplete();
        } catch (IOException e) {
            e.printStackTrace();
            updateFailState(String.format("ReadChunked-任务【%s】下载失败，filePath: 【%s】, 异常信息IOException【%s】 ", mEntity.getKey(), mEntity.getFilePath(),
                    DLogUtils.getExceptStack(e)), true);
            DataStatisticsUtils.post_debug_log(DLogUtils.getExceptStack(e));
        } finally {
            if (accessFile != null) {
                try {
                    accessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Appends like readChunked but stops at the entity's file size. E.g. with size 10000, progress
     * 9000 and a 1500-byte read, only 1000 bytes are written, progress becomes 10000 and the loop
     * ends.
     */
    private void readDynamicFile(InputStream bis) {
        FileOutputStream fio = null;
        FileChannel outFileChannel = null;
        ReadableByteChannel inChannel = null;
        try {
            fio = new FileOutputStream(getFilePath(), true);
            outFileChannel = fio.getChannel();
            inChannel = Channels.newChannel(bis);
            ByteBuffer byteBuffer = ByteBuffer.allocate(this.getBuffSize());
            int len = -1;
            while ((len = inChannel.read(byteBuffer)) != -1) {
                if (isBreak()) {
                    break;
                }

                if (mSpeedBandUtil != null) {
                    mSpeedBandUtil.limitNextBytes(len);
                }

                final long filesize = mEntity.getFileSize();
                if (mRangeProgress + len < filesize) {
                    ((Buffer) byteBuffer).flip();
                    outFileChannel.write(byteBuffer);
                    byteBuffer.compact();
                    updateProgress(len);
                } else {
                    // 只写入到文件大小为止
                    int lastlen = (int) (filesize - mRangeProgress);
                    ((Buffer) byteBuffer).flip();
                    fio.write(byteBuffer.array(), 0, lastlen);
                    byteBuffer.compact();
                    updateProgress(lastlen);
                    break;
                }
            }
            handleComplete();

        } catch (IOException e) {
            e.printStackTrace();
            updateFailState(String.format("readDynamicFile-任务【%s】下载失败，filePath: 【%s】, 异常信息IOException:【%s】 ", mEntity.getKey(), mEntity.getFilePath(),
                    DLogUtils.getExceptStack(e)), true);
            DataStatisticsUtils.post_debug_log(DLogUtils.getExceptStack(e));
        } finally {
            // Flushes and closes the output stream before its channel and the input channel; close
            // errors are only printed.
            try {
                if (fio != null) {
                    fio.flush();
                    fio.close();
                }
                if (outFileChannel != null)
                    outFileChannel.close();
                if (inChannel != null)
                    inChannel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes at fixed offsets so several threads can fill disjoint regions; "rwd" makes each write
     * of file content reach storage before write returns.
     */
    private void readNormal(InputStream bis) {
        RandomAccessFile accessFile = null;
        try {
            // Seeks to the same offset the Range header asked for, e.g. start 1000 puts the first
            // received byte at file offset 1000.
            accessFile = new RandomAccessFile(getFilePath(), "rwd");
            if (mThreadRecord.startLocation > 0)
                accessFile.seek(mThreadRecord.startLocation);
            byte[] buff = new byte[this.getBuffSize()];
            int len = -1;

            while ((len = bis.read(buff)) != -1) {
                if (isBreak())
                    break;
                if (mSpeedBandUtil != null)
                    mSpeedBandUtil.limitNextBytes(len);
                accessFile.write(buff, 0, len);
                updateProgress(len);
            }

            handleComplete();
        } catch (final FileNotFoundException e) {
            e.printStackTrace();
            String errorLog = String.format("readNormal-任务【%s】下载失败，filePath: 【%s】, 异常信息SD卡文件FileNotFoundException【%s】 ", mEntity.getKey(),
                    mEntity.getFilePath(), DLogUtils.getExceptStack(e));
            updateFailState(errorLog, true);
            DataStatisticsUtils.post_debug_log(errorLog);
        } catch (IOException e) {
            e.printStackTrace();
            updateFailState(String.format("readNormal-任务【%s】下载失败，filePath: 【%s】, 异常信息IOException【%s】 ", mEntity.getKey(), mEntity.getFilePath(),
                    DLogUtils.getExceptStack(e)), true);
            DataStatisticsUtils.post_debug_log(DLogUtils.getExceptStack(e));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (accessFile != null) {
                try {
                    accessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Makes the parent directories and an empty file before returning the path; a failed create is
     * only posted, and the caller's open then fails and reports it.
     */
    private File getFilePath() {
        if (mTempPath != null) {
            File dir = mTempPath.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }

            if (!mTempPath.exists()) {
                try {
                    mTempPath.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    DataStatisticsUtils.post_debug_log("HttpDownTask createNewFile -- " + DLogUtils.getExceptStack(e));
                }
            }
        }


        return mTempPath;
    }

    /**
     * Sends state 2 with the retry flag and, when present, the error text; every caller here
     * passes true.
     */
    private void updateFailState(String e, boolean isRetry) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("DATA_RETRY", isRetry);
        if (e != null)
            bundle.putString("DATA_ERROR_INFO", e);

        updateState(2, bundle);
    }
}
