/*
 * Downloads one FLV segment set. downFile returns a Runnable that, under this object's lock,
 * starts a RequestThread; that thread builds a YwDownloadTask or a BigLiveDownloadTask and starts
 * it. The task's callback updates flv sizes, reports progress with a speed string at most every
 * 600 ms, maps errors to codes or retries, and on success sets state bit 2. The field thread marks
 * the active download: error and success callbacks act only when the calling thread equals it, and
 * pause and delete clear it under the same lock. getSpeed keeps a timestamp and byte count between
 * calls, and setOfflineStart resets them with getSpeed(0) before downloading.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.remote;

import android.net.TrafficStats;
import android.os.Build;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.util.CourseResourceUtil;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.DownloadLogReporter;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.YwDownloadMsg;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.callback.TaskCallback;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.exception.ServerException;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.exception.UnknownException;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.task.BigLiveDownloadTask;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.task.IDownloadTask;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.task.YwDownloadTask;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetFlv;
import com.evrirex.parentsmeeting.modules.downLoad.http.DownLoadHttpManager;

import java.io.File;

import org.xutils.ex.HttpException;

public class OfflineFlv extends OfflineFile {

    /**
     * The active download thread, or null when none runs; read and written only while holding this
     * object's lock.
     */
    RequestThread thread;

    /**
     * Last task created by a download thread; pause and delete cancel it.
     */
    private IDownloadTask downloadTask;

    SegmentSetFlv flv;
    /**
     * Time of the last progress report. It is reset to 0 on each new thread, so the first RUNNING
     * message always reports.
     */
    long lastUpdateTime = 0;
    /**
     * Retries left for errors that map to no code; setOfflineStart restores it to 4.
     */
    int tryCount = 4;
    private String TAG = "OfflineFlv";
    /**
     * Index 0 holds the millisecond time of the last sample. Index 1 holds the last byte count:
     * the app UID's received bytes on API 18+, or else the file size that was passed in.
     */
    private long[] timeAndUidRxBytes = new long[]{0, 0};

    /**
     * Creates the save directory if it is absent, so the tasks can write into it.
     */
    public OfflineFlv(SegmentSetFlv flv) {
        this.flv = flv;
        File f = new File(flv.savepath);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    @Override
    public SegmentSet getSegmentSet() {
        return flv;
    }

    @Override
    public void prepare(long t) {
        // Sets state bit 1; a finished download later adds bit 2.
        flv.state |= 1;
        manager.dispose(offline);
    }

    @Override
    public Runnable downFile() {
        // With a blank URL no thread is started; the returned Runnable only reports error 12000.
        if (XesStringUtils.isSpace(flv.getUrl())) {//url为空
            return new Runnable() {
                @Override
                public void run() {
                    setOfflineError(12000, "url=null");
                }
            };
        }
        final Runnable[] runnable = new Runnable[1];
        {
            runnable[0] = new Runnable() {
                @Override
                public void run() {
                    synchronized (OfflineFlv.this) {
                        // A non-null thread means a download is already active, so a second run
                        // does nothing.
                        if (thread != null) {//下载中
                            return;
                        }
                        lastUpdateTime = 0;
                        thread = new RequestThread(new Runnable() {
                            @Override
                            public void run() {
                                TaskCallback mCallback = new TaskCallback() {
                                    @Override
                                    public void callback(IDownloadTask handler, YwDownloadMsg msg) {
                                        if (msg.downloadState == YwDownloadMsg.DownloadState.RUNNING) {
                                            flv.current = msg.currentLength;
                                            flv.totalsize = msg.totalLength;
                                            long currentTime = System.currentTimeMillis();
                                            // Throttles reports. For messages at 0, 300 and 650 ms
                                            // after a report, the first reports because
                                            // lastUpdateTime is 0, 300 is skipped, and 650
                                            // reports.
                                            if (currentTime - lastUpdateTime >= 600) {//每600毫秒刷新一次
                                                lastUpdateTime = currentTime;
                                                flv.getProgress();
                                                // getSpeed also adds the elapsed milliseconds to
                                                // flv.totaltime.
                                                double aDouble = getSpeed(msg.currentLength);
                                                String speed;
                                                // Example: 1,572,864 B/s is shown as "1.50 MB/s",
                                                // and 512,000 B/s as "500.00 KB/s".
                                                if (aDouble >= 1024 * 1024) {
                                                    speed = String.format("%.2f", aDouble / 1024.0 / 1024) + " MB/s";
                                                } else {
                                                    speed = String.format("%.2f", aDouble / 1024) + " KB/s";
                                                }
                                                callback.onDownloadProgress(1, msg.currentLength, msg.totalLength, flv.totaltime, speed);
                                            }
                                        } else if (msg.downloadState == YwDownloadMsg.DownloadState.ERROR) {
                                            Throwable ex = msg.exception;
                                            DownloadLogReporter.reportLog(getClass().getSimpleName(), flv.vSectionID, ex);
                                            synchronized (OfflineFlv.this) {
                                                // A callback not running on the registered thread
                                                // returns here without reporting. This covers a
                                                // thread that was replaced, paused or deleted.
                                                if (Thread.currentThread() != thread) {
                                                    return;
                                                }
                                                thread = null;
                                            }
                                            if (msg.exception instanceof HttpException) {
                                                HttpException httpException = (HttpException) msg.exception;
                                                int code = httpException.getCode();
                                                // Codes above 299 other than 416 become 13000 plus
                                                // the code, so 404 gives 13404. Codes -3 and -4 give
                                                // 15000 and 15001. Any other HTTP code falls through
                                                // to the retry below.
                                                if (code > 299 && code != 416) {//HTTP 请求响应码
                                                    code = code + 13000;
                                                    setOfflineError(code, httpException.getMessage());
                                                    return;
                                                } else if (code == -3) {
                                                    setOfflineError(15000, "DOWN_FAIL_FILENOTFOUND");
                                                    return;
                                                } else if (code == -4) {
                                                    setOfflineError(15001, "DOWN_FAIL_FILENOTFOUND2");
                                                    return;
                                                }

                                            } else if (msg.exception instanceof UnknownException) {
                                                setOfflineError(16000, msg.exception.getMessage());
                                                return;
                                            } else if (msg.exception instanceof ServerException) {
                                                ServerException servError = (ServerException) msg.exception;
                                                setOfflineError(servError.code, servError.getMessage());
                                                return;
                                            }
                                            // Retries unmapped errors by running a fresh download
                                            // Runnable. thread was nulled above, so the Runnable's
                                            // check passes and a new thread starts. There are at
                                            // most 4 retries per start, and none while paused.
                                            if (!flv.isPause() && tryCount > 0) {
                                                tryCount--;
                                                downFile().run();
                                            }
                                        } else if (msg.downloadState == YwDownloadMsg.DownloadState.CANCELED) {
                                            synchronized (OfflineFlv.this) {
                                                // A cancel clears thread only when it came from the
                                                // registered thread.
                                                if (Thread.currentThread() == thread) {
                                                    thread = null;
                                                }
                                            }

                                        } else if (msg.downloadState == YwDownloadMsg.DownloadState.SUCCESS) {
                                            DownloadLogReporter.reportLog(getClass().getSimpleName(), flv.vSectionID, "下载成功");
                                            // Only the check and the clear are locked: the
                                            // reports below wait for the manager's lock, which a
                                            // delete holds while it takes this one.
                                            synchronized (OfflineFlv.this) {
                                                if (Thread.currentThread() != thread) {
                                                    return;
                                                }
                                                thread = null;
                                            }
                                            // totalsize is nonzero here, so getSpeed measures from
                                            // the last sample rather than resetting.
                                            double aDouble = getSpeed(flv.totalsize);
                                            String speedMsg;
                                            if (aDouble >= 1024 * 1024) {
                                                speedMsg = String.format("%.2f", aDouble / 1024.0 / 1024.0) + " MB/s";
                                            } else {
                                                speedMsg = String.format("%.2f", aDouble / 1024.0) + " KB/s";
                                            }
                                            callback.onDownloadProgress(1, flv.totalsize, flv.totalsize, flv.totaltime, speedMsg);
                                            flv.state |= 2;
                                            sendSuccess();

                                        }
                                    }
                                };
                                int planPattern = flv.planPattern;
                                // planPattern 13 selects YwDownloadTask and any other value
                                // selects BigLiveDownloadTask. Both get a new DownLoadHttpManager
                                // and the same callback.
                                if (planPattern == 13) {
                                    downloadTask = new YwDownloadTask(flv, new DownLoadHttpManager(BaseApplication.getContext()), manager, mCallback);
                                } else {
                                    downloadTask = new BigLiveDownloadTask(flv, new DownLoadHttpManager(BaseApplication.getContext()), manager, mCallback);
                                }
                                DownloadLogReporter.reportLog(getClass().getSimpleName(), flv.vSectionID, "创建下载任务开始下载 - 》 planPattern ：" + planPattern);
                                downloadTask.start();
                            }
                        });
                        thread.start();
                    }
                }
            };
            return runnable[0];
        }
    }

    /**
     * Returns bytes per second since the last sample. For example, a sample at 10,000 ms with
     * 200,000 bytes, then 10,500 ms with 712,000 bytes, gives 512,000 / 500 = 1024 per ms, times
     * 1000 = 1,024,000. The division truncates before scaling, so results are multiples of 1000.
     * Passing 0 only records the baseline and returns 0.
     */
    public long getSpeed(long filesize) {
        int mVersion = Build.VERSION.SDK_INT;
        long l1 = timeAndUidRxBytes[0];
        long time = System.currentTimeMillis();//这边获取的是ms，所以结果要*1000
        boolean havePid = mVersion >= 18;
        if (filesize == 0) {
            timeAndUidRxBytes[0] = time;
            if (havePid) {
                timeAndUidRxBytes[1] = TrafficStats.getUidRxBytes(android.os.Process.myUid());
            }
            return 0;
        }
        long time2 = time;
        long time1 = time - l1;
        flv.totaltime += time1;
        // Two samples in the same millisecond would divide by zero, so 0 is returned; the baseline
        // time is then left unchanged.
        if (time1 == 0) {
            return 0;
        }
        String content = "getSpeed:filesize=" + filesize + ",time=" + time1;
        long speed;
        // On API 18+ the byte count covers all traffic received by this app's UID, not just this
        // file.
        if (havePid) {
            long l = timeAndUidRxBytes[1];
            long bytes = TrafficStats.getUidRxBytes(android.os.Process.myUid());
            long byts = bytes - l;
            speed = byts / time1;
            timeAndUidRxBytes[1] = bytes;
            content += ",bytes=" + byts;
        } else {
            // Below API 18 the speed comes from the growth of the reported file size.
            speed = (filesize - timeAndUidRxBytes[1]) / time1;
            timeAndUidRxBytes[1] = filesize;
            content += ",sdk<18";
        }
        timeAndUidRxBytes[0] = time2;
        return speed * 1000;
    }

    @Override
    public synchronized void setOfflinePause(int type, DownloadManager.TimeAndMethod callback) {
        flv.setPause(type);
        if (downloadTask != null) {
            downloadTask.cancel();
        }
        if (thread != null) {
            thread.pause(false);
            thread = null;
        }
        manager.pauseOffline(offline, callback);
        sendPause();
        callback.onEnd();
    }

    @Override
    public synchronized void setOfflineStart() {
        // Resets the speed baseline so the first speed measured covers the time since this start.
        getSpeed(0);
        flv.setStart();
        tryCount = 4;
        // Starts a download only when none is active; the Runnable repeats this check under the
        // lock.
        if (thread == null) {
            downFile().run();
        }
        sendStart();
    }

    @Override
    public void setOfflineError(int code, String mesage) {
        sendError(code, mesage);
    }

    @Override
    public void onDeleteItem() {
        if (downloadTask != null) {
            downloadTask.cancel();
        }
        synchronized (this) {
            if (thread != null) {
                thread.pause(true);
                thread = null;
            }
        }
        new File(flv.savepath, flv.fileName).delete();
        XesFileUtils.deleteDir(CourseResourceUtil.getCourseResDirByPlanId(flv.getvSectionID()));
        XesFileUtils.deleteDir(CourseResourceUtil.getHisBinaryMsgDownloadDir(flv.getvSectionID()));
        XesFileUtils.deleteDir(CourseResourceUtil.getPostDataDir(flv.getvSectionID()));
    }
}
