/*
 * Downloads the segments of one m3u8 item for offline playback and reports speed, progress, pause,
 * start, error and success through the inherited callbacks and the manager. prepare first runs an
 * AnalysisM3u8 pass; downFile or reDownload then start a HandlerThread whose handler, FileDownLoad
 * or FileReDownLoad, receives numeric messages: 2 starts a pass, 3, 4, 5, 6 and -2 report single
 * segments, 7 finishes, and 8 follows a drained pool. Each pass copies the pending segments,
 * submits one runnable per segment to a single-thread pool, and each runnable posts its result
 * back to the handler, where the per-segment bookkeeping happens. For planPattern 13 a
 * YwDownloadTask runs first and fills the first half of the progress range, and the segment pass
 * fills the second half. Pause, start and error are synchronized on this object and share the
 * pool, the pools list of leftover runnables, the worker list and downloadThread.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.remote;

import android.net.TrafficStats;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.http.CommonRequestCallBack;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.DownloadLogReporter;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.YwDownloadMsg;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.callback.TaskCallback;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.exception.ServerException;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.exception.UnknownException;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.task.IDownloadTask;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.task.YwDownloadTask;
import com.evrirex.parentsmeeting.modules.downLoad.entity.Segment;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetM3u8;
import com.evrirex.parentsmeeting.modules.downLoad.http.DownLoadHttpManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.xutils.ex.HttpException;

public class OfflineM3u8 extends OfflineFile {
    private static String TAG = "OfflineM3u8";
    /**
     * The item being downloaded; its state bits, success and fail counts, byte and time totals,
     * bps text and per-segment marks are all updated from here.
     */
    private final SegmentSetM3u8 segmentSet;
    /**
     * Copied from segmentSet.getDownstate() and refreshed on pause, start and delete; segment
     * progress is forwarded only while it equals 2.
     */
    private int downstate;

    /**
     * Segments still to fetch; an entry leaves the list once it is downloaded or found already
     * present, so an empty list at the end of a pass means the item is complete.
     */
    private Vector<Segment> segments;
    /**
     * The analysis started by prepare, or null; both analysis callbacks and cancleAnalysis reset
     * it to null.
     */
    private AnalysisM3u8 preAnalysisM3u8;
    private int total;

    /**
     * Starts from the item, is refreshed from segmentSet after setPause, and goes back to 0 in
     * setOfflineStart.
     */
    private int pauseType = 0;
    private String pausemethod = "";
    /**
     * Runnables that did not run: those rejected after the pool was shut down and those drained by
     * shutdownNow on pause; setOfflineStart resubmits them and onDeleteItem discards them.
     */
    public ArrayList<Runnable> pools = new ArrayList<>();
    /**
     * Folder built from the item's savepath; onDeleteItem passes it to deleteFile on a background
     * thread.
     */
    private File tsparent;

    /**
     * YwDownloadTask used only when planPattern is 13; cancelled on pause.
     */
    private IDownloadTask downloadTask;
    /**
     * Thread whose looper runs the current handler; null or a thread id of -1 means no pass is
     * running.
     */
    private HandlerThread downloadThread;
    /**
     * Handler on downloadThread; pool runnables, transfer callbacks and awaitPoolEnd all post to
     * it.
     */
    private Handler handler;

    /**
     * Takes a snapshot of the item's state at construction; later changes are read back from
     * segmentSet on pause, start and delete.
     */
    public OfflineM3u8(SegmentSetM3u8 item) {
        this.segmentSet = item;
        downstate = item.getDownstate();
        pauseType = item.pauseType;
        segments = item.getReDownLoadItems();
        total = item.getMax();
        tsparent = new File(item.savepath);
    }

    /**
     * Executor for the current pass; createpool replaces it, and awaitPoolEnd compares identity to
     * tell whether a newer pool has since been made.
     */
    private ThreadPoolExecutor pool;
    /**
     * Numbering for worker threads, restarted at 1 with each new pool.
     */
    private int index = 1;
    /**
     * Workers created by the pool's factory, kept so pause and delete can call pause(true) on each
     * of them.
     */
    private ArrayList<RequestThread> threads;

    /**
     * Builds a fresh single-thread pool; the factory wraps each worker in a RequestThread and
     * records it in threads.
     */
    private void createpool() {
        int poolSize = 1;
        index = 1;
        threads = new ArrayList<>();
        // With one thread, segment runnables run one at a time in the order they were submitted.
        pool = (ThreadPoolExecutor) Executors.newFixedThreadPool(poolSize);
        pool.setThreadFactory(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                RequestThread thread = new RequestThread(r);
                thread.index = index++;
                threads.add(thread);
                return thread;
            }
        });
        // newFixedThreadPool has an unbounded queue, so execute is rejected only once the pool is
        // shut down; such runnables are kept in pools for a later start instead of being lost.
        pool.setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                pools.add(r);
            }
        });
    }

    @Override
    public synchronized void prepare(final long before) {
        // Cancels any earlier analysis first so only one runs and an old callback cannot overwrite
        // the new field.
        cancleAnalysis();
        preAnalysisM3u8 = new AnalysisM3u8(segmentSet, new AnalysisM3u8Callback() {

            @Override
            public void onSuccess() {
                preAnalysisM3u8 = null;
                // Bit 1 of state records that analysis finished; the end of a download pass adds
                // bit 2.
                segmentSet.state |= 1;
                callback.onSavekeyEnd();
                manager.dispose(offline);
            }

            @Override
            public void onFail() {
                preAnalysisM3u8 = null;
                manager.getRequest(offline);
            }

            @Override
            public void onError(int code, String message) {
                setOfflineError(code, message);
            }

            @Override
            public void onGetFile(SegmentSetM3u8 segmentSetM3u8, AbstractBusinessDataCallBack callBack) {
                manager.onGetFile(segmentSetM3u8, callBack);
            }

            @Override
            public void onGetValue(SegmentSetM3u8 segmentSetM3u8, AbstractBusinessDataCallBack callBack) {
                manager.onGetValue(segmentSetM3u8, callBack);
            }

            @Override
            public void onSegment(Segment segment) {
                downloadcallback.onSaveSegment(segment);
            }
        });
        preAnalysisM3u8.start(before);
    }

    /**
     * 正常方式进入视频下载流程
     */
    @Override
    public Runnable downFile() {
        // A success count of 0 means nothing is counted as done yet, so the first-run handler is
        // used; any other count goes to the retrying reDownload path.
        if (segmentSet.success == 0) {
            return new Runnable() {
                @Override
                public void run() {
                    String logStr = "downFile:id=" + segmentSet.id;
                    synchronized (OfflineM3u8.this) {
                        // HandlerThread reports -1 as its id before its looper starts and again
                        // after the loop exits, so this starts a thread only when none is live.
                        if (downloadThread == null || downloadThread.getThreadId() == -1) {
                            callback.onDownloadStart(segmentSet);
                            downloadThread = new HandlerThread(TAG + ".downFile");
                            downloadThread.start();
                            handler = new FileDownLoadHandler(downloadThread.getLooper(), OfflineM3u8.this);
                            handler.sendEmptyMessage(2);
                            logStr += ",threadId=" + downloadThread.getThreadId();
                        } else {
                            // With a live thread, planPattern 13 whose YwDownloadTask has not
                            // reached SUCCESS gets another start message; downloadYW returns at
                            // once while thread is still set, so a new task is created only after
                            // pause or error has cleared it.
                            if (segmentSet.planPattern == 13 && null != downloadTask &&
                                    downloadTask.getDownloadState() != YwDownloadMsg.DownloadState.SUCCESS) {
                                handler.sendEmptyMessage(2);
                            }
                            logStr += ",return";
                        }
                        Loger.d(TAG, logStr);
                    }
                }
            };
        }
        return reDownload();
    }

    /**
     * For planPattern 13 the segment count fills the second half of the range; e.g. max 200 gives
     * tsMark 100, and current 50 is reported as 100 + 25 = 125.
     */
    private void onDownloadProgress(final int index, final long current, final long totalsize,
                                    final long totaltime, final String bps) {
        if (segmentSet.planPattern == 13) {
            int m3u8Mark = segmentSet.getMax();
            int tsMark = m3u8Mark / 2;
            callback.onDownloadProgress(index, tsMark + current / 2, totalsize, totaltime, bps);
        } else {
            callback.onDownloadProgress(index, current, totalsize, totaltime, bps);
        }
    }

    /**
     * Same start logic as downFile but with FileReDownLoadHandler, which repeats passes over the
     * remaining segments; it never re-sends 2 to a thread that is already live.
     */
    public Runnable reDownload() {
        return new Runnable() {
            @Override
            public void run() {
                synchronized (OfflineM3u8.this) {
                    String logStr = "reDownload:id=" + segmentSet.id;
                    if (downloadThread == null || downloadThread.getThreadId() == -1) {
                        callback.onDownloadStart(segmentSet);
                        downloadThread = new HandlerThread(TAG + ".reDownload");
                        downloadThread.start();
                        handler = new FileReDownLoadHandler(downloadThread.getLooper(),
                                OfflineM3u8.this);
                        handler.sendEmptyMessage(2);
                        try {
                            logStr += ",threadId=" + downloadThread.getThreadId();
                        } catch (Exception e) {
                            logStr += ",threadId=" + e;
                        }
                    } else {
                        logStr += ",return";
                    }
                    Loger.d(TAG, logStr);
                }
            }
        };
    }

    /**
     * Static handler that forwards every message to a FileDownLoad owned by the given OfflineM3u8;
     * each handler gets a fresh FileDownLoad, so its counters and lists start empty.
     */
    private static class FileDownLoadHandler extends Handler {
        FileDownLoad downLoad;

        FileDownLoadHandler(Looper looper, OfflineM3u8 offlineM3u8) {
            super(looper);
            downLoad = offlineM3u8.new FileDownLoad();
            // Giving FileDownLoad this handler lets it post messages such as 7 back to its own
            // thread.
            downLoad.handler = this;
        }

        @Override
        public void handleMessage(Message msg) {
            downLoad.handleMessage(msg);
        }

    }

    /**
     * First-run message handling: size counts the runnables of the pass, allitems holds the
     * segments of the pass still waiting for a reply, and progress keeps the last YwDownloadTask
     * percent.
     */
    private class FileDownLoad {
        String TAG = OfflineM3u8.TAG + "@FileDownLoad";
        Handler handler;
        int size;
        Vector<Segment> allitems = new Vector<>();
        int progress;

        public void handleMessage(Message msg) {
            boolean success = true;
            switch (msg.what) {
                case 2://开始下载
                    boolean end = true;
                    getSpeed(0);
                    // planPattern 13 starts the YwDownloadTask first; its SUCCESS callback later
                    // starts the segment pass, so the end is not sent here.
                    if (segmentSet.planPattern == 13) {
                        end = false;
                        downloadYW();
                    } else {
                        size = download();
                        // A pass with no segments ends at once through message 7.
                        end = size == 0;
                    }
                    if (end) {
                        handler.sendEmptyMessage(7);
                    }
                    return;
                case 3://no network
                    success = false;
                    break;
                case 4://下载后
                    break;
                case 5://下载失败
                    success = false;
                    int code = msg.arg1;
                    // HTTP status codes above 299 become 11000 plus the status, e.g. 404 gives
                    // 11404, and stop the whole item through setOfflineError.
                    if (code > 299) {
                        code = 11000 + code;
                        setOfflineError(code, "");
                        return;
                    } else if (code == -3) {
                        setOfflineError(15000, "DOWN_FAIL_FILENOTFOUND");
                        return;
                    } else if (code == -4) {
                        setOfflineError(15001, "DOWN_FAIL_FILENOTFOUND2");
                        return;
                    }
                    // Any other code, such as the 0 posted for a non-HTTP error, falls through as
                    // an ordinary segment failure.
                    break;
                case 7:
                    onEnd();
                    return;
                // Sent by awaitPoolEnd once the pool has drained; nothing is done with it.
                case 8:
                    return;
                // Any other code, including 6 for an existing segment and -2 for a paused item, is
                // counted here as not successful.
                default:
                    success = false;
                    break;
            }
            // Every message reaching this point carries its Segment in obj.
            final Segment item = (Segment) msg.obj;
            allitems.remove(item);
            String logstr = "handleMessage:what=" + Offline.codeToString(msg.what)
                    + ",item=" + segmentSet + ",segid=" + item.id + ",downstate=" + downstate + ",allitems="
                    + allitems.size() + ",size=" + --size;
            if (success) {
                // getSpeed returns bytes per second; e.g. 1572864 gives "1.50 MB/s", while 512000
                // gives "500.00 KB/s".
                double speed = getSpeed(item.filelength);
                String bps;
                if (speed >= 1024 * 1024) {
                    bps = String.format("%.2f", speed / 1024 / 1024) + " MB/s";
                } else {
                    bps = String.format("%.2f", speed / 1024) + " KB/s";
                }
                OfflineM3u8.this.bps = bps;
                segmentSet.bps = bps;
                // A successful segment leaves the pending list and raises the item's success
                // count.
                segments.remove(item);
                segmentSet.addSuccess();
                if (downstate == 2) {
                    onDownloadProgress(item.dindex, segmentSet.success, segmentSet.totalsize,
                            segmentSet.totaltime, bps);
                }
                logstr += ",success=" + segmentSet.success;
            } else {
                logstr += ",fail=" + segmentSet.fail;
            }
            logstr += ",segments=" + segments.size() + ",max=" + segmentSet.getMax();
            // Successes plus pending segments should equal max; the log text only notes when they
            // differ.
            if (segmentSet.success + segments.size() != segmentSet.getMax()) {
                logstr += ",error";
            }
            // Records the outcome for this segment's index in the item, tagged with the handler
            // and message name.
            segmentSet.setCharAt(item.dindex, success, TAG + "." + Offline.codeToString(msg.what));
            downloadcallback.onDownSegment(segmentSet, item);
            // The last reply of the pass posts 7, but only while the download thread is still
            // running.
            if (allitems.isEmpty() && downloadThread != null && downloadThread.getThreadId() != -1) {
                handler.sendEmptyMessage(7);
            }
        }

        /**
         * Runs one YwDownloadTask on its own RequestThread and turns its callbacks into throttled
         * progress, mapped errors or the start of the segment pass.
         */
        private void downloadYW() {
            // A task thread is already running; pause and error set thread to null so a later
            // start can create another.
            if (thread != null) {
                return;
            }

            // Resets the progress throttle so the first RUNNING report is forwarded.
            lastUpdateTime = 0;
            lastUpdateSize = 0;

            thread = new RequestThread(new Runnable() {
                @Override
                public void run() {
                    TaskCallback taskCallback = new TaskCallback() {
                        @Override
                        public void callback(IDownloadTask task, YwDownloadMsg message) {

                            if (message.downloadState == YwDownloadMsg.DownloadState.RUNNING) {

                                // Reports with a lower percent than the last one are ignored, so
                                // progress never moves backwards.
                                if (progress > message.progress) {
                                    return;
                                }
                                progress = message.progress;
                                long currentTime = System.currentTimeMillis();
                                // At most one progress update per 600 ms; between updates the byte
                                // baseline is kept.
                                if (currentTime - lastUpdateTime >= 600L) {
                                    // A zero byte difference makes getSpeed reset its baseline and
                                    // return 0.
                                    double speed = getSpeed(message.currentLength - lastUpdateSize);

                                    String bps;
                                    if (speed >= 1024 * 1024) {
                                        bps = String.format("%.2f", speed / 1024 / 1024) + " MB/s";
                                    } else {
                                        bps = String.format("%.2f", speed / 1024) + " KB/s";
                                    }

                                    // e.g. progress 60 with max 200 gives 120, reported as 60, so
                                    // this task fills only the first half of the range.
                                    int totalPercents = (int) ((message.progress / 100.0f) * segmentSet.getMax());
                                    int percents = totalPercents / 2;
                                    callback.onDownloadProgress(0, percents, segmentSet.totalsize, segmentSet.totaltime, bps);
                                    lastUpdateTime = currentTime;
                                    lastUpdateSize = message.currentLength;

                                }
                            } else if (message.downloadState == YwDownloadMsg.DownloadState.ERROR) {

                                Throwable throwable = message.exception;
                                DownloadLogReporter.reportLog(this.getClass().getSimpleName(), segmentSet.vSectionID, throwable);

                                if (message.exception instanceof HttpException) {
                                    HttpException httpException = (HttpException) message.exception;
                                    int code = httpException.getCode();
                                    // HTTP status codes above 299 become 13000 plus the status,
                                    // e.g. 500 gives 13500; a 416 sets no error here.
                                    if (code > 299 && code != 416) {
                                        code = 13000 + code;
                                        setOfflineError(code, httpException.getMessage());
                                        return;
                                    } else if (code == -3) {
                                        setOfflineError(15000, "DOWN_FAIL_FILENOTFOUND");
                                        return;
                                    } else if (code == -4) {
                                        setOfflineError(15001, "DOWN_FAIL_FILENOTFOUND2");
                                    }
                                } else if (message.exception instanceof UnknownException) {
                                    // Unknown failures all map to code 16000 with the exception's
                                    // message.
                                    setOfflineError(16000, message.exception.getMessage());
                                } else if (message.exception instanceof ServerException) {
                                    ServerException exception = (ServerException) message.exception;
                                    int code = exception.code;
                                    // ServerException carries its own code, which is passed on
                                    // unchanged.
                                    setOfflineError(code, exception.getMessage());
                                }

                            } else if (message.downloadState == YwDownloadMsg.DownloadState.CANCELED) {

                            } else if (message.downloadState == YwDownloadMsg.DownloadState.SUCCESS) {
                                DownloadLogReporter.reportLog(this.getClass().getSimpleName(), segmentSet.vSectionID, "下载成功");
                                // The segment pass is started from the task's callback thread; if
                                // no segments are pending the pass ends at once with 7.
                                size = download();
                                if (size == 0) {
                                    handler.sendEmptyMessage(7);
                                }
                            }
                        }
                    };

                    // A new task object is created each time this thread runs, tied to the same
                    // item and manager.
                    downloadTask = new YwDownloadTask(segmentSet, new DownLoadHttpManager(BaseApplication.getContext()), manager, taskCallback);
                    downloadTask.start();
                    DownloadLogReporter.reportLog(this.getClass().getSimpleName(), segmentSet.vSectionID, "创建下载任务开始下载 - 》 planPattern ： " + segmentSet.planPattern + "");
                }
            });

            thread.start();
        }

        /**
         * Stops the handler's looper so the download thread exits, and nulls the field so a later
         * downFile or reDownload can start a new one.
         */
        private void onEnd() {
            handler.getLooper().quit();
            downloadThread = null;
            // A paused item neither finishes nor retries; setOfflineStart takes over on resume.
            if (!segmentSet.isPause()) {
                downloadend();
            }
        }

        /**
         * Completes the item when nothing is pending: adds state bit 2 and reports success if the
         * item says so; otherwise hands the leftovers to the reDownload runnable on a new thread.
         */
        private void downloadend() {
            if (segments.isEmpty()) {
                segmentSet.state |= 2;
                if (segmentSet.isSuccess()) {
                    sendSuccess();
                }
            } else {
                RequestThread thread = new RequestThread(reDownload());
                thread.start();
            }
        }

        /**
         * 下载全部未完成的
         *
         * @return 要下载的数量
         */
        private int download() {
            // Both copies are taken from segments before any runnable runs; allitems shrinks as
            // replies arrive, while downloadItems stays fixed for submission.
            long before = System.currentTimeMillis();
            allitems.clear();
            allitems.addAll(segments);
            Vector<Segment> downloadItems = new Vector<>();
            downloadItems.addAll(segments);
            int runablecount = 0;
            createpool();
            for (int i = 0; i < downloadItems.size(); i++) {
                final Segment file = downloadItems.get(i);
                Runnable run = new FileRun(file).setMethod("download");
                pool.execute(run);
                runablecount++;
            }
            // Shuts the pool after submission; runnables still queued keep running, and the
            // returned count lets handleMessage end an empty pass.
            awaitPoolEnd(allitems);
            return runablecount;
        }

        /**
         * Per-segment job for the first pass; every outcome is posted to the handler rather than
         * handled here.
         */
        private class FileRun implements RunablePool {
            String TAG = OfflineM3u8.TAG + "@FileRun";
            Segment segment;
            String method;

            public FileRun(Segment file) {
                this.segment = file;
            }

            @Override
            public String toString() {
                return TAG + ",id=" + segment.id + "," + (int) segment.success;
            }

            @Override
            public RunablePool setMethod(String method) {
                this.method = method;
                return this;
            }

            @Override
            public void run() {
                final Message msg;
                // An already downloaded segment is reported as 6 without a new request.
                if (segment.success > 0) {// 已存在就直接返回
                    if (downloadThread != null) {
                        downloadThread.getThreadId();
                    }
                    msg = handler.obtainMessage(6, segment);
                    handler.sendMessage(msg);
                    return;
                } else {
                    // When paused, the segment is counted as a retry and reported as -2 without a
                    // request.
                    if (segmentSet.isPause()) {
                        segment.retryCount++;
                        msg = handler.obtainMessage(-2, segment);
                        handler.sendMessage(msg);
                        return;
                    }
                }
                // No network is reported as message 3 and counted as a retry.
                if (!manager.isNetworkAvailable()) {
                    segment.retryCount++;
                    msg = handler.obtainMessage(3, segment);
                    handler.sendMessage(msg);
                    return;
                }
                CommonRequestCallBack<File> callback = new CommonRequestCallBack<File>() {
                    @Override
                    public void onSuccess(File result) {
                        // Records file size, success and path on the segment before posting 4; the
                        // post is skipped when the download thread has already stopped.
                        long length = result.length();
                        segment.filelength = length;
                        segment.success++;
                        segment.savePath = result.getPath();
                        if (downloadThread != null && downloadThread.getThreadId() != -1) {
                            final Message msg;
                            msg = handler.obtainMessage(4, segment);
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (ex instanceof HttpException) {
                            HttpException httpEx = (HttpException) ex;
                            int code = httpEx.getCode();
                            // An HTTP error code of -1 does not count as a retry; the code itself
                            // goes to the handler in arg1.
                            boolean ismain = code == -1;
                            if (!ismain) {
                                segment.retryCount++;
                            }
                            final Message msg;
                            if (downloadThread != null && downloadThread.getThreadId() != -1) {
                                msg = handler.obtainMessage(5, code, 0, segment);
                                handler.sendMessage(msg);
                            }
                        } else {
                            // Non-HTTP failures are posted with code 0, which the handler treats
                            // as a plain segment failure.
                            segment.retryCount++;
                            final Message msg;
                            if (downloadThread != null && downloadThread.getThreadId() != -1) {
                                msg = handler.obtainMessage(5, 0, 0, segment);
                                handler.sendMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

                    }
                };
                // The request writes to the segment's own savePath, passed through File to get its
                // path string.
                File file = new File(segment.savePath);
                manager.download(segment, file.getPath(), false, callback);
            }

        }
    }

    /**
     * Shuts the pool and, on a helper thread, waits for it to drain and then posts 8 with the size
     * of rs at that moment.
     */
    private void awaitPoolEnd(final List<?> rs) {
        // After shutdown, queued runnables still run, while any later execute on this pool is
        // rejected into pools.
        pool.shutdown();
        new Thread() {
            @Override
            public void run() {
                ThreadPoolExecutor tmppool = pool;
                try {
                    // Waits up to one day for all queued runnables to finish.
                    tmppool.awaitTermination(1, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                long before = System.currentTimeMillis();
                boolean ispause = segmentSet.isPause();
                try {
                    // Waits a further 2.5 seconds after termination before posting.
                    Thread.sleep(2500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (handler != null) {
                    if (downloadThread != null && downloadThread.getThreadId() != -1) {
                        // Posts only if no newer pool was created meanwhile and the download
                        // thread is still live.
                        if (tmppool == pool) {
                            Message msg = handler.obtainMessage(8, rs.size(), rs.size());
                            handler.sendMessage(msg);
                        }
                    }
                }
            }
        }.start();
    }

    @Override
    public synchronized void setOfflinePause(final int pauseType, final DownloadManager.TimeAndMethod timeAndMethod) {
        timeAndMethod.add("setOfflinePause start");
        if (downloadTask != null) {
            downloadTask.cancel();
        }
        if (null != thread) {
            thread.pause(false);
            thread = null;
        }
        // The pause type stored on segmentSet is copied back, so this field follows the item.
        boolean pausechange = segmentSet.setPause(pauseType);
        this.pauseType = segmentSet.pauseType;
        String logstr = "setOfflinePause:id=" + segmentSet + ",pauseType=" + pauseType + ",pausechange=" + pausechange;
        cancleAnalysis();
        pausemethod = timeAndMethod.method;
        downstate = segmentSet.getDownstate();
        manager.pauseOffline(offline, timeAndMethod);
        sendPause();
        int poolsize = pools.size();
        if (pool != null) {
            // shutdownNow returns the runnables that had not started; keeping them lets
            // setOfflineStart resubmit exactly those.
            List<Runnable> list = pool.shutdownNow();
            pools.addAll(list);
            for (int i = 0; i < threads.size(); i++) {
                // Workers that are running are told to pause as well.
                threads.get(i).pause(true);
            }
            threads.clear();
        }
        timeAndMethod.onEnd();
    }

    @Override
    public synchronized void setOfflineStart() {
        pauseType = 0;
        pausemethod = "setOfflineStart";
        boolean pausechange = segmentSet.setStart();
        String logstr = "setOfflineStart:id=" + segmentSet + ",pausechange=" + pausechange;
        downstate = segmentSet.getDownstate();
        // Resets the speed baseline so the paused interval is not counted into totaltime.
        getSpeed(0);
        int poolsize = pools.size();
        logstr += ",pools=" + poolsize;
        if (poolsize > 0) {
            createpool();
            ArrayList<Runnable> list = new ArrayList<>(pools);
            pools.clear();
            // resubmit the tasks left over from the pause, last one first
            for (int i = list.size() - 1; i >= 0; i--) {
                Runnable run = list.remove(i);
                ((RunablePool) run).setMethod("setPause");
                pool.execute(run);
            }
            // remove(i) has emptied list by now, so the later message 8 carries a size of 0.
            awaitPoolEnd(list);
        } else {
            // With no pool, or one that has fully terminated, nothing is left to run and the item
            // goes to manager.dispose.
            boolean dispose = true;
            if (pool != null) {
                dispose = pool.isTerminated() && !pool.isTerminating();
                logstr += ",pool=" + pool.isTerminated() + "," + pool.isTerminating() + ",dispose=" + dispose;
            }
            if (dispose) {
                manager.dispose(offline);
            }
        }
        sendStart();
    }

    /**
     * Stops and forgets the current analysis, if one exists.
     */
    private void cancleAnalysis() {
        if (preAnalysisM3u8 != null) {
            preAnalysisM3u8.cancle();
            preAnalysisM3u8 = null;
        }
    }

    /**
     * Time of the last forwarded YwDownloadTask progress; part of the 600 ms throttle.
     */
    long lastUpdateTime = 0;

    /**
     * Downloaded length at the last forwarded YwDownloadTask progress, used for its speed.
     */
    long lastUpdateSize = 0;
    /**
     * Last speed text computed by either handler.
     */
    private String bps = "";
    /**
     * Speed baseline: index 0 is the time in ms of the last sample, index 1 the app's received
     * byte counter at that time.
     */
    private long[] timeAndUidRxBytes = {0, 0};

    /**
     * Returns bytes per second since the last sample and adds filesize and elapsed ms to the
     * item's totals; e.g. 300000 bytes over 600 ms gives 300000 / 600 * 1000 = 500000.
     */
    public long getSpeed(final long filesize) {
        int SDK_INT = Build.VERSION.SDK_INT;
        long oldtime = timeAndUidRxBytes[0];
        long time = System.currentTimeMillis();
        long speed = 0;
        final boolean allowed = SDK_INT >= 18;
        // A size of 0 only resets the baseline and returns 0.
        if (filesize == 0) {// setstart or getspeed(0)
            timeAndUidRxBytes[0] = time;
            if (allowed) {
                timeAndUidRxBytes[1] = TrafficStats.getUidRxBytes(android.os.Process.myUid());
            }
            return 0;
        }
        oldtime = time - oldtime;
        segmentSet.totalsize += filesize;
        segmentSet.totaltime += oldtime;
        String logstr = "getSpeed:filesize=" + filesize + ",time=" + oldtime;
        // From API 18 the speed uses the difference in this app's received bytes, so it counts all
        // traffic the app received, not only filesize.
        if (allowed) {// API >= 18
            final long oldfilesize = timeAndUidRxBytes[1];
            final long currentfilesize = TrafficStats.getUidRxBytes(android.os.Process.myUid());
            long bytes = (currentfilesize - oldfilesize);
            try {
                // If no time has passed the long division throws, the exception is caught and
                // speed stays 0.
                speed = bytes / oldtime;
            } catch (Exception e) {
            }
            timeAndUidRxBytes[1] = currentfilesize;
            logstr += ",bytes=" + bytes;
        } else {
            try {
                speed = filesize / oldtime;
            } catch (Exception e) {
            }
            logstr += ",sdk<18";
        }
        timeAndUidRxBytes[0] = time;
        // Converts bytes per millisecond to bytes per second.
        speed = speed * 1000;
        return speed;
    }

    @Override
    public synchronized void setOfflineError(int code, String message) {
        String logstr = "setOfflineError:code=" + code;
        // Setting state to 0 clears the analysis and completion bits together.
        segmentSet.state = 0;
        if (pool != null) {
            List<Runnable> list = pool.shutdownNow();
            logstr += ",list=" + list.size();
        }
        if (downloadThread != null) {
            logstr += ",quit=" + downloadThread.quit();
        }
        if (threads != null) {
            logstr += ",startthreadCounts=" + threads.size();
            threads.clear();
        }
        // Clearing thread lets a later downloadYW start a new task.
        thread = null;
        sendError(code, message);
    }

    /**
     * RequestThread running the YwDownloadTask; non-null blocks a second start in downloadYW.
     */
    RequestThread thread;

    @Override
    protected void sendSuccess() {
        super.sendSuccess();
    }

    @Override
    protected SegmentSet getSegmentSet() {
        return segmentSet;
    }

    @Override
    public void onDeleteItem() {
        long time = System.currentTimeMillis();
        segmentSet.setDelete();
        downstate = segmentSet.getDownstate();
        // Locked on segments because the retry handler also removes entries under the same lock.
        synchronized (segments) {
            segments.clear();
        }
        if (downloadThread != null) {
            downloadThread.quit();
        }
        cancleAnalysis();
        callback.clear();
        // File deletion and the wait for the pool to terminate run off the calling thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    if (tsparent != null) {
                        String logstr = "deleteItem:" + ",deleteFile:size=" + deleteFile(tsparent);
                    }
                } catch (Exception e) {
                    String logstr = "deleteItem:" + ",deleteFile.e.tsparent=" + tsparent;
                }

                if (pool != null) {
                    long start = System.currentTimeMillis();
                    List<Runnable> list = pool.shutdownNow();
                    for (int i = 0; i < threads.size(); i++) {
                        threads.get(i).pause(true);
                    }
                    threads.clear();
                    long time1 = System.currentTimeMillis();
                    try {
                        pool.awaitTermination(1, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    long time2 = System.currentTimeMillis();
                    String logstr = "deleteItem:" + list.size() + ",time=" + (time1 - start) + "," + (time2 - time1);
                }
            }
        }.start();
        String logstr = "deleteItem:" + ",pools=" + pools.size();
        // Emptying pools means a later setOfflineStart has nothing to resubmit.
        pools.clear();
        long time2 = System.currentTimeMillis();
    }

    /**
     * Retry-pass message handling: like FileDownLoad, but it repeats passes over the still-pending
     * segments before ending.
     */
    private class FileReDownLoad {
        String TAG = OfflineM3u8.TAG + "@FileReDownLoad";
        int size;
        Handler handler;
        private Vector<Segment> allitems = new Vector<>();

        public void handleMessage(Message msg) {
            // Passed to setCharAt as the outcome mark for the segment.
            boolean down = true;
            String logstr = "";
            switch (msg.what) {
                case 2:// 开始下载
                    getSpeed(0);
                    size = redownload();
                    if (size == 0) {
                        handler.sendEmptyMessage(7);
                    }
                    return;
                case 4:// 下载后
                    // Locked on segments because onDeleteItem clears the same list under this
                    // lock.
                    synchronized (segments) {
                        segments.remove(msg.obj);
                    }
                    double speed = getSpeed(((Segment) msg.obj).filelength);
                    String bps;
                    if (speed >= 1024 * 1024) {
                        bps = String.format("%.2f", speed / 1024 / 1024) + " MB/s";
                    } else {
                        bps = String.format("%.2f", speed / 1024) + " KB/s";
                    }
                    OfflineM3u8.this.bps = bps;
                    segmentSet.bps = bps;
                    segmentSet.addSuccess();

                    if (downstate == 2) {
                        onDownloadProgress(((Segment) msg.obj).dindex, segmentSet.success,
                                segmentSet.totalsize, segmentSet.totaltime, bps);
                    }
                    logstr += ",success=" + segmentSet.success;
                    break;
                case 6:// 重复
                    ((Segment) msg.obj).success++;
                    synchronized (segments) {
                        segments.remove(msg.obj);
                    }
                    logstr += ",repeat";
                    down = false;
                    break;
                case 5://下载失败
                    down = false;
                    int code = msg.arg1;
                    // Same code mapping as FileDownLoad, e.g. 503 gives 11503.
                    if (code > 299) {
                        code = 11000 + code;
                        setOfflineError(code, "");
                        return;
                    } else if (code == -3) {
                        setOfflineError(15000, "DOWN_FAIL_FILENOTFOUND");
                        return;
                    } else if (code == -4) {
                        setOfflineError(15001, "DOWN_FAIL_FILENOTFOUND2");
                        return;
                    }
                    logstr += ",code=" + code;
                    break;
                case 7:
                    onEnd();
                    return;
                case 8:
                    return;
                // Includes 3 for no network and -2 for a paused item.
                default:
                    down = false;
                    logstr += ",default:fail=" + segmentSet.fail;
            }
            final Segment item = (Segment) msg.obj;
            downloadcallback.onDownSegment(segmentSet, item);
            allitems.remove(item);

            logstr = "handleMessage:what=" + Offline.codeToString(msg.what) + "," + segmentSet + ",segid="
                    + item.id + ",downstate=" + downstate + ",allitems=" + allitems.size()
                    + ",size=" + --size + logstr;

            logstr += ",segs=" + segments.size() + ",max=" + segmentSet.getMax();
            if (segmentSet.success + segments.size() != segmentSet.getMax()) {
                logstr += ",error";
            }
            // Records the outcome for this segment's index, tagged with the handler name and raw
            // message code.
            segmentSet.setCharAt(item.dindex, down, TAG + "." + msg.what);
            // retry the remaining segments a few times before ending
            if (allitems.isEmpty()) {
                // trycount allows four extra passes, so at most five per handler; a new
                // FileReDownLoad starts again at 0.
                if ((trycount < 4) && (!segments.isEmpty())) {
                    trycount++;
                    if (downloadThread.getThreadId() != -1) {
                        handler.sendEmptyMessage(2);
                    }
                } else {
                    if (downloadThread.getThreadId() != -1) {
                        handler.sendEmptyMessage(7);
                    }
                }
            }
        }

        /**
         * Counts extra passes made by this handler instance.
         */
        private int trycount = 0;

        /**
         * Stops this handler's thread, nulls the field, and finishes or retries only when the item
         * is not paused.
         */
        private void onEnd() {
            Looper looper = handler.getLooper();
            looper.quit();
            downloadThread = null;
            if (!segmentSet.isPause()) {
                redownloadend();
            }
        }

        /**
         * Completes the item when nothing is pending; otherwise the remaining segments are handed
         * back to the manager through reDownload.
         */
        private void redownloadend() {
            if (segments.isEmpty()) {
                segmentSet.state |= 2;
                if (segmentSet.isSuccess()) {
                    sendSuccess();
                }
            } else {
                manager.reDownload(offline);
            }
        }

        /**
         * Same as download() but labels each runnable with the current pass number; the returned
         * size ends an empty pass at once.
         */
        private int redownload() {
            long before = System.currentTimeMillis();
            allitems.clear();
            allitems.addAll(segments);
            Vector<Segment> downloadItems = new Vector<>();
            downloadItems.addAll(segments);
            createpool();
            for (int i = 0; i < downloadItems.size(); i++) {
                final Segment file = downloadItems.get(i);
                Runnable run = new FileReRun(file).setMethod("redownload:try=" + trycount);
                pool.execute(run);
            }
            awaitPoolEnd(allitems);
            return downloadItems.size();
        }

        /**
         * Per-segment job for retry passes; unlike FileRun, a non-HTTP failure leaves retryCount
         * unchanged.
         */
        public class FileReRun implements RunablePool {
            String TAG = OfflineM3u8.TAG + "@FileReRun";
            Segment segment;
            String method;

            public FileReRun(Segment file) {
                this.segment = file;
            }

            @Override
            public String toString() {
                return TAG + ",id=" + segment.id + "," + (int) segment.success;
            }

            @Override
            public RunablePool setMethod(String method) {
                this.method = method;
                return this;
            }

            @Override
            public void run() {
                final Message msg;
                // An already downloaded segment is reported as 6, which the retry handler removes
                // from the pending list.
                if (segment.success > 0) {
                    msg = handler.obtainMessage(6, segment);
                    handler.sendMessage(msg);
                    return;
                } else {
                    if (segmentSet.isPause()) {
                        segment.retryCount++;
                        msg = handler.obtainMessage(-2, segment);
                        handler.sendMessage(msg);
                        return;
                    }
                }
                if (!manager.isNetworkAvailable()) {
                    segment.retryCount++;
                    msg = handler.obtainMessage(3, segment);
                    handler.sendMessage(msg);
                    return;
                }
                CommonRequestCallBack<File> callback = new CommonRequestCallBack<File>() {
                    @Override
                    public void onSuccess(File result) {
                        long length = result.length();
                        segment.filelength = length;
                        segment.success++;
                        segment.savePath = result.getPath();
                        if (downloadThread != null && downloadThread.getThreadId() != -1) {
                            final Message msg;
                            msg = handler.obtainMessage(4, segment);
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (ex instanceof HttpException) {
                            HttpException httpEx = (HttpException) ex;
                            int code = httpEx.getCode();
                            boolean ismain = code == -1;
                            if (!ismain) {
                                segment.retryCount++;
                            }
                            final Message msg;
                            if (downloadThread != null && downloadThread.getThreadId() != -1) {
                                msg = handler.obtainMessage(5, code, 0, segment);
                                handler.sendMessage(msg);
                            }
                        } else {
                            final Message msg;
                            if (downloadThread != null && downloadThread.getThreadId() != -1) {
                                msg = handler.obtainMessage(5, 0, 0, segment);
                                handler.sendMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

                    }
                };
                File file = new File(segment.savePath);
                manager.download(segment, file.getPath(), false, callback);
            }
        }

    }

    /**
     * Static handler that forwards every message to a fresh FileReDownLoad owned by the given
     * OfflineM3u8, so each retry thread starts with its pass count at 0.
     */
    private static class FileReDownLoadHandler extends Handler {
        FileReDownLoad downLoad;

        FileReDownLoadHandler(Looper looper, OfflineM3u8 offlineM3u8) {
            super(looper);
            downLoad = offlineM3u8.new FileReDownLoad();
            downLoad.handler = this;
        }

        @Override
        public void handleMessage(Message msg) {
            downLoad.handleMessage(msg);
        }

    }
}
