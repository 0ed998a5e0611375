/*
 * Downloads one thread's share of a task over HTTP with OkHttp and writes it into a temp file kept
 * for that thread id, reporting progress and state to a manager through a Handler. call() builds
 * the request, adding a Range header when the task supports breakpoints, and handles error status
 * codes. It then passes the body stream to one of three readers: a chunked appender, a block-mode
 * channel appender capped at the entity size, or a positioned random-access writer. Each reader
 * throttles through an optional bandwidth limiter, adds to mRangeProgress and finishes through
 * handleComplete(). stop() and cancel() set volatile flags that the read loops check between
 * buffers, and stop() also saves the resume position. Messages carry what 1 from stop, 2 on
 * failure, 3 from cancel, 4 on completion and 5 for running progress.
 */
package com.evrirex.parentsmeeting.taldownload.http;

import com.garrora.publish.taldownload.http.HttpBandwidthLimiter;
import com.garrora.publish.taldownload.http.HttpTaskOption;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evrirex.parentsmeeting.taldownload.DownloadConfig;
import com.evrirex.parentsmeeting.taldownload.entity.DownloadEntity;
import com.garrora.publish.taldownload.iInterface.IDownloadTask;
import com.evrirex.parentsmeeting.taldownload.queue.thread.DTaskRecord;
import com.evrirex.parentsmeeting.taldownload.queue.thread.DThreadRecord;
import com.evrirex.parentsmeeting.taldownload.task.TalDownloadTask;
import com.garrora.publish.taldownload.utils.DLogUtils;
import com.evrirex.parentsmeeting.taldownload.utils.DataStatisticsUtils;
import com.evrirex.parentsmeeting.taldownload.utils.TalFileUtils;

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

public class HttpDownTaskCallable implements IDownloadTask {
    /**
     * Set only by destroy() and read by isLive(); unlike the two flags below it is not volatile.
     */
    private boolean isDestroy = false;
    /**
     * Volatile so that a cancel() or stop() made on another thread is seen by the read loops,
     * which test isBreak() after every buffer.
     */
    volatile boolean isCancel;
    volatile boolean isStop;
    /**
     * 上次发送进度的时间
     */
    long mLastSendProgressTime;
    /**
     * 当前刷新进度
     */
    long mRangeProgress;
    /**
     * 上次进度刷新到分段长度
     */
    long mLastRangeProgress;
    /**
     * 下载下来存储的File
     */
    File mTempPath;
    /**
     * 下载线程回调状态handler
     */
    Handler mStateHandler;
    /**
     * 下载信息Task
     */
    TalDownloadTask mTask;

    /**
     * Supplies the extra request headers and the chunked flag, which picks the reader in call().
     */
    HttpTaskOption mTaskOption;
    /**
     * 下载信息的entity
     */
    DownloadEntity mEntity;

    /**
     * This thread's start and end locations, block length and complete flag; writeConfig() changes
     * it and persists it with update().
     */
    DThreadRecord mThreadRecord;
    /**
     * Task-level record shared by the threads: temp directory, thread count and the block-mode
     * flag.
     */
    DTaskRecord mTaskRecord;
    /**
     * When null, reads are not throttled; it is created here if maxSpeed is positive, or later by
     * setMaxSpeed().
     */
    HttpBandwidthLimiter mSpeedBandUtil;
    String downUrl;

    public HttpDownTaskCallable(HttpDownTaskConfig config) {
        this.mTask = config.mDownloadTask;
        this.mTaskOption = config.mTaskOption;
        this.mThreadRecord = config.mThreadRecord;
        this.mTaskRecord = config.mTaskRecord;
        this.mStateHandler = config.mStateHandler;

        this.mEntity = mTask.getEntity();
        // The temp path is built from the task temp path and this thread's id, so each thread id
        // gets its own file.
        this.mTempPath = new File(String.format(DownloadConfig.SUB_PATH, mTaskRecord.tempPath, mThreadRecord.threadId));
        // Uses the redirect target when the entity was marked as redirected, so the request in
        // call() skips the redirect.
        this.downUrl = mEntity.isRedirect() ? mEntity.getRedirectUrl() : mEntity.getUrl();

        if (config.maxSpeed > 0) {
            // The limiter is given the thread count along with the total rate.
            this.mSpeedBandUtil = new HttpBandwidthLimiter(config.maxSpeed, mTaskRecord.threadNum);
        }
    }

    private int getBuffSize() {
        // Read from the global config each time, so a changed size applies to the next reader that
        // allocates a buffer.
        return DownloadConfig.getInstance().getBuffSize();
    }

    /**
     * 更新进度
     *
     * @param len
     */
    private void updateProgress(long len) {
        // Progress always accumulates, but a message goes out only when more than the update
        // interval has passed. Because mLastSendProgressTime starts at 0, the first call sends at
        // once; with a 1000 ms interval, chunks at 400 ms and 900 ms after that only accumulate,
        // and the chunk at 1001 ms sends their total.
        mRangeProgress += len;
        // 超过刷新间隔时发送状态和进度
        if (System.currentTimeMillis() - mLastSendProgressTime > DownloadConfig.getInstance().getUpdateInterval()) {
            sendRunningState();
            mLastRangeProgress = mRangeProgress;
            mLastSendProgressTime = System.currentTimeMillis();
        }
    }

    /**
     * 发送运行状态到管理器
     */
    private void sendRunningState() {
        Message msg = mStateHandler.obtainMessage();
        Bundle data = msg.getData();
        if (data == null) {
            data = new Bundle();
            msg.setData(data);
        }
        data.putString("DATA_THREAD_NAME", getThreadName());
        // The delta since the last send lets the manager add only new bytes; msg.obj carries the
        // running total for this run.
        long l = mRangeProgress - mLastRangeProgress;
        data.putLong("DATA_ADD_LEN", l);
        msg.what = 5;
        msg.obj = mRangeProgress;

        Thread handlerThread = mStateHandler.getLooper().getThread();
        // If the handler's looper thread is dead or interrupted the message is dropped without
        // notice.
        if (!handlerThread.isAlive() || handlerThread.isInterrupted()) {
            return;
        }
        msg.sendToTarget();
    }

    /**
     * 更新线程状态
     *
     * @param state
     * @param data
     */
    public synchronized void updateState(int state, Bundle data) {
        // Synchronized because stop() and cancel() may call it while the download thread calls it
        // too. getThreadName() returns the caller's thread name, so the name is that of whichever
        // thread invokes this.
        Message msg = mStateHandler.obtainMessage();
        if (data == null) {
            data = new Bundle();
        }
        msg.setData(data);
        // 取得线程名称
        data.putString("DATA_THREAD_NAME", getThreadName());
        // 存储线程位置
        data.putLong("DATA_THREAD_LOCATION", mRangeProgress);

        msg.what = state;
        Thread handlerThread = mStateHandler.getLooper().getThread();

        if (!handlerThread.isAlive() || handlerThread.isInterrupted()) {
            return;
        }
        msg.sendToTarget();
    }

    private void handleComplete() {
        // A read loop that ended because of stop or cancel also reaches here, and this check keeps
        // it from reporting completion.
        if (isBreak()) {
            return;
        }
        DLogUtils.i(String.format("任务【%s】线程__%s__完成, blockSize = %s", mTask.getKey(), mThreadRecord.threadId, mThreadRecord.blockLen));

        // Order matters: the record is marked complete first, then the last progress delta is
        // flushed, then state 4 is sent.
        writeConfig(true, mThreadRecord.endLocation);
        sendRunningState();
        updateState(4, null);

    }

    @Override
    public void destroy() {
        isDestroy = true;
    }

    @Override
    public boolean isDestroy() {
        return isDestroy;
    }

    @Override
    public boolean isThreadComplete() {
        return mThreadRecord.isComplete;
    }

    @Override
    public boolean checkBlock() {
        return false;
    }

    @Override
    public void cancel() {
        // The flag is set before the message so the read loop exits at its next check. Unlike
        // stop(), nothing is written to the record.
        isCancel = true;
        updateState(3, null);
        // 打印结果
        DLogUtils.d(String.format("任务【%s】thread__%s__取消",
                mEntity.getKey(), mThreadRecord.threadId));
    }

    @Override
    public void stop() {
        isStop = true;
        // Absolute resume offset: start 1000 plus 1500 bytes read this run gives 2500, saved only
        // when the task supports breakpoints.
        long currLocation = mThreadRecord.startLocation + mRangeProgress;
        updateState(1, null);
        // 打印结果
        if (mTask.isBreakpoint()) {
            DLogUtils.d(String.format("任务【%s】thread__%s__停止【当前线程停止位置：%s】",
                    mEntity.getKey(), mThreadRecord.threadId, currLocation));
            writeConfig(false, currLocation);
        } else {
            DLogUtils.i(String.format("任务【%s】已停止", mEntity.getKey()));
        }
    }

    @Override
    public void breakTask() {

    }

    @Override
    public void setMaxSpeed(int maxSpeed) {
        // Creates the limiter lazily if none was made in the constructor; otherwise it only
        // changes the rate of the existing one.
        if (mSpeedBandUtil == null) {
            this.mSpeedBandUtil = new HttpBandwidthLimiter(maxSpeed, mTaskRecord.threadNum);
        } else {
            this.mSpeedBandUtil.setMaxRate(maxSpeed);
        }
    }

    @Override
    public boolean isLive() {
        // Checks the interrupt status of the calling thread, not of the thread running call().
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

    @Override
    public String getThreadName() {
        return Thread.currentThread().getName();
    }

    /**
     * 更新数据库中的下载信息
     */
    private void writeConfig(boolean isComplete, long record) {
        if (mThreadRecord == null) {
            return;
        }
        mThreadRecord.isComplete = isComplete;

        // In block mode, startLocation becomes the bytes written this run and record is ignored.
        // Otherwise record is stored only if it lies strictly between 0 and endLocation: stopping
        // at 2500 with end 4000 stores it, while completion passes endLocation and leaves
        // startLocation unchanged but sets isComplete.
        if (mTaskRecord.isBlock) {
            mThreadRecord.startLocation = mRangeProgress;
        } else {
            if (0 < record && record < mThreadRecord.endLocation) {
                mThreadRecord.startLocation = record;
            }
        }
        mThreadRecord.update();
    }

    @Override
    public IDownloadTask call() throws Exception {
        BufferedInputStream bis = null;
        InputStream is = null;
        Response httpResponse = null;
        try {
            // 该线程已下载完成
            if (mThreadRecord.endLocation > 0 && mThreadRecord.startLocation == mThreadRecord.endLocation) {
                handleComplete();
                return this;
            }

            Request.Builder builder = new Request.Builder();
            // Identity encoding keeps the received byte counts equal to file bytes, so Range
            // offsets and progress stay consistent.
            builder.header("Accept-Encoding", "identity");
            builder.url(downUrl);
            if (mTask.isBreakpoint()) {
                // A single thread asks for everything from its start offset; several threads each
                // ask for the inclusive range start to end.
                if (mTaskRecord.threadNum == 1) {
                    builder.header("RANGE", String.format("bytes=%s-", mThreadRecord.startLocation));
                } else {
                    builder.header("RANGE", String.format("bytes=%s-%s", mThreadRecord.startLocation, mThreadRecord.endLocation));
                }
            }
            if (mTaskOption != null) {
                // Custom headers are added after Range, and builder.header() replaces existing
                // values, so a RANGE entry here overrides the computed one.
                Map<String, String> headers = mTaskOption.getHeaders();
                if (headers != null) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        if (entry == null) {
                            continue;
                        }
                        builder.header(entry.getKey(), entry.getValue());
                    }
                }
            }
            // execute() is synchronous, so this call blocks the current thread until the response
            // headers arrive.
            httpResponse = OkHttpUtils.getOkHttpClient().newCall(builder.build()).execute();
            if (httpResponse == null) {
                String statisticsLog = String.format("response-任务【%s】下载失败，filePath: 【%s】, 异常信息ErrorCode【%s】 ", mEntity.getKey(), mEntity.getFilePath(), "response == null");
                updateFailState(statisticsLog, true);
                DataStatisticsUtils.post_debug_log(statisticsLog);
                return this;
            }

            // The status code is recorded on the entity before any success check, so failures keep
            // their code too.
            mEntity.setNetCode(httpResponse.code());
            ResponseBody entity = httpResponse.body();
            if (!httpResponse.isSuccessful()) {
                boolean bingo = false;
                File file = getFilePath();
                if (httpResponse.code() == 416) {
                    // A 416 counts as finished only when the temp file is non-empty and its length
                    // equals the entity's file size. Otherwise the file is deleted so the next
                    // attempt starts from zero.
                    if (file != null && file.length() > 0 && file.length() == mEntity.getFileSize()) {
                        bingo = true;
                    } else {
                        TalFileUtils.deleteFile(file);
                    }
                } else if (httpResponse.code() == 415) {
                    TalFileUtils.deleteFile(file);
                }
                if (bingo) {
                    handleComplete();
                    return this;
                }

                String statisticsLog = String.format("任务【%s】下载失败，filePath: 【%s】, 异常信息ErrorCode【%s】 ", mEntity.getKey(), mEntity.getFilePath(), httpResponse.code());
                updateFailState(statisticsLog, true);
                // The debug log is posted for every failure except a 415 on a thread that had
                // resumed from a nonzero offset.
                if (httpResponse.code() != 415 || (httpResponse.code() == 415 && mThreadRecord.startLocation == 0)) {
                    DataStatisticsUtils.post_debug_log(statisticsLog);
                }
                return this;
            }
            is = entity.byteStream();
            bis = new BufferedInputStream(is);
            // Precedence is chunked, then block mode, then the positioned writer.
            if (mTaskOption.isChunked()) {
                readChunked(bis);
            } else if (mTaskRecord.isBlock) {
                readDynamicFile(bis);
            } else {
                readNormal(bis);
            }
        } catch (IOException e) {
            e.printStackTrace();
            String statisticsLog = String.format("任务【%s】下载失败，filePath: 【%s】, 异常信息IOException:【%s】 ", mEntity.getKey(), mEntity.getFilePath(), DLogUtils.getExceptStack(e));
            updateFailState(statisticsLog, true);
            DataStatisticsUtils.post_debug_log(statisticsLog);
        } catch (Exception e) {
            e.printStackTrace();
            String statisticsLog = String.format("任务【%s】下载失败，filePath: 【%s】, 异常信息Exception:【%s】 ", mEntity.getKey(), mEntity.getFilePath(), DLogUtils.getExceptStack(e));
            updateFailState(statisticsLog, true);
            DataStatisticsUtils.post_debug_log(DLogUtils.getExceptStack(e));
        } finally {
            // Streams are closed from the outer wrapper inward, then the response; a close error
            // is only logged and changes no state.
            try {
                if (bis != null) {
                    bis.close();
                }
                if (is != null) {
                    is.close();
                }
                if (httpResponse != null) {
                    httpResponse.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                String statisticsLog = String.format("Close-任务【%s】下载失败，filePath: 【%s】, 关闭流异常信息IOException:【%s】 ", mEntity.getKey(), mEntity.getFilePath(), DLogUtils.getExceptStack(e));
                DataStatisticsUtils.post_debug_log(statisticsLog);
            }
        }
        return this;
    }

    private void readChunked(InputStream bis) {
        FileOutputStream fos = null;
        try {
            // Opens in append mode, so bytes from an earlier run stay and new data follows them.
            fos = new FileOutputStream(getFilePath(), true);
            byte[] buffer = new byte[getBuffSize()];
            int len;
            // The read happens before the isBreak() check, so a buffer read after a stop is
            // discarded rather than written.
            while ((len = bis.read(buffer)) != -1 && !isBreak()) {
                if (mSpeedBandUtil != null) {
                    mSpeedBandUtil.limitNextBytes(len);
                }
                fos.write(buffer, 0, len);
                updateProgress(len);
            }
            // Reached both at end of stream and after a break; handleComplete() itself returns
            // early for the break.
            handleComplete();
        } catch (IOException e) {
            e.printStackTrace();
            updateFailState(String.format("ReadChunked-任务【%s】下载失败，filePath: 【%s】, 异常信息IOException【%s】 ", mEntity.getKey(), mEntity.getFilePath(), DLogUtils.getExceptStack(e)), true);
            DataStatisticsUtils.post_debug_log(DLogUtils.getExceptStack(e));
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends through a file channel and stops writing once the bytes written in this run reach
     * the entity's file size.
     */
    private void readDynamicFile(InputStream is) {
        ByteBuffer buffer;
        FileChannel channel = null;
        ReadableByteChannel readableByteChannel = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(getFilePath(), true);
            channel = fos.getChannel();
            readableByteChannel = Channels.newChannel(is);
            buffer = ByteBuffer.allocate(getBuffSize());
            int len;
            while ((len = readableByteChannel.read(buffer)) != -1 &&
                    !isBreak()) {
                if (mSpeedBandUtil != null) {
                    mSpeedBandUtil.limitNextBytes(len);
                }
                // While more than len bytes remain, the whole buffer is written. Otherwise only
                // the remainder is written and the loop ends: size 10000, progress 9000 and len
                // 4096 give lastLen 1000, so 1000 bytes are written.
                if ((mEntity.getFileSize() - mRangeProgress) > len) {
                    ((Buffer) buffer).flip();
                    channel.write(buffer);
                    // compact() keeps any bytes the channel did not write and readies the buffer
                    // for the next read.
                    buffer.compact();
                    updateProgress(len);
                } else {
                    int lastLen = (int) (mEntity.getFileSize() - mRangeProgress);
                    ((Buffer) buffer).flip();
                    // Writes straight from the backing array starting at index 0; after compact()
                    // the data always begins there.
                    fos.write(buffer.array(), 0, lastLen);
                    buffer.compact();
                    updateProgress(lastLen);
                    break;
                }
            }
            handleComplete();
        } catch (IOException e) {
            e.printStackTrace();
            updateFailState(String.format("readDynamicFile-任务【%s】下载失败，filePath: 【%s】, 异常信息IOException:【%s】 ", mEntity.getKey(), mEntity.getFilePath(), DLogUtils.getExceptStack(e)), true);
            DataStatisticsUtils.post_debug_log(DLogUtils.getExceptStack(e));
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
                if (channel != null) {
                    channel.close();
                }
                if (readableByteChannel != null) {
                    readableByteChannel.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void readNormal(InputStream bis) {
        RandomAccessFile file = null;
        try {
            // 存储文件
            file = new RandomAccessFile(getFilePath(), "rwd");
            // Positions writing at the saved start location; with 0 it writes from the start of
            // the file.
            if (mThreadRecord.startLocation > 0) {
                file.seek(mThreadRecord.startLocation);
            }
            byte[] buffer = new byte[getBuffSize()];
            int len;
            while ((len = bis.read(buffer)) != -1 && !isBreak()) {
                if (mSpeedBandUtil != null) {
                    mSpeedBandUtil.limitNextBytes(len);
                }
                file.write(buffer, 0, len);
                updateProgress(len);
            }
            handleComplete();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            String statisticsLog = String.format("readNormal-任务【%s】下载失败，filePath: 【%s】, 异常信息SD卡文件FileNotFoundException【%s】 ", mEntity.getKey(), mEntity.getFilePath(), DLogUtils.getExceptStack(e));
            updateFailState(statisticsLog, true);
            DataStatisticsUtils.post_debug_log(statisticsLog);
        } catch (IOException e) {
            e.printStackTrace();
            updateFailState(String.format("readNormal-任务【%s】下载失败，filePath: 【%s】, 异常信息IOException【%s】 ", mEntity.getKey(), mEntity.getFilePath(), DLogUtils.getExceptStack(e)), true);
            DataStatisticsUtils.post_debug_log(DLogUtils.getExceptStack(e));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭文件
            try {
                if (file != null) {
                    file.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 如果Path存在则返回,不存在则创建后返回
     *
     * @return
     */
    private File getFilePath() {
        // Creates missing parent directories and an empty file. A failure to create is only
        // logged, and the path is returned anyway, so the caller's open reports the error.
        if (mTempPath != null) {
            File parentFile = mTempPath.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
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
    private void updateFailState(String e, boolean needRetry) {
        Bundle data = new Bundle();
        data.putBoolean("DATA_RETRY", needRetry);
        if (e != null) {
            data.putString("DATA_ERROR_INFO", e);
        }
        updateState(2, data);
    }
}
