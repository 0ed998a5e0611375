/*
 * Queues log-upload jobs and runs them one at a time. Each job zips the logs for a set of dates
 * into a file under the external cache named after the student and the first date, uploads it
 * through the static upload hook, and reports the resulting URL or an error to its callback. Jobs
 * come from reportLog and from checkTask, which asks the server for pending tasks. The static
 * runningPath and sQueue are shared by all jobs, and every outcome goes through next(), which
 * clears the running mark and starts the queue head.
 */
package com.evrirex.common.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.ziplog.IZipLogUpload;
import com.evrirex.common.ziplog.ZipAndUpXesLogTask;
import com.evrirex.common.ziplog.ZipLogCallback;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.are.RunningEnvironment;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.lib.unifylog.UnifyLogUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PullLogTask {
    public static String TAG = "PullLogTask";

    /**
     * Must be assigned before anything is submitted; while it is null, submitPullTask returns
     * without running the job or notifying the callback.
     */
    public static IZipLogUpload upload;

    /**
     * Empty or null means idle. doPullTask sets it, and onSuccess and next() clear it. It stays
     * set during the retry wait, so new submissions queue instead of starting.
     */
    static String runningPath;

    static String checkUrl = AppConfig.HTTP_HOST_API + "/huatuo/api/1.0/logcat/wxtask/check";
    static String resUrl = AppConfig.HTTP_HOST_API + "/huatuo/api/1.0/logcat/wxtask/compleInfo";

    /**
     * Minimum time between two successful uploads of the same zip path: 5 * 60 * 1000 = 300000 ms.
     */
    static int minGap = 5 * 60 * 1000;

    private String taskId;
    private String[] dates;
    private String localZipPath; // 待上传的本地日志
    private String cloudZipPath; // 已上传的云端日志
    /**
     * Attempts left after failures; retry() decrements it, so one job uploads at most six times
     * before fail().
     */
    private int Retry = 5;

    /**
     * FIFO of waiting jobs: next() takes index 0 and retry() appends to the end.
     */
    static List<PullLogTask> sQueue = new ArrayList<>();

    public static String[] getToday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long l = System.currentTimeMillis();
        return new String[]{sdf.format(new Date(l))};
    }


    /**
     * Reports for the signed-in student with an empty task id; the "type" marker is "2" when auto
     * and "1" otherwise, apart from the "3"/"4" markers written by checkTask.
     */
    public static void reportLog(String[] dates, boolean auto, AbstractBusinessDataCallBack callBack) {
        UnifyLog.simpleSysLog("WXDebugLogUploadType", UnifyLogUtil.buildMap("type", auto ? "2" : "1"));
        submitPullTask(UserBll.getInstance().getMyUserInfoEntity().getStuId(), "", dates, callBack);
    }

    /**
     * The zip path depends only on stuId and dates[0], so stuId "42" with dates {"d1","d2"} gives
     * <externalCache>/42_d1.zip. Two requests with the same first date share one file.
     */
    private static void submitPullTask(String stuId, String taskId, String[] dates,
                                       AbstractBusinessDataCallBack callBack) {
        if (upload == null) {
            return;
        }
        if (dates == null || dates.length == 0) {
            return;
        }
        String fileName = stuId + "_" + dates[0];
        String descZipPath = ContextManager.getApplication().getExternalCacheDir() + "/" + fileName + ".zip";
        // Only the running job is compared; an equal path already waiting in sQueue is still
        // queued.
        if (TextUtils.equals(descZipPath, runningPath)) {
            callBack.onDataFail(0, "重复任务正在上传");
            return;
        }

        PullLogTask task = new PullLogTask(taskId, dates, callBack);
        task.localZipPath = descZipPath;
        sQueue.add(task);
        // Starts at once only when idle; otherwise the job waits for next().
        if (TextUtils.isEmpty(runningPath)) {
            task = sQueue.remove(0);
            task.doPullTask();
        }
    }


    private AbstractBusinessDataCallBack mCallBack;

    public PullLogTask(String taskId, String[] dates, AbstractBusinessDataCallBack callBack) {
        this.taskId = taskId;
        this.dates = dates;
        mCallBack = callBack;
    }

    /**
     * Joins dates with commas, e.g. {"a","b"} gives "a,b"; expects at least one date.
     */
    private String getDates() {
        StringBuilder sb = new StringBuilder();
        sb.append(dates[0]);
        for (int i = 1; i < dates.length; i++) {
            sb.append(",");
            sb.append(dates[i]);
        }
        return sb.toString();
    }

    /**
     * Checks dates, applies the per-path throttle and marks the path as running. It then reuses an
     * uploaded URL, uploads an existing zip unchanged, or zips first and uploads. Each outcome
     * ends in success(), fail() or retry().
     */
    private void doPullTask() {
        XesLog.it(TAG, "retry count:" + Retry);
        if (dates == null || dates.length == 0) {
            // 失败
            fail("no dates");
            return;
        }
        // Time of the last successful upload of this path, 0 if none, written only by success().
        // Example: a success 120000 ms ago gives 120000 < 300000, so the job fails.
        long last = ShareDataManager.getInstance().getLong("pull_log" + localZipPath, 0, 1);
        long now = System.currentTimeMillis();
        if ((now - last) < minGap) {
            // 失败
            fail("上传太频繁了");
            return;
        }
        // Set before any asynchronous work, so a duplicate submission is rejected and others
        // queue.
        runningPath = localZipPath; // 标记正在上传的文件
        IZipLogUpload.Callback callback = new IZipLogUpload.Callback() {
            @Override
            public void onSuccess(String url) {
                XesLog.it(TAG, "upload Success:" + url);
                // Kept so success() can pass the URL to the callback.
                cloudZipPath = url;
                runningPath = "";
                UmsAgentManager.umsAgentDebug(RunningEnvironment.sAppContext, "xes_writer_log", url);
                // The local zip is removed after upload, so a later job for the same path zips the
                // logs again.
                XesFileUtils.deleteFile(localZipPath);
                success();
            }

            @Override
            public void onError(String errorcode, String msg) {
                XesLog.it(TAG, "upload fail:" + errorcode + "," + msg);
                // Upload errors are retried while attempts remain; zip errors below go straight to
                // fail().
                if (Retry > 0) {
                    retry();
                } else {
                    fail(msg);
                }
            }
        };
        // A job that already holds an uploaded URL reports it without uploading again.
        if (!TextUtils.isEmpty(cloudZipPath)) {
            callback.onSuccess(cloudZipPath);
            return;
        }
        File file = new File(localZipPath);
        // An existing zip with this name is uploaded as it is, so it may lack logs written after
        // it was made.
        if (file.exists()) {
            UmsAgentManager.umsAgentDebug(RunningEnvironment.sAppContext, "xes_writer_log", "上传的是老压缩包，可能没有想要的log");
            upload.upload(localZipPath, callback);
        } else {
            UmsAgentManager.umsAgentDebug(RunningEnvironment.sAppContext, "xes_writer_log", "新文件压缩上传");
            // 压缩
            ZipAndUpXesLogTask zipTask = new ZipAndUpXesLogTask(new ZipLogCallback() {
                @Override
                public void onZipSuccess(File descZipFile) {
                    XesLog.it(TAG, "zip success:" + descZipFile.getPath());
                    upload.upload(descZipFile.getPath(), callback);
                }

                @Override
                public void onError(String msg) {
                    XesLog.it(TAG, msg);
                    UmsAgentManager.umsAgentDebug(RunningEnvironment.sAppContext, "xes_writer_log", "压缩失败");
                    fail(msg);
                }
            }, dates, localZipPath);
            zipTask.start();
        }
    }

    /**
     * Sends this user and device to the check endpoint and submits one job per returned task; push
     * selects the marker "3" when true and "4" otherwise.
     */
    public static void checkTask(Context context, boolean push) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("htPlatform", "8");
        httpRequestParams.addBodyParam("htAppId", "1001793");
        httpRequestParams.addBodyParam("htUserId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        httpRequestParams.addBodyParam("htDeviceId", AppBll.getInstance().getAppInfoEntity().getAppUUID());

        new BaseHttpBusiness(context).sendJsonPost(checkUrl,
                httpRequestParams, new HttpCallBack(false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        XesLog.it(TAG, "check success:" + responseEntity.getJsonObject().toString());
                        PullLogEntity logEntity = JsonUtil.jsonToObject(responseEntity
                                .getJsonObject().toString(), PullLogEntity.class);
                        // Nothing is submitted unless the user is on the white list and at least
                        // one task is returned.
                        if (logEntity.whiteListHit && logEntity.taskList != null && logEntity.taskList.size() > 0) {
                            // 命中日志上传
                            UnifyLog.simpleSysLog("WXDebugLogUploadType", UnifyLogUtil.buildMap("type", push ? "3" :
                                    "4"));
                            for (PullLogEntity.TaskListBean bean : logEntity.taskList) {
                                // targetLogDate is comma-separated: "a,b" yields {"a","b"}, and
                                // the zip name uses "a".
                                submitPullTask(UserBll.getInstance().getMyUserInfoEntity().getStuId(), bean.taskId,
                                        bean.targetLogDate.split(","), new AbstractBusinessDataCallBack() {
                                            @Override
                                            public void onDataSucess(Object... objData) {
                                                XesLog.it(TAG, "pulllog success:" + objData[0]);
                                            }

                                            @Override
                                            public void onDataFail(int errStatus, String failMsg) {
                                                super.onDataFail(errStatus, failMsg);
                                                XesLog.it(TAG, "pulllog fail:" + failMsg);
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        XesLog.it(TAG, "check fail:" + msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        XesLog.it(TAG, "check fail:" + responseEntity.getErrorMsg());
                    }
                });
    }

    /**
     * Notifies the callback, then records the time the five-minute throttle reads, then starts the
     * next job.
     */
    private void success() {
        if (mCallBack != null) {
            mCallBack.onDataSucess(cloudZipPath);
        }
        ShareDataManager.getInstance().put("pull_log" + localZipPath, System.currentTimeMillis(), 1);
        next();
    }

    /**
     * Records no timestamp, so the same path can be requested again at once.
     */
    private void fail(String msg) {
        if (mCallBack != null) {
            mCallBack.onDataFail(0, msg);
        }
        next();
    }

    /**
     * Clears runningPath first so the queue counts as idle. An exception thrown while starting the
     * next job is caught and printed here.
     */
    private void next() {
        try {
            runningPath = "";
            if (sQueue.size() > 0) {
                PullLogTask task;
                task = sQueue.remove(0);
                task.doPullTask();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts this job back at the tail, so jobs already waiting run first, and resumes the queue
     * after 30000 ms; runningPath stays set meanwhile.
     */
    private void retry() {
        if (Retry > 0) {
            Retry--;
            sQueue.add(this);
            // 暂停30s  再运行
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    next();
                }
            }, 30 * 1000);
        }
    }


    /**
     * Check response body mapped by JsonUtil; taskList may be null or empty.
     */
    public static class PullLogEntity {

        public String msg;
        public int code;
        public boolean whiteListHit;
        public List<TaskListBean> taskList;

        public static class TaskListBean {

            public String taskId;
            public String targetLogDate;
        }
    }
}
