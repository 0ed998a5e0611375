/*
 * Downloads the course-ware resources of one section as one step in a chain of handlers. start
 * fetches the course-ware description by blocking on a latch. Only when the parser marks it as a
 * signalling course-ware does it download the required asset entries, then the other entries, one
 * at a time; each waits until its downloader callback fires or a timeout passes. mFailed and the
 * canceled flag are checked before each step, so the first error stops later work. On success,
 * finish hands control to the next handler and restarts earlier non-required failures without
 * waiting for them.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler;

import android.text.TextUtils;

import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.download.DownloadLogger;
import com.evrirex.common.download.TaskEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.zip.ZipCallBack;
import com.evrirex.common.util.zip.ZipUtils;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.DataRepo;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.DownloadLogReporter;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.YwDownloadMsg;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.callback.HandlerCallback;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.exception.UnknownException;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.parser.CourseWareParser;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.utlis.DownloadFiler;
import com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection;
import com.evrirex.parentsmeeting.taldownload.Downloader;
import com.evrirex.parentsmeeting.taldownload.listener.SimpleTaskListener;
import com.evrirex.parentsmeeting.taldownload.task.AbsTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class DownloadSignalCourseWareResHandler extends AbsHandler {

    private static final String ERROR_STU_PLAN_ID_NULL = "stuId/planId is null!!!";
    private static final String ERROR_HTTP_MANAGER_NULL = "httpManager is null!!!";
    private static final String ERROR_COURSE_WARE_INFO_NULL = "courseWare info is null!!!";
    private static final String ERROR_URL_OR_BEAN_OR_DOWNLOAD_NULL = "download/bean/url is null!!!";

    /**
     * Values of stateApi: it stays RUNNING until an HTTP callback or the id check sets SUCCESS or
     * FAILURE, and start acts only on those two.
     */
    private static final int INFO_DATA_RUNNING = 0;
    private static final int INFO_DATA_SUCCESS = 1;
    private static final int INFO_DATA_FAILURE = -1;

    private static final String ZIP = ".zip";

    /**
     * mLastLoadingProgress is the highest fractional progress reported while a file downloads, so
     * reports never go backwards. mLastCompleteProgress is the progress reached by the finished
     * non-asset files, and it is the base for the next file.
     */
    private float mLastLoadingProgress;
    private float mLastCompleteProgress;

    /**
     * Set by errorFinish and downloadErrorOrCancelled. Once it is true, downLoad returns at once
     * and the listeners only release their latch.
     */
    private boolean mFailed;
    /**
     * The download task now running, kept so that cancel() and the timeout path can stop it.
     */
    private AbsTask mCurrentTask;

    private HandlerCallback mHandlerCallback;
    /**
     * Size of the file finished most recently; taskComplete adds it to the shared
     * mDataRepo.totalLength.
     */
    private long mTotalLength;
    /**
     * 信令课件接口数据
     */
    private JSONObject mCourseWareInfo;
    /**
     * 回调标志量
     */
    private int stateApi = INFO_DATA_RUNNING;
    /**
     * 其他课件个数
     */
    private int mDownLoadOtherNum;
    /**
     * 是否是资源
     */
    private boolean isAssetRes = true;

    /**
     * Non-required entries whose download failed while ignoreError allowed it. They are neither
     * unzipped nor counted, and doRetryList starts them again after finish. Entries are added from
     * listener callbacks.
     */
    private final List<TaskEntity> retryList
            = new CopyOnWriteArrayList<>();

    public DownloadSignalCourseWareResHandler(VideoSection sectionEntity, DataRepo dataRepo, int minProgress, int maxProgress, IHandler next) {
        super(sectionEntity, dataRepo, minProgress, maxProgress, next);
    }

    @Override
    public boolean start(HandlerCallback callback) {
        // Always returns true; a failure is reported through the callback as an ERROR message
        // instead.
        if (mDataRepo != null && mDataRepo.mHttpManager != null) {
            DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, "开始下载信令课件资源");
            this.mHandlerCallback = callback;
            getCourseWareInfoData();
            // getCourseWareInfoData blocks, so stateApi is already SUCCESS or FAILURE here. If the
            // id check already reported an error, mFailed is set and the check below avoids a
            // second report.
            if (stateApi == INFO_DATA_SUCCESS) {//请求课件接口成功
                if (CourseWareParser.parseCourseWareIsSign(mCourseWareInfo)) {//是否是信令课件
                    downLoadAsset();
                } else {
                    // Not a signalling course-ware: there is nothing to download, so control
                    // passes straight to the next handler.
                    finish();
                }
            } else if (stateApi == INFO_DATA_FAILURE && !mFailed) {//请求课件接口失败
                errorFinish(new UnknownException(ERROR_COURSE_WARE_INFO_NULL), mMinProgress);
            }
        } else {
            // The callback must be stored before errorFinish, which reports through
            // mHandlerCallback.
            this.mHandlerCallback = callback;
            errorFinish(new UnknownException(ERROR_HTTP_MANAGER_NULL), mMinProgress);
        }
        return true;
    }

    /**
     * 获取课件接口数据----同步
     */
    private void getCourseWareInfoData() {
        // Both ids must be non-empty. They are passed through Integer.parseInt below, so a
        // non-empty, non-numeric id throws NumberFormatException.
        if (TextUtils.isEmpty(UserBll.getInstance().getMyUserInfoEntity().getStuId()) || TextUtils.isEmpty(mSection.getvSectionID())) {
            errorFinish(new UnknownException(ERROR_STU_PLAN_ID_NULL), mMinProgress);
            stateApi = INFO_DATA_FAILURE;
            return;
        }
        // The latch turns the asynchronous post into a synchronous call; each of the three
        // callbacks counts it down exactly once.
        final CountDownLatch latch = new CountDownLatch(1);
        mDataRepo.mHttpManager.postCourseWareInfo(Integer.parseInt(UserBll.getInstance().getMyUserInfoEntity().getStuId()),
                Integer.parseInt(mSection.getvSectionID()), new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        try {
                            mCourseWareInfo = (JSONObject) responseEntity.getJsonObject();
                            DownloadFiler.saveJson(responseEntity.getResult(), mSection.getvSectionID());
                        } catch (Exception e) {
                            DownloadLogger.debug_courseInitFatal(e);
                        } finally {
                            // Success depends only on whether mCourseWareInfo was set. An
                            // exception thrown while saving the JSON after the assignment still
                            // counts as success, while a failed cast leaves the field null and
                            // gives FAILURE.
                            stateApi = mCourseWareInfo == null ? INFO_DATA_FAILURE : INFO_DATA_SUCCESS;
                        }
                        latch.countDown();
                    }

                    @Override
                    public void onFailure(String url, Exception e, String s) {
                        super.onFailure(url, e, s);
                        stateApi = INFO_DATA_FAILURE;
                        latch.countDown();
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        stateApi = INFO_DATA_FAILURE;
                        latch.countDown();
                    }
                });
        try {
            // Waits with no time limit; an interrupt is treated as a failed request.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            stateApi = INFO_DATA_FAILURE;
        }
    }

    /**
     * 先下载课件资源
     */
    private void downLoadAsset() {
        // result is shared by every entry in both phases. A required download failure, a cancel or
        // an unzip failure clears it, and then finish is not called.
        ArrayList<TaskEntity> taskEntities = CourseWareParser.parseCourseWareAsset(mCourseWareInfo);
        AtomicBoolean result = new AtomicBoolean(true);
        if (taskEntities != null && taskEntities.size() > 0) {
            for (final TaskEntity taskEntity : taskEntities) {
                downLoad(taskEntity, result, true);
            }
        }
        // Runs even after an asset failure, but each downLoad call then returns at once because
        // mFailed is set.
        downLoadOther(result);
        if (result.get()) {
            finish();
        }
    }

    /**
     * 再下载其他课件资源
     */
    private void downLoadOther(final AtomicBoolean result) {
        ArrayList<TaskEntity> taskEntities = CourseWareParser.parseCourseWareAll(mCourseWareInfo);
        if (taskEntities != null && taskEntities.size() > 0) {
            // The count divides this handler's progress range into equal slices, for example min
            // 20, max 80 and 3 files give slices of 20. Clearing isAssetRes turns on progress
            // reporting in onTaskRunning and taskComplete.
            mDownLoadOtherNum = taskEntities.size();
            isAssetRes = false;
            for (final TaskEntity taskEntity : taskEntities) {
                downLoad(taskEntity, result, false);
            }
        }
    }

    /**
     * 下载逻辑----同步
     */
    private void downLoad(final TaskEntity taskEntity, final AtomicBoolean result, final boolean requisite) {
        if (mCanceled || mFailed) {
            return;
        }
        // A missing download manager, entry or destination path fails the whole handler at maximum
        // progress.
        if (mDataRepo.mDownloadManager == null || taskEntity == null || TextUtils.isEmpty(taskEntity.getDstPath())) {//判断需要下载的bean类合法性
            result.set(false);
            errorFinish(new UnknownException(ERROR_URL_OR_BEAN_OR_DOWNLOAD_NULL), mMaxProgress);
            return;
        }
        // An entry already on disk skips downloading and unzipping; only its size is added to the
        // total.
        if (DownloadFiler.fileExist(taskEntity.getDstPath(), taskEntity.getCopyResPath())) {
            mTotalLength = new File(taskEntity.getDstPath()).length();
            taskComplete();
            return;
        }
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicBoolean resultTemp = new AtomicBoolean(false);
        // The download goes to a temporary path and is copied to the destination on completion, so
        // an interrupted download never leaves a partial file at the destination.
        final String tempPath = DownloadFiler.getTempFile(taskEntity.getDstPath());
        Downloader.creator(this).load(taskEntity.getFileUrl())
                .setTaskType("Signalling")
                .addListener(new SimpleTaskListener() {
                    @Override
                    public void onTaskStart(AbsTask task) {
                        mCurrentTask = task;

                    }

                    @Override
                    public void onTaskRunning(AbsTask task, String url, long totalRead) {

                        // Asset entries report no running progress; only the other entries move
                        // the progress bar.
                        if (mCanceled || mFailed || isAssetRes) {
                            return;
                        }
                        mTotalLength = task.getFileSize();
                        onLoading(mTotalLength, totalRead);
                    }

                    @Override
                    public void onTaskComplete(AbsTask task) {
                        // After a cancel or failure, the listener only releases the waiting
                        // thread.
                        if (mCanceled || mFailed) {
                            latch.countDown();
                            return;
                        }
                        mCurrentTask = null;
                        File src = new File(task.getFilePath());
                        // Copies the finished file to its destination and deletes the temporary
                        // file; the size is then taken from the destination file.
                        XesFileUtils.copyFile(src, new File(taskEntity.getDstPath()));
                        XesFileUtils.deleteFile(src);
                        mTotalLength = new File(taskEntity.getDstPath()).length();
                        resultTemp.compareAndSet(false, true);
                        latch.countDown();
                    }

                    @Override
                    public void onTaskFail(AbsTask task, String errorMsg) {
                        // A non-required entry that fails while ignoreError allows it counts as
                        // success for now. It is queued for retry and later entries continue. Its
                        // resultTemp becomes true, but the retryList check after the wait skips
                        // its unzip and counting.
                        if (!requisite && ignoreError()) {
                            //记入重试列表，稍后再次下载
                            retryList.add(taskEntity);
                            if (mCanceled || mFailed) {
                                latch.countDown();
                                return;
                            }
                            mCurrentTask = null;
                            DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, "开始下载信令课件资源失败,转为成功, filePath = " + task.getFilePath() + " , e = " + errorMsg);
                            resultTemp.compareAndSet(false, true);
                        } else {
                            // A required entry, or a failure that ignoreError does not allow,
                            // fails the whole handler and removes the temporary file.
                            result.set(false);
                            if (mCanceled || mFailed) {
                                latch.countDown();
                                return;
                            }
                            DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, "开始下载信令课件资源失败, filePath = " + task.getFilePath() + " , e = " + errorMsg);
                            downloadErrorOrCancelled(tempPath);
                            errorFinish(new UnknownException(errorMsg), mMaxProgress);
                        }
                        latch.countDown();
                        // A warning is reported for every failed download, whether it was ignored
                        // or not.
                        DownloadLogReporter.ywDownloadWaring(mSection.vSectionID);
                    }

                    @Override
                    public void onTaskCancel(AbsTask task) {
                        // If the handler is not already stopped, a cancel from the downloader
                        // marks it failed, deletes the temporary file and reports CANCELED rather
                        // than ERROR.
                        result.set(false);
                        if (mCanceled || mFailed) {
                            latch.countDown();
                            return;
                        }
                        downloadErrorOrCancelled(tempPath);
                        mHandlerCallback.callback(DownloadSignalCourseWareResHandler.this,
                                new YwDownloadMsg(mMaxProgress, YwDownloadMsg.DownloadState.CANCELED));
                        latch.countDown();
                    }
                })
                .setFilePath(tempPath).start();
        try {
            // Waits at most 10 minutes. On timeout resultTemp stays false, so the file is neither
            // unzipped nor counted; a required file then fails the handler and its download stops.
            if (!latch.await(10, TimeUnit.MINUTES) && requisite) {
                result.set(false);
                errorFinish(new UnknownException("download timeout"), mMaxProgress);
                if (mCurrentTask != null) {
                    mCurrentTask.cancel();
                }
                downloadErrorOrCancelled(tempPath);
            }
            // Only a successful download that was not queued for retry is unzipped and counted.
            if (resultTemp.get() && !retryList.contains(taskEntity)) {
                unZip(taskEntity, result);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络有，下载错误不影响二次下载
     */
    private boolean ignoreError() {
        // Allowed only while the network is available and the remote setting is not exactly
        // "false"; a missing setting also allows it.
        return NetWorkHelper.isNetworkAvailable(ContextManager.getContext()) && !TextUtils.equals(PzcenterBll.getInstance().getConfigure("DownloadSignalCourseWareResHandler.ignoreError"), "false");
    }

    @Override
    public void cancel() {
        // Also cancels the running download, so its listener can release the thread waiting in
        // downLoad.
        super.cancel();
        if (mCurrentTask != null) {
            mCurrentTask.cancel();
        }
    }

    /**
     * Marks the handler failed and removes the partial temporary file.
     */
    private void downloadErrorOrCancelled(final String tempPath) {
        mFailed = true;
        mCurrentTask = null;
        XesFileUtils.deleteFile(tempPath);
    }

    private void onLoading(long totalLength, long transferredLength) {
        // Progress equals the fraction of this file done, times this file's slice, plus the
        // progress already reached, which is never below mMinProgress. Example: min 20, max 80, 3
        // files, second file half done with mLastCompleteProgress 40, gives 0.5*20+40 = 50.
        float progress = transferredLength * 1.0f / totalLength * ((mMaxProgress - mMinProgress) * 1.0f / mDownLoadOtherNum) + Math.max(mLastCompleteProgress, mMinProgress);

        // Only increases are reported; the integer part goes into the message.
        if (progress > mLastLoadingProgress) {
            int currentProgress = (int) progress;
            if (shouldCallbackRunning(currentProgress)) {
                // The byte count in the message is an estimate: the overall percentage applied to
                // the shared total length.
                mHandlerCallback.callback(this,
                        new YwDownloadMsg(currentProgress,
                                currentProgress * mDataRepo.totalLength / 100,
                                mDataRepo.totalLength,
                                YwDownloadMsg.DownloadState.RUNNING));
            }
            mLastLoadingProgress = progress;
        }

    }

    private void taskComplete() {
        // The shared total is updated under the DataRepo class lock; asset files are added here
        // even though they report no progress.
        synchronized (DataRepo.class) {
            mDataRepo.totalLength += mTotalLength;
        }
        //除去资源
        if (!isAssetRes) {
            float stepProgress = (mMaxProgress - mMinProgress) * 1.0f / mDownLoadOtherNum;
            // The first completion starts from mMinProgress plus one slice, truncated to an
            // integer; later completions add a slice each. Example: min 20, max 80, 3 files give
            // 40, 60 and 80.
            if (mLastCompleteProgress == 0) {
                this.mLastCompleteProgress = (int) (mMinProgress + stepProgress);
            } else {
                mLastCompleteProgress += stepProgress;
            }
            if (shouldCallbackRunning((int) mLastCompleteProgress)) {
                mHandlerCallback.callback(this,
                        new YwDownloadMsg((int) mLastCompleteProgress,
                                (int) mLastCompleteProgress * mDataRepo.totalLength / 100,
                                mDataRepo.totalLength,
                                YwDownloadMsg.DownloadState.RUNNING));
            }
        }

    }

    /**
     * Sets mFailed before reporting, so listeners and later downLoad calls stop doing work.
     */
    private void errorFinish(Throwable e, int maxProgress) {
        mFailed = true;
        mHandlerCallback.callback(this,
                new YwDownloadMsg(maxProgress,
                        YwDownloadMsg.DownloadState.ERROR, e));
    }

    private void finish() {
        // Reports this handler's maximum progress before passing control on; retries start only
        // after next returns.
        if (shouldCallbackRunning(mMaxProgress)) {
            mHandlerCallback.callback(this,
                    new YwDownloadMsg(mMaxProgress,
                            mMaxProgress * mDataRepo.totalLength / 100,
                            mDataRepo.totalLength,
                            YwDownloadMsg.DownloadState.RUNNING));
        }
        next(mHandlerCallback);
        doRetryList();
    }

    /**
     * 重新下载之前失败的资源
     */
    private void doRetryList() {
        // Retries run without waiting, progress, unzipping or error handling; a successful retry
        // is only copied to its destination.
        if (!retryList.isEmpty()) {
            Iterator<TaskEntity> iterator = retryList.iterator();
            while (iterator.hasNext()) {
                final TaskEntity taskEntity = iterator.next();
                final String tempFile = DownloadFiler.getTempFile(taskEntity.getDstPath());
                Downloader.creator(this).load(taskEntity.getFileUrl())
                        .setTaskType("Signalling")
                        .addListener(new SimpleTaskListener() {
                            @Override
                            public void onTaskComplete(AbsTask task) {
                                File src = new File(task.getFilePath());
                                XesFileUtils.copyFile(src, new File(taskEntity.getDstPath()));
                                XesFileUtils.deleteFile(src);
                            }
                        }).setFilePath(tempFile).start();

            }
        }
        // The list is emptied once all retries have started, so a second finish does not start
        // them again.
        retryList.clear();
    }

    /**
     * 一些解压zip文件
     */
    private void unZip(final TaskEntity taskEntity, final AtomicBoolean result) {
        // A zip file is recognised by ".zip" anywhere in its URL. The downloaded file and its
        // parent folder are passed to ZipUtils.zipFile, and the call waits for its callback.
        if (taskEntity.getFileUrl().contains(ZIP)) {
            File zip = new File(taskEntity.getDstPath());
            final CountDownLatch latch = new CountDownLatch(1);
            ZipUtils.zipFile(new File(taskEntity.getDstPath()), new File(zip.getParent()), new ZipCallBack() {
                @Override
                public void onDataSucess() {
                    latch.countDown();
                }

                @Override
                public void onDataFail(int errStatus, String failMsg) {
                    result.set(false);
                    errorFinish(new UnknownException(failMsg), mMaxProgress);
                    latch.countDown();
                }

                @Override
                public void onProgressUpdate(Integer... values) {

                }
            });
            try {
                // Waits at most 30 seconds. The file counts as complete whether extraction
                // succeeded or timed out. A failure clears result and reports an error, which
                // stops later files.
                latch.await(30, TimeUnit.SECONDS);
                if (!mFailed) {
                    taskComplete();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupted wait still counts the file as complete.
                taskComplete();
            }
        } else {
            taskComplete();
        }
    }

}
