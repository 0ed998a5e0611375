/*
 * Runs a fixed array of download tasks one after another on its own thread. Each task gets up to
 * four HTTP attempts, with the URL switched after each failure. Each attempt resumes from any
 * partial file and is checked against the task's MD5. Subclasses observe the results through the
 * success, failure, progress and exit hooks, all called on this thread. cancleThread sets a
 * volatile flag that stops the current transfer, ends the retries and skips the tasks that remain.
 * onLooperExit is still called afterwards.
 */
package com.evrirex.common.download;

import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.view.animation.AnimationUtils;

import com.evrirex.common.download.task.DownloadTask;
import com.evrirex.common.resources.ResourcesPrinter;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 多下载任务 循环类
 */
public class DownloadLooper extends Thread {
    /**
     * One client is shared by every looper: 10 s to connect and 30 s between reads.
     */
    static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS).build();
    protected DownloadTask downloads[];

    /**
     * Volatile because cancleThread is called from another thread while run reads the flag in its
     * loops.
     */
    protected volatile boolean destroyed = false;

    public DownloadLooper(DownloadTask downloads[]) {
        this.downloads = downloads;
    }

    @Override
    public void run() {
        boolean result;
        int len = downloads.length;
        for (int i = 0; i < len; i++) {
            DownloadTask download = downloads[i];
            File downFile = download.getDownFile();
            // A task reporting it is already downloaded skips the network: received is set to its
            // full size, and any leftover archive is deleted.
            result = download.downloaded();
            if (!result) {
                // Up to four attempts. After a failure, switchUrl advances the task's URL index,
                // so the next attempt can use a different address.
                for (int k = 0; k < 4; k++) {
                    result = startDownload(download);

                    if (result) {
                        // onComplete decides final success. The archive is deleted once the
                        // transfer succeeds, whatever onComplete returns.
                        result = download.onComplete();
                        if (downFile.exists()) {
                            downFile.delete();
                        }
                    } else {
                        download.switchUrl();
                    }

                    // Cancellation ends the retries even when the attempt failed, so the task is
                    // reported as failed.
                    if (result || destroyed) {
                        break;
                    }
                }
            } else {
                download.setReceived(download.getFileSize());

                if (downFile.exists()) {
                    downFile.delete();
                }
            }

            if (result) {
                download.setSuccess(true);
                onTaskSuccess(download);
            } else {
                download.setSuccess(false);
                onTaskFailure(download);
            }

            // After cancellation the current task's callback still fires, but later tasks are
            // neither run nor reported.
            if (destroyed) {
                break;
            }
        }

        onLooperExit();
    }

    public void cancleThread() {
        destroyed = true;
    }

    /**
     * Returns true only when the bytes were fully received and pass the MD5 check. A 416 answer
     * counts as success only if the file already on disk matches the MD5.
     */
    public boolean startDownload(DownloadTask download) {
        long start = 0;
        int code = 0;
        boolean result = false;
        File downFile = download.getDownFile();
        File tmpDir = downFile.getParentFile();

        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }

        // Existing bytes are resumed: a 1048576-byte partial file sends "bytes=1048576-", and the
        // file is appended to when the server answers 206; any other success rewrites it from 0.
        if (downFile.exists()) {
            start = downFile.length();
        }
        OutputStream output = null;
        InputStream input = null;
        Response response = null;

        try {

            String url = download.getFileUrl();
            Request.Builder builder = new Request.Builder().url(url);
            ResourcesPrinter.print("request url:" + url);
            // Asks for an uncompressed body, so the byte count written matches the file length
            // used for resuming.
            builder.header("Accept-Encoding", "identity");
            if (start > 0) {
                builder.header("RANGE", "bytes=" + start + "-");
            }

            Request downloadRequest = builder.build();
            response = okHttpClient.newCall(downloadRequest).execute();
            // A non-2xx status is kept in code and handled after the streams are closed; 416 is
            // the case treated specially below.
            if (!response.isSuccessful()) {
                code = response.code();
                throw new LooperException("ErrorResponse " + code);
            }

            if (start > 0 && response.code() != 206) {
                start = 0;
            }
            output = new FileOutputStream(downFile, start > 0);
            input = response.body().byteStream();
            // Reads in 60 KB chunks, flushing after each one so the file length stays usable for a
            // later resume.
            byte[] buf = new byte[60 * 1024];
            long dtTime = 0;
            long curTime = AnimationUtils.currentAnimationTimeMillis();

            while (true) {
                int len = input.read(buf);

                if (len <= 0) {
                    break;
                }

                output.write(buf, 0, len);
                output.flush();

                start += len;
                download.setReceived(start);

                dtTime = AnimationUtils.currentAnimationTimeMillis();
                // Progress is throttled to at most one callback per 500 ms, so the final chunks
                // may produce no progress call.
                if ((dtTime - curTime) >= 500) {
                    curTime = dtTime;
                    onTaskProgress(download);
                }
                // Cancelling mid-transfer fails the attempt but keeps the partial file, so a later
                // run resumes from its length.
                if (destroyed) {
                    throw new LooperException("looperCancled");
                }
            }

            result = true;
        } catch (Exception e) {
            result = false;
            DownloadLogger.debugHttpError(e.getClass().getName() + ":" + e.getMessage());
        }

        CloseUtils.closeIO(response, input, output);
        if (code != 0) {
            ResourcesPrinter.print("errorCode " + code);
        }
        // 416 means the requested range starts at or past the end, such as a partial file that is
        // already complete. With a matching MD5, received becomes the file length. Otherwise the
        // file is deleted and received is reset to 0.
        if (code == 416) {
            result = true;

            if (checkFileMd5(download)) {
                start = downFile.length();
            } else {
                result = false;
                start = 0;
                if (downFile.exists()) {
                    downFile.delete();
                }
            }

            download.setReceived(start);
        } else {
            if (result) {
                result = checkFileMd5(download);

                // A checksum mismatch deletes the file and resets received, so the next attempt
                // downloads from byte 0.
                if (!result) {
                    download.setReceived(0);
                    downFile.delete();
                }
            }
        }

        return result;
    }

    private boolean checkFileMd5(DownloadTask download) {
        boolean result;
        String fileMd5 = download.getFileMd5().toLowerCase();

        // An empty expected MD5 skips verification and counts as a match. The comparison ignores
        // case on both sides.
        if (!TextUtils.isEmpty(fileMd5)) {
            File downFile = download.getDownFile();
            String targetMD5 = FileUtils.getFileMD5ToString(downFile);

            // When the local hash can't be computed it becomes "", which never equals a non-empty
            // expected value and so is logged as a mismatch.
            if (targetMD5 == null) {
                targetMD5 = "";
            } else {
                targetMD5 = targetMD5.toLowerCase();
            }

            if (!targetMD5.equals(fileMd5)) {
                DownloadLogger.zip_md5_error(download.getFileUrl(), targetMD5, fileMd5, downFile.length());
            }

            result = targetMD5.equals(fileMd5);
        } else {
            result = true;
        }

        return result;
    }

    @CallSuper
    public void onTaskSuccess(DownloadTask task) {
        DownloadLogger.download_right(task.getTaskName());
        ResourcesPrinter.print("onTaskSuccess " + task.getTaskName());
    }

    @CallSuper
    public void onTaskFailure(DownloadTask task) {
        DownloadLogger.download_fatal(task.getTaskName());
        ResourcesPrinter.print("onTaskFailure " + task.getTaskName());
    }

    @CallSuper
    public void onTaskProgress(DownloadTask task) {

    }

    @CallSuper
    public void onLooperExit() {
        ResourcesPrinter.print("onLooperExit " + getClass().getName());
    }
}
