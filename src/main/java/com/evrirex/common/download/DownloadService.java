/*
 * Runs a bound Android service that downloads files for clients and reports back over a Messenger.
 * Each client request arrives as a Message whose code picks a handler branch. That branch builds
 * DownloadTask objects, either by looking up named tasks held by the initializers or from the
 * bundle's data. Work then moves to a shared background pool. There the tasks are either started
 * one by one or merged into one group request to Downloader, whose listener turns callbacks into
 * REP_* replies. onCreate must run before any message is handled, because the handler reads
 * mDownloadInits, and the course fields are written only by the handler.
 */
package com.evrirex.common.download;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.Trace;
import android.text.TextUtils;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.download.inits.BusinessInit;
import com.evrirex.common.download.inits.ConfigureInit;
import com.evrirex.common.download.inits.CourseDefInit;
import com.evrirex.common.download.inits.CourseUseInit;
import com.evrirex.common.download.inits.DownloadInit;
import com.evrirex.common.download.inits.ResourcesInit;
import com.evrirex.common.download.task.BusinessTask;
import com.evrirex.common.download.task.CourseV2Task;
import com.evrirex.common.download.task.DownloadTask;
import com.evrirex.common.resources.ResourcesPrinter;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.parentsmeeting.taldownload.DownloadConfig;
import com.evrirex.parentsmeeting.taldownload.Downloader;
import com.evrirex.parentsmeeting.taldownload.entity.AbsEntity;
import com.evrirex.parentsmeeting.taldownload.iInterface.annotation.TaskPriorityAnn;
import com.evrirex.parentsmeeting.taldownload.listener.SimpleGroupTaskListener;
import com.evrirex.parentsmeeting.taldownload.target.HttpGroupBuilderTarget;
import com.evrirex.parentsmeeting.taldownload.target.HttpGroupBuilderTarget.GroupTaskRequest;
import com.evrirex.parentsmeeting.taldownload.task.AbsTask;
import com.evrirex.parentsmeeting.taldownload.utils.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadService extends Service {
    /**
     * Reply codes sent to the client's replyTo Messenger; each reply bundle carries the request's
     * "task" debug id.
     */
    public static final int REP_NO_INTIALIZE = 201;
    public static final int REP_NEW_PROGRESS = 202;
    public static final int REP_TASK_SUCCESS = 203;
    public static final int REP_TASK_FAILURE = 204;
    /**
     * Request codes handled by BusinessHandler; the client puts them in Message.what.
     */
    public static final int MSG_NEED_MODULES = 101;
    public static final int MSG_COURSE_ENTER = 102;
    public static final int MSG_BUSINESS_RES = 103;
    public static final int MSG_STOP_DOWNLOAD = 104;
    public static final int MSG_OTHER_LOW_RES = 105;
    public static final int MSG_OTHER_BUSINESS = 106;
    public static final int MSG_EXIT_ROOM = 107;
    /**
     * Speed-limit request codes; they only change the global DownloadConfig and send no reply.
     */
    public static final int MSG_LIMIT_STARE = 305;
    public static final int MSG_LIMIT_ENG = 306;
    private static final String TAG = DownloadService.class.getSimpleName();
    /**
     * Filled in onCreate; downloadSpecifys searches it for named tasks, MSG_COURSE_ENTER
     * reconfigures its CourseUseInit, and onDestroy releases each entry.
     */
    private DownloadInit[] mDownloadInits;
    /**
     * Kept apart from mDownloadInits, so its downloads are not searched by name and onDestroy does
     * not release it.
     */
    private BusinessInit businessInit;
    /**
     * Wraps a handler built in the field initializer, so it uses the looper of the thread that
     * constructs the service, and all client messages are handled there one at a time.
     */
    private Messenger server = new Messenger(new BusinessHandler());

    @Override
    public IBinder onBind(Intent intent) {
        // Clients send MSG_* messages through this binder and must set replyTo to receive progress
        // and result replies.
        return server.getBinder();
    }


    @Override

    public int onStartCommand(Intent intent, int flags, int startId) {
        // Per the Android contract, the system does not recreate the service after killing it
        // unless it is started or bound again.
        return START_NOT_STICKY;
    }

    @Override

    public void onCreate() {

        super.onCreate();
        // Paired with endSection below, so the whole initializer setup shows as one section in a
        // system trace.
        Trace.beginSection("DS_onCreate");
        DownloadLogger.debugDownloads("DownloadServiceStart");
        XrsCrashReport.d(TAG, "DownloadService onCreate start");
        // Array order matters: downloadSpecifys scans the entries in this order, and a later match
        // overwrites an earlier one. A name found in both ResourcesInit and CourseDefInit
        // therefore resolves to CourseDefInit's task.
        mDownloadInits = new DownloadInit[]{new ResourcesInit(this), new ConfigureInit(this),
                new CourseUseInit(this), new CourseDefInit(this)};

        businessInit = new BusinessInit(this);
        // businessInit is initialized before the four entries of mDownloadInits.
        businessInit.intialize();
        for (DownloadInit download : mDownloadInits) {
            download.intialize();
        }
        XrsCrashReport.d(TAG, "DownloadService onCreate done");
        Trace.endSection();
    }

    @Override
    public void onDestroy() {
        DownloadLogger.debugDownloads("DownloadServiceClose");
        // Only the four entries of mDownloadInits are released here.
        for (DownloadInit download : mDownloadInits) {
            download.onRelease();
        }
        super.onDestroy();
    }

    class BusinessHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // "task" is the debug id echoed in every reply, and "data" is the array of module task
            // names to look up.
            if (msg.what == MSG_NEED_MODULES) {
                Messenger client = msg.replyTo;
                Bundle data = msg.getData();
                String debugId = data.getString("task");
                String[] results = data.getStringArray("data");
                downloadSpecifys(client, results, debugId);
            } else if (msg.what == MSG_BUSINESS_RES) {
                Messenger client = msg.replyTo;
                Bundle data = msg.getData();
                String debugId = data.getString("task");
                String[] results = data.getStringArray("data");
                if (results == null) {
                    return;
                }
                downloadBusiness(client, results, debugId);
            } else if (msg.what == MSG_COURSE_ENTER) {
                Bundle data = msg.getData();
                liveId = data.getString("liveId");
                String preloadUrl = data.getString("preloadUlr");
                String stuCouId = data.getString("stuCouId");
                isModeChange = data.getBoolean("isModeChange");
                if (!TextUtils.isEmpty(liveId)) {
                    isLiving = true;
                }
                for (DownloadInit downInit : mDownloadInits) {
                    if (downInit instanceof CourseUseInit) {
                        ((CourseUseInit) downInit).setLiveId(liveId);
                        ((CourseUseInit) downInit).setPreloadUrl(preloadUrl);
                        ((CourseUseInit) downInit).setModeChange(isModeChange);
                        ((CourseUseInit) downInit).setStuCouId(stuCouId);
                        ((CourseUseInit) downInit).intialize();
                        // Only the first CourseUseInit found is configured; the array built in
                        // onCreate holds one.
                        break;
                    }
                }
            } else if (msg.what == MSG_STOP_DOWNLOAD) {
            } else if (msg.what == MSG_OTHER_LOW_RES) {
                Messenger client = msg.replyTo;
                Bundle data = msg.getData();
                // The bundle comes from another process, so the class loader must be set before
                // getParcelableArrayList can rebuild the TaskEntity objects.
                data.setClassLoader(Thread.currentThread().getContextClassLoader());
                String debugId = data.getString("task");
                int type = data.getInt("type");
                ArrayList<TaskEntity> courseTasks = data.getParcelableArrayList("businesslist");
                if (courseTasks == null) {
                    return;
                }
                // Type 0 builds BusinessTasks that start one by one at priority 23. Any other
                // value builds CourseV2Tasks that go through the group download with an unknown
                // size.
                if (type == 0) {
                    batchDownloadBusinessNow(client, courseTasks, debugId);
                } else {
                    batchDownloadCourseV2Now(client, courseTasks, debugId);
                }
            } else if (msg.what == MSG_OTHER_BUSINESS) {
                Messenger client = msg.replyTo;
                Bundle data = msg.getData();
                data.setClassLoader(Thread.currentThread().getContextClassLoader());
                String debugId = data.getString("task");
                ArrayList<TaskEntity> courseTasks = data.getParcelableArrayList("businesslist");
                if (courseTasks == null) {
                    return;
                }
                // Unlike the MSG_OTHER_LOW_RES type 0 path, this runs no all-downloaded check
                // first and sets no priority.
                batchDownloadBusinessList(client, courseTasks, debugId);
            } else if (msg.what == MSG_EXIT_ROOM) {
                // Leaving the room clears the live flag and lifts any speed limit set by
                // MSG_LIMIT_STARE.
                isLiving = false;
                DownloadConfig.getInstance().stopLimitSpeed();
            } else if (msg.what == MSG_LIMIT_STARE) {
                Bundle data = msg.getData();
                int maxSpeed = data.getInt("limitSpeed");
                // A positive value is passed on as the max speed. Zero, a negative value or a
                // missing key (getInt returns 0) instead starts the limit at 2 * 1024 = 2048.
                if (maxSpeed > 0) {
                    DownloadConfig.getInstance().setMaxSpeed(maxSpeed);
                } else {
                    DownloadConfig.getInstance().startLimitSpeed(2 * 1024);
                }
            } else if (msg.what == MSG_LIMIT_ENG) {
                DownloadConfig.getInstance().stopLimitSpeed();
            }
        }
    }


    /**
     * Resolves every requested name to a prepared task, or rejects the whole request. For example,
     * ["a","b"] with no task named "b" stops the loop at i = 1, and the client gets
     * REP_NO_INTIALIZE with no task started.
     */
    private void downloadSpecifys(final Messenger messenger, String[] results, String debugId) {
        boolean canStartTask = true;
        DownloadTask[] downloads = new DownloadTask[results.length];
        for (int i = 0; i < results.length; i++) {
            DownloadTask download = null;
            String moduleName = results[i];
            // The inner break ends only the scan of one initializer's list, so the outer loop
            // keeps going and a later initializer's match replaces an earlier one.
            for (DownloadInit downInitss : mDownloadInits) {
                List<DownloadTask> mdownloads = downInitss.getDownloads();
                // An initializer with no download list counts as size zero and is skipped.
                int siz = mdownloads != null ? mdownloads.size() : 0;
                for (int j = 0; j < siz; j++) {
                    DownloadTask downloadd = mdownloads.get(j);
                    if (downloadd != null && moduleName.equals(downloadd.getTaskName())) {
                        download = downloadd;
                        break;
                    }
                }

            }
            if (download == null) {
                canStartTask = false;
                break;
            }
            downloads[i] = download;
        }
        if (!canStartTask) {
            Bundle data = new Bundle();
            data.putString("task", debugId);
            Message message = Message.obtain();
            message.what = REP_NO_INTIALIZE;
            message.setData(data);
            messageToRemote(messenger, message, debugId);
            return;
        }
        // Only this caller enables retry, so only named-module downloads get the one extra attempt
        // for failed tasks.
        addTask2Download(downloads, messenger, debugId, 1, false, true);
    }

    /**
     * 重试下载
     */
    private boolean retryDownload(List<DownloadTask> retryDownloads, final Messenger messenger, String debugId) {
        // Returns true only when it re-queued the pending tasks. The caller then sends no reply,
        // because the re-queued group's listener will. The re-queue passes retryFlag false, so a
        // failed task gets one retry round at most.
        if (retryDownloads != null) {
            if (retryDownloads.size() > 0) {
                // Locks the same list object as addTakToRetryDownload, so the snapshot and clear
                // below cannot interleave with an add.
                synchronized (retryDownloads) {
                    int size = retryDownloads.size();
                    DownloadTask[] downloadTasks = new DownloadTask[size];

                    DownloadTask downloadTask;
                    for (int i = 0; i < size; i++) {
                        downloadTask = retryDownloads.get(i);
                        File downFile = downloadTask.getDownFile();
                        // Any leftover file is removed so the new attempt starts from an empty
                        // file.
                        if (downFile != null && downFile.exists()) {
                            downFile.delete();
                        }
                        // Tasks that now report downloaded are marked successful but stay in the
                        // array; addTask2Download counts them in exitNum and does not fetch them.
                        if (downloadTask.downloaded()) {
                            downloadTask.setSuccess(true);
                        }
                        downloadTasks[i] = downloadTask;
                    }
                    retryDownloads.clear();
                    if (size > 0) {
                        addTask2Download(downloadTasks, messenger, debugId, 1, false, false);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 添加重试下载的任务
     */
    private void addTakToRetryDownload(List<DownloadTask> retryDownloads, DownloadTask task) {
        // Adds a task only if the list does not already contain it. A task first queued by the MD5
        // check in onTaskComplete and then seen again as unsuccessful in onTaskGroupComplete is
        // therefore queued once.
        synchronized (retryDownloads) {
            if (retryDownloads != null && !retryDownloads.contains(task)) {
                retryDownloads.add(task);
            }
        }
    }

    /**
     * Starts each task on its own instead of grouping them, and sends no reply itself; each
     * started task gets the messenger and debug id. A null or empty list returns at once with no
     * reply.
     */
    private void addTask2Download(final List<DownloadTask> downloads, final Messenger messenger,
                                  final String debugId) {
        if (downloads == null || downloads.size() == 0) {
            return;
        }
        ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < downloads.size(); i++) {
                    DownloadTask downloadTask = downloads.get(i);
                    if (downloadTask != null) {
                        // An already-downloaded task is not started: it gets received = file size,
                        // any file at its download path is deleted, and it is marked successful.
                        if (downloadTask.downloaded()) {
                            downloadTask.setReceived(downloadTask.getFileSize());
                            File downFile = downloadTask.getDownFile();
                            if (downFile.exists()) {
                                downFile.delete();
                            }
                            downloadTask.setSuccess(true);
                        } else {
                            downloadTask.setMessenger(messenger);
                            downloadTask.setDebugId(debugId);
                            // Each task starts with its own task type.
                            downloadTask.startTask(downloadTask.getTaskType());
                        }
                    }
                }

            }
        });
    }

    /**
     * Set by MSG_COURSE_ENTER when liveId is non-empty and cleared by MSG_EXIT_ROOM.
     */
    private boolean isLiving = false;
    /**
     * Last liveId received from MSG_COURSE_ENTER; it is also handed to CourseUseInit.
     */
    private String liveId;
    /**
     * 是否切换直播模式
     */
    private boolean isModeChange;

    /**
     * 添加下载任务
     */
    private void addTask2Download(final DownloadTask[] downloads, final Messenger messenger,
                                  final String debugId, final @TaskPriorityAnn int priority, final boolean unknownSize) {
        // Same as the six-argument form with retry turned off.
        addTask2Download(downloads, messenger, debugId, priority, unknownSize, false);
    }

    /**
     * Runs on the light pool. It builds one GroupTaskRequest per non-null task, leaving out
     * duplicates, and reports success at once if nothing needs fetching. Otherwise it starts one
     * group target whose listener maps callbacks to progress, success and failure replies. With
     * retryFlag, tasks that fail are collected and re-queued once before the final reply.
     */
    private void addTask2Download(final DownloadTask[] downloads, final Messenger messenger,
                                  final String debugId, final @TaskPriorityAnn int priority, final boolean unknownSize,
                                  final boolean retryFlag) {
        // A fresh list for each call, captured by the listener, so retries of one group never mix
        // with another group's.
        final List<DownloadTask> retryDownloads = new ArrayList<>();
        ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<GroupTaskRequest> groupTaskRequests = new ArrayList<>();
                int exitNum = 0;
                for (int i = 0; i < downloads.length; i++) {
                    DownloadTask downloadTask = downloads[i];
                    if (downloadTask != null) {
                        GroupTaskRequest groupTaskRequest = new GroupTaskRequest();
                        groupTaskRequest.downUrl = downloadTask.getFileUrl();
                        groupTaskRequest.fileMD5 = downloadTask.getFileMd5();
                        groupTaskRequest.fileSize = downloadTask.getFileSize();
                        // Backup URLs for the primary URL go into the request alongside it.
                        groupTaskRequest.cdns = downloadTask.getBackupUrls(downloadTask.getFileUrl());
                        groupTaskRequest.priority = priority;
                        groupTaskRequest.unknownSize = unknownSize;
                        groupTaskRequest.taskType = downloadTask.getTaskType();
                        File downFile = downloadTask.getDownFile();
                        // The parent directory is created first so the downloader can write to
                        // filePath.
                        File parentFile = downFile.getParentFile();
                        if (!parentFile.exists()) {
                            parentFile.mkdirs();
                        }
                        groupTaskRequest.filePath = downFile.getPath();
                        boolean downloaded = downloadTask.downloaded();
                        ResourcesPrinter.print("addTask2Download:start downloaded=" + downloaded + " ,success=" + downloadTask.isSuccess());
                        groupTaskRequest.downloaded = downloaded;
                        // Duplicates are found by GroupTaskRequest equality and left out. They get
                        // no identifier and do not count toward exitNum.
                        if (!groupTaskRequests.contains(groupTaskRequest)) {
                            if (downloaded) {
                                exitNum++;
                            }
                            groupTaskRequests.add(groupTaskRequest);
                            // This identifier is what onTaskComplete compares with
                            // task.getTaskName() to find the matching DownloadTask.
                            String taskName = CommonUtil.getTaskName(groupTaskRequest.downUrl, groupTaskRequest.cdns);
                            downloadTask.setIdentifier(taskName);
                        }
                    }
                }
                // For example, three unique requests with all three already downloaded give
                // exitNum 3 == 3, so the client gets success with an empty message and no network
                // work is done. With one of the three missing, exitNum is 2 and the group starts.
                if (groupTaskRequests.size() == 0 || exitNum == groupTaskRequests.size()) {
                    sendDownloadMsg(messenger, debugId, true, "");
                    return;
                }
                HttpGroupBuilderTarget target = Downloader.creator().loadGroup(groupTaskRequests);
                target.setListener(new SimpleGroupTaskListener<AbsTask>() {
                    @Override
                    public void onTaskGroupComplete(List<AbsTask> tasks) {
                        super.onTaskGroupComplete(tasks);
                        boolean allDownloaded = true;
                        String taskName = "";
                        String downloadUrl = "";
                        String fileMD5 = "";
                        for (int i = 0; i < downloads.length; i++) {
                            DownloadTask downloadTask = downloads[i];
                            if (downloadTask != null && !downloadTask.isSuccess()) {
                                taskName = downloadTask.getTaskName();
                                downloadUrl = downloadTask.getFileUrl();
                                fileMD5 = downloadTask.getFileMd5();
                                // With retry, every failed task is reset, its file deleted and it
                                // is queued, and the scan goes on. Without retry, the first
                                // failure ends the scan, and only that task is named in the
                                // message.
                                if (retryFlag) {
                                    downloadTask.setReceived(0);
                                    File downFile = downloadTask.getDownFile();
                                    if (downFile != null && downFile.exists()) {
                                        downFile.delete();
                                    }
                                    addTakToRetryDownload(retryDownloads, downloadTask);
                                    allDownloaded = false;
                                } else {
                                    allDownloaded = false;
                                    break;
                                }
                            }
                        }
                        // If a retry round was started, no reply is sent here; the retried group's
                        // listener sends the final one. The retry result and count are logged
                        // either way.
                        if (retryFlag) {
                            if (retryDownloads != null) {
                                int size = retryDownloads.size();
                                if (size > 0) {
                                    boolean retry = retryDownload(retryDownloads, messenger, debugId);
                                    DownloadLogger.appAttach_downloadRetry(retry, size);
                                    if (retry) {
                                        return;
                                    }
                                }
                            }
                        }
                        // When all tasks succeeded, the message still has the labels but empty
                        // values.
                        String msg = "taskName=" + taskName + " ," + "downloadUrl=" + downloadUrl + " ,fileMD5=" + fileMD5;
                        sendDownloadMsg(messenger, debugId, allDownloaded, msg);
                    }

                    @Override
                    public void onTaskFail(AbsTask task, int requestCount, String filePath) {
                        super.onTaskFail(task, requestCount, filePath);
                        String msg = "" + filePath;
                        sendDownloadMsg(messenger, debugId, false, msg);
                    }

                    @Override
                    public void onTaskGroupRunning(List<AbsTask> tasks, AbsTask currentTask, double countPercent, long curreneLoc, long totalLen) {
                        super.onTaskGroupRunning(tasks, currentTask, countPercent,
                                curreneLoc, totalLen);
                        long speed = 0;
                        if (currentTask != null && currentTask.getEntity() != null) {
                            speed = currentTask.getEntity().getSpeed();
                        }
                        double currPercent = 0;
                        sendMessage(currentTask != null ? currentTask.getUrl() : "", currPercent, countPercent,
                                curreneLoc, totalLen, 0, 0, speed);
                    }

                    @Override
                    public void onTaskGroupCount(AbsTask task, double countPercent, int currentCount, int totalCount,
                                                 double currPercent, long currentProcess, long currTotalSize) {
                        super.onTaskGroupCount(task, countPercent, currentCount,
                                totalCount, currPercent, currentProcess, currTotalSize);
                        long speed = 0;
                        if (task != null && task.getEntity() != null) {
                            speed = task.getEntity().getSpeed();
                        }
                        // Here the group and current-task percents go to the matching keys, and
                        // the real task counts are included.
                        sendMessage(task != null ? task.getUrl() : "", countPercent, currPercent,
                                currentProcess, currTotalSize, currentCount, totalCount, speed);
                    }

                    @Override
                    public void onTaskComplete(AbsTask task) {
                        super.onTaskComplete(task);
                        AbsEntity entity = task.getEntity();
                        // A missing entity counts as no URL switch; the flag is passed to the MD5
                        // check.
                        boolean isSwitchUrl = entity != null ? entity.isSwitchUrl() : false;
                        for (int i = 0; i < downloads.length; i++) {
                            DownloadTask downloadTask = downloads[i];
                            if (downloadTask != null && downloadTask.getIdentifier().equals(task.getTaskName())) {
                                boolean checkMd5 = DownloadUtils.checkMd5(downloadTask, debugId, isSwitchUrl);
                                ResourcesPrinter.print("checkMd5=" + downloadTask.getDownFile() + "," + checkMd5);
                                if (checkMd5) {
                                    boolean complete = downloadTask.onComplete();
                                    ResourcesPrinter.print("addTask2Download:complete=" + complete);
                                    downloadTask.setSuccess(complete);
                                    // A task that passed MD5 but whose onComplete returned false
                                    // is reset and queued when retry is on.
                                    if (retryFlag && !complete) {
                                        downloadTask.setReceived(0);
                                        downloadTask.getDownFile().delete();
                                        addTakToRetryDownload(retryDownloads, downloadTask);
                                    }
                                } else {
                                    String fileMD5 = downloadTask.getFileMd5();
                                    // Both hashes are lower-cased for the message, and a missing
                                    // expected or computed hash is shown as an empty string.
                                    fileMD5 = TextUtils.isEmpty(fileMD5) ? "" : fileMD5.toLowerCase();
                                    String md5ToString = XesFileUtils.getFileMD5ToString(downloadTask.getDownFile());
                                    md5ToString = md5ToString != null ? md5ToString.toLowerCase() : "";

                                    downloadTask.setReceived(0);
                                    downloadTask.getDownFile().delete();
                                    // With retry, the failure waits for onTaskGroupComplete.
                                    // Without it, the task is told to switch URL and the client
                                    // gets a failure naming both hashes.
                                    if (retryFlag) {
                                        downloadTask.setSuccess(false);
                                        addTakToRetryDownload(retryDownloads, downloadTask);
                                    } else {
                                        downloadTask.switchUrl();
                                        String msg = "checkMd5=false module=" + downloadTask.getTaskName() + " ,url=" +
                                                downloadTask.getFileUrl() + " ," + "downmd5=" + md5ToString
                                                + " ,filemd5=" + fileMD5;
                                        sendDownloadMsg(messenger, debugId, false, msg);
                                    }
                                }
                                // Only the first task with a matching identifier is handled.
                                break;
                            }
                        }
                    }

                    @Override
                    public void onTaskRunning(AbsTask task, String key, long currentProcess) {
                        super.onTaskRunning(task, key, currentProcess);
                    }

                    // Builds a REP_NEW_PROGRESS reply. "percent" is currPercent cut to an int
                    // (99.9 becomes 99), while "doublePercent" keeps the exact value.
                    private void sendMessage(final String downLoadUrl, final double countPercent, final double currPercent,
                                             final long curreneLoc, final long totalLen, int currentCount, int totalCount,
                                             final long currentSpeed) {
                        Message message = Message.obtain();
                        message.what = REP_NEW_PROGRESS;
                        Bundle data = new Bundle();
                        data.setClassLoader(Thread.currentThread().getContextClassLoader());
                        data.putString("task", debugId);
                        data.putString("downloadUrl", downLoadUrl);
                        data.putInt("downloadCount", currentCount);
                        data.putInt("downloadTotalCount", totalCount);
                        data.putDouble("countPercent", countPercent);
                        data.putLong("received", curreneLoc);
                        data.putLong("filesize", totalLen);
                        data.putInt("percent", (int) currPercent);
                        data.putDouble("doublePercent", currPercent);
                        data.putLong("currentSpeed", currentSpeed);
                        message.setData(data);
                        messageToRemote(messenger, message, debugId);
                    }
                });
                target.start();
            }
        });
    }

    /**
     * 批量下载
     */
    private void batchDownloadBusinessList(final Messenger messenger,
                                           final ArrayList<TaskEntity> taskEntities, final String debugId) {
        // Turns each entity into a BusinessTask from its URL, MD5, length and destination path,
        // and hands the list to the one-by-one starter.
        ArrayList<DownloadTask> tasks = new ArrayList<>();
        for (int i = 0; i < taskEntities.size(); i++) {
            tasks.add(new BusinessTask(taskEntities.get(i).getFileUrl(), taskEntities.get(i).getFileMd5(),
                    taskEntities.get(i).getFileLen(), taskEntities.get(i).getDstPath()));
        }
        addTask2Download(tasks, messenger, debugId);
    }

    /**
     * 批量下载
     */
    private void batchDownloadBusinessNow(final Messenger messenger,
                                          final ArrayList<TaskEntity> taskEntities, final String debugId) {
        BusinessTask[] businessTasks = new BusinessTask[taskEntities.size()];
        for (int i = 0; i < taskEntities.size(); i++) {
            businessTasks[i] = new BusinessTask(taskEntities.get(i).getFileUrl(), taskEntities.get(i).getFileMd5(),
                    taskEntities.get(i).getFileLen(), taskEntities.get(i).getDstPath());
        }
        // If every task already reports downloaded, the client gets success at once with an empty
        // message.
        boolean existNeedDownTask = existNeedDownTask(businessTasks);
        if (!existNeedDownTask) {
            sendDownloadMsg(messenger, debugId, true, "");
            return;
        }
        // Every task goes into the list at priority 23, including ones already downloaded; the
        // one-by-one starter marks those successful without starting them.
        List<DownloadTask> downloadTasks = new ArrayList<>();
        for (int i = 0; i < businessTasks.length; i++) {
            DownloadTask downloadTask = businessTasks[i];
            if (downloadTask != null) {
                businessTasks[i].setPriority(23);
                downloadTasks.add(downloadTask);
            }
        }
        addTask2Download(downloadTasks, messenger, debugId);

    }

    /**
     * 批量下载CourseV2Now
     */
    private void batchDownloadCourseV2Now(final Messenger messenger,
                                          final ArrayList<TaskEntity> taskEntities, final String debugId) {
        // Course tasks copy the compress flag and any CDN list from their entity. They then go
        // through the group download at priority 1, with unknown sizes and no retry.
        CourseV2Task[] tasks = new CourseV2Task[taskEntities.size()];
        for (int i = 0; i < taskEntities.size(); i++) {
            CourseV2Task businessTask = new CourseV2Task(taskEntities.get(i).getFileUrl(), taskEntities.get(i).getFileMd5(),
                    taskEntities.get(i).getFileLen(), taskEntities.get(i).getDstPath());
            if (taskEntities.get(i).isCompress()) {
                businessTask.setCompress(true);
            }
            if (taskEntities.get(i).getCdns() != null) {
                businessTask.setCdns(taskEntities.get(i).getCdns());
            }
            tasks[i] = businessTask;
        }
        addTask2Download(tasks, messenger, debugId, 1, true);

    }

    private void downloadBusiness(final Messenger messenger, final String[] data, final String debugId) {
        // The array is read as [url, md5, size, path], and a shorter array throws on indexing. For
        // example, ["u", "", "1024", "p"] gives md5 null and size 1024. A size that is not a
        // number makes Long.parseLong throw NumberFormatException.
        String downloadUrl = data[0];
        String fileMD5 = TextUtils.isEmpty(data[1]) ? null : data[1];
        long fileSize = Long.parseLong(data[2]);
        String path = data[3];
        BusinessTask[] courseTasks = new BusinessTask[]{new BusinessTask(downloadUrl, fileMD5, fileSize, path)};
        boolean existNeedDownTask = existNeedDownTask(courseTasks);
        if (!existNeedDownTask) {
            sendDownloadMsg(messenger, debugId, true, "");
            return;
        }

        List<DownloadTask> downloadTasks = new ArrayList<>();
        for (int i = 0; i < courseTasks.length; i++) {
            DownloadTask downloadTask = courseTasks[i];
            if (downloadTask != null) {
                courseTasks[i].setPriority(23);
                downloadTasks.add(downloadTask);
            }
        }
        addTask2Download(downloadTasks, messenger, debugId);
    }


    /**
     * True as soon as one task is not yet downloaded. A null or empty array gives false, as does
     * an array whose tasks all report downloaded.
     */
    private boolean existNeedDownTask(DownloadTask[] courseTasks) {
        if (courseTasks == null || courseTasks.length == 0) {
            return false;
        }
        for (DownloadTask downloadTask : courseTasks) {
            boolean downloaded = downloadTask.downloaded();
            if (!downloaded) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends REP_TASK_SUCCESS when suc is true and REP_TASK_FAILURE otherwise, with the debug id
     * under "task" and the detail text under "msg".
     */
    private void sendDownloadMsg(Messenger messenger, String debugId, boolean suc, String msg) {
        Bundle data = new Bundle();
        data.setClassLoader(Thread.currentThread().getContextClassLoader());
        data.putString("task", debugId);
        data.putString("msg", msg);
        Message message = Message.obtain();
        message.setData(data);
        message.what = suc ? REP_TASK_SUCCESS : REP_TASK_FAILURE;
        messageToRemote(messenger, message, debugId);
    }

    /**
     * If the client's process is gone, send throws RemoteException. The error is logged with the
     * message code and the reply is dropped without being rethrown.
     */
    private void messageToRemote(Messenger messenger, Message message, String debugId) {
        try {
            messenger.send(message);
        } catch (RemoteException ex) {
            DownloadLogger.appAttach_clientErr(debugId, message.what);
        }
    }

}
