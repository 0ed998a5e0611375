/*
 * Downloads the picture and video resources referenced by a section's question entries, as one
 * step in a chain of handlers that passes control on through next(callback). start first walks
 * mDataRepo.mVideoQuestions to build an ordered map of unique URLs, weighted 1 for an image and 10
 * for a video. It then downloads them one at a time, blocking on a latch until the download
 * listener reports an outcome. Each finished file is copied from a temp path to its course path,
 * and progress within mMinProgress..mMaxProgress is reported through the callback as a share of
 * the total weight. A failure that can't be ignored, or a cancel, sets mFailed and stops the loop;
 * cancel() also stops the task in flight.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler;

import android.text.TextUtils;
import android.util.Log;

import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.util.CourseResourceUtil;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.DataRepo;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.DownloadLogReporter;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.YwDownloadMsg;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.callback.HandlerCallback;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.exception.UnknownException;
import com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection;
import com.evrirex.parentsmeeting.taldownload.Downloader;
import com.evrirex.parentsmeeting.taldownload.listener.SimpleTaskListener;
import com.evrirex.parentsmeeting.taldownload.task.AbsTask;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadResourceHandler extends AbsHandler {
    /**
     * Maps each URL to download to true for a video or rtmp backup stream, or false for an image.
     * True entries weigh 10, report progress while loading, and may have their failure ignored.
     * Insertion order is the download order, and a URL found in several entries is kept once.
     */
    private Map<String, Boolean> downloadUrlMap = new LinkedHashMap<>();
    private static final int RATIO_IMAGE = 1;
    private static final int RATIO_VIDEO = 10;
    /**
     * 相邻两个条目的时间戳间隔不小于 3 秒时，才缓存 rtmp 备用流
     */
    private static final int YW_COURSE_STREAM_MIN_DURATION_MS = 3000;

    /**
     * 进度总权重：每个图片资源计 1，每个视频资源计 10
     */
    private int mProgressStep;
    /**
     * Task now downloading, set when it starts and cleared by each end callback; cancel() reads it
     * to stop the download.
     */
    private AbsTask mCurrentTask;
    /**
     * Highest in-flight progress sent so far, so that onLoading never reports a smaller value.
     */
    private float mLastLoadingProgress;
    /**
     * File size last reported by onTaskRunning; added to the repo's byte total when the URL
     * completes.
     */
    private long mTotalLength;
    /**
     * Sum of the progress shares of finished URLs. 0 means none has finished yet, and onLoading
     * and onComplete then start from mMinProgress.
     */
    private float mLastCompleteProgress;
    /**
     * Set once a download fails or is canceled; listeners and the loop check it and stop.
     */
    private boolean mFailed;

    public DownloadResourceHandler(VideoSection sectionEntity, DataRepo dataRepo, int minProgress, int maxProgress, IHandler next) {
        super(sectionEntity, dataRepo, minProgress, maxProgress, next);
    }

    @Override
    public boolean start(final HandlerCallback callback) {
        List<VideoQuestionEntity> videoQuestions = mDataRepo.mVideoQuestions;
        // With no entries there is nothing to fetch: report mMinProgress as RUNNING and hand on to
        // the next handler at once.
        if (videoQuestions == null || videoQuestions.size() == 0) {
            callback.callback(this, new YwDownloadMsg(mMinProgress, mMinProgress, 100, YwDownloadMsg.DownloadState.RUNNING));
            next(callback);
            return true;
        }
        for (int i = 0; i < videoQuestions.size(); i++) {
            VideoQuestionEntity videoQuestionEntity = videoQuestions.get(i);
            int vCategory = videoQuestionEntity.getvCategory();
            // Categories 50 and 192 carry images plus an optional rtmp backup stream; 142 carries
            // a single video.
            if (vCategory == 50 || vCategory == 192) {
                Map<String, Boolean> dataUrlMap = parsePicAndVideoUrl(videoQuestionEntity.getOrgDataStr());
                if (dataUrlMap != null) {
                    boolean nextEntityAvailable = existNextAvailableEntity(videoQuestions, i);
                    for (Map.Entry<String, Boolean> entry : dataUrlMap.entrySet()) {
                        if (!downloadUrlMap.containsKey(entry.getKey())) {
                            // An rtmp backup stream is kept only when the next entry starts at
                            // least 3 seconds later, while images are always kept. A URL skipped
                            // here can still be added by a later entry.
                            if (entry.getValue() && !nextEntityAvailable) {
                                continue;
                            }
                            downloadUrlMap.put(entry.getKey(), entry.getValue());
                            mProgressStep += entry.getValue() ? RATIO_VIDEO : RATIO_IMAGE;
                        }
                    }

                }
            } else if (vCategory == 142) {
                String videoUrl = parseVideoUrl(videoQuestionEntity.getOrgDataStr());
                if (!downloadUrlMap.containsKey(videoUrl)) {
                    // Videos from this category are marked true, so they weigh 10 and their
                    // failure may be ignored like an rtmp stream.
                    downloadUrlMap.put(videoUrl, true);
                    mProgressStep += RATIO_VIDEO;
                }
            }
        }
        DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, downloadUrlMap.keySet().toString());
        // Downloads run one after another, and each pass waits for its outcome before the next
        // starts. The loop stops early once canceled or failed.
        for (final String downloadUrl : downloadUrlMap.keySet()) {
            if (mCanceled || mFailed) {
                return true;
            }
            final String path = CourseResourceUtil.getPicCourseFileByPlanIdNonNull(downloadUrl, mSection.getvSectionID());
            final File file = new File(path);
            // A non-empty file already at the course path counts as a successful download of its
            // own length, so a rerun skips finished files; a zero-length file is fetched again.
            if (file.exists() && file.length() > 0) {
                onComplete(callback, downloadUrl, true, file.length());
                DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, downloadUrl + " 文件已经存在");
                continue;
            } else if (!file.exists()) {
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
            }
            // Any stale temp file is removed so the new download starts from an empty file.
            final String tempPath = CourseResourceUtil.getCourseResTempFile(downloadUrl);
            File tempFile = new File(tempPath);
            if (tempFile.exists()) {
                tempFile.delete();
            } else {
                File parentFile = tempFile.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
            }
            // Released by the cancel, fail or complete callback; if none of them runs, the await
            // below times out.
            final CountDownLatch downSingle = new CountDownLatch(1);
            Downloader.creator(this).load(downloadUrl)
                    .addListener(new SimpleTaskListener() {
                        @Override
                        public void onTaskStart(AbsTask task) {
                            mCurrentTask = task;
                        }

                        @Override
                        public void onTaskCancel(AbsTask task) {
                            mCurrentTask = null;
                            // After a user cancel or an earlier failure, only release the waiting
                            // loop, which then returns at its top check.
                            if (mCanceled || mFailed) {
                                downSingle.countDown();
                                return;
                            }
                            // A cancel not asked for by this handler is treated as a failure: the
                            // partial temp file is removed and the step ends as CANCELED at
                            // mMaxProgress.
                            XesFileUtils.deleteFile(tempPath);
                            mFailed = true;
                            onComplete(callback, downloadUrl, false, mTotalLength);
                            callback.callback(DownloadResourceHandler.this, new YwDownloadMsg(mMaxProgress, YwDownloadMsg.DownloadState.CANCELED));
                            downSingle.countDown();
                        }

                        @Override
                        public void onTaskFail(AbsTask task, String msg) {
                            mCurrentTask = null;
                            if (mCanceled || mFailed) {
                                downSingle.countDown();
                                return;
                            }
                            // Every failure is logged and raises the courseware-cache alarm, even
                            // one that is later ignored.
                            DownloadLogReporter.reportLog(DownloadResourceHandler.class.getSimpleName(), mSection.vSectionID,
                                    downloadUrl + " download failed : " + msg);
                            // 《课件缓存》功能故障告警
                            DownloadLogReporter.ywDownloadWaring(mSection.vSectionID);
                            Boolean canIgnore = downloadUrlMap.get(downloadUrl);
                            // Only a URL marked true can be ignored, and only while ignoreError()
                            // holds. Otherwise the temp file is removed and the handler fails with
                            // ERROR.
                            if (canIgnore == null || !canIgnore || !ignoreError()) {
                                XesFileUtils.deleteFile(tempPath);
                                mFailed = true;
                                onComplete(callback, downloadUrl, false, mTotalLength);
                                callback.callback(DownloadResourceHandler.this, new YwDownloadMsg(mMaxProgress, YwDownloadMsg.DownloadState.ERROR, new UnknownException(msg)));
                            } else {
                                // rtmp 备用流下载失败可忽略，按成功计进度
                                onComplete(callback, downloadUrl, true, mTotalLength);
                            }
                            downSingle.countDown();
                        }

                        @Override
                        public void onTaskComplete(AbsTask task) {
                            mCurrentTask = null;
                            if (mCanceled || mFailed) {
                                // 用户主动取消or已经失败了
                                downSingle.countDown();
                                return;
                            }
                            File localFile = new File(task.getFilePath());
                            DownloadLogReporter.reportLog(DownloadResourceHandler.class.getSimpleName(), mSection.vSectionID,
                                    downloadUrl + " download completed, file size = " + localFile.length());
                            // The file reaches the course path only after the task reports
                            // completion, so the existence check at the top of the loop finds only
                            // finished downloads there.
                            XesFileUtils.copyFile(localFile, file);
                            XesFileUtils.deleteFile(localFile);
                            onComplete(callback, downloadUrl, true, mTotalLength);
                            downSingle.countDown();
                        }

                        @Override
                        public void onTaskRunning(AbsTask task, String url, long current) {
                            if (mCanceled || mFailed) {
                                return;
                            }
                            // Keep the latest size so onComplete can add it to the repo total.
                            mTotalLength = task.getFileSize();
                            onLoading(callback, downloadUrl, mTotalLength, current);
                        }
                    }).setFilePath(tempPath)
                    .start();
            try {
                // Blocks this thread until a listener counts down, or at most 10 minutes. On
                // timeout, the handler fails with ERROR and stops, unless a failure of this URL
                // would be ignored, as in onTaskFail.
                Boolean canIgnore = downloadUrlMap.get(downloadUrl);
                if (!downSingle.await(10, TimeUnit.MINUTES) && (canIgnore == null || !canIgnore || !ignoreError())) {
                    mFailed = true;
                    callback.callback(this, new YwDownloadMsg(mMaxProgress, YwDownloadMsg.DownloadState.ERROR, new UnknownException(downloadUrl + " download timeout")));
                    return true;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                DownloadLogReporter.reportLog(DownloadResourceHandler.class.getSimpleName(), mSection.vSectionID,
                        downloadUrl + " download failed : " + Log.getStackTraceString(e));
                // No return here; the loop's check of mFailed at its top stops the remaining
                // downloads.
                mFailed = true;
                callback.callback(this, new YwDownloadMsg(mMaxProgress, YwDownloadMsg.DownloadState.ERROR, e));
            }
        }
        // After the last URL, control passes to the next handler.
        next(callback);
        return true;
    }

    /**
     * 有网且配置未关闭时，忽略下载失败的链接
     */
    private boolean ignoreError() {
        // The network must be up, and the remote setting must not be exactly "false". A missing
        // setting (null) still allows ignoring.
        return NetWorkHelper.isNetworkAvailable(ContextManager.getContext()) && !TextUtils.equals(PzcenterBll.getInstance().getConfigure("DownloadSignalCourseWareResHandler.ignoreError"), "false");
    }

    /**
     * 当前条目与下一个条目的时间戳均有效，且间隔不小于 YW_COURSE_STREAM_MIN_DURATION_MS 时返回 true
     */
    private boolean existNextAvailableEntity(List<VideoQuestionEntity> lstVideoQuestion, int pos) {
        boolean result = false;
        // The last entry has no next one, so its rtmp stream is never kept. Example: timestamps
        // 10000 and 12500 differ by 2500, under 3000, giving false; 10000 and 13000 give true.
        if (null != lstVideoQuestion && lstVideoQuestion.size() > pos + 1) {
            VideoQuestionEntity entityCurrent = lstVideoQuestion.get(pos);
            VideoQuestionEntity entityNext = lstVideoQuestion.get(pos + 1);
            long currentTimeStamp = getTimeStamp(entityCurrent);
            long nextTimeStamp = getTimeStamp(entityNext);
            long diff = nextTimeStamp - currentTimeStamp;
            if (currentTimeStamp != -1 && nextTimeStamp != -1 && diff >= YW_COURSE_STREAM_MIN_DURATION_MS) {
                // 两段同样正常
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns -1 when there is no data, no properties object, or the JSON can't be parsed. A
     * missing timeStamp key gives 0 from optLong, not -1.
     */
    private long getTimeStamp(VideoQuestionEntity entity) {
        if (null == entity.getOrgDataStr()) {
            return -1;
        }
        try {
            JSONObject jsonObject = new JSONObject(entity.getOrgDataStr());
            JSONObject propertiesObj = jsonObject.optJSONObject("properties");
            if (propertiesObj != null) {
                return propertiesObj.optLong("timeStamp");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Read the field once, since a listener may clear it between the null check and the call.
        AbsTask currentTask = mCurrentTask;
        if (currentTask != null) {
            currentTask.cancel();
        }
    }

    private String parseVideoUrl(String videoQuestionStr) {
        if (null == videoQuestionStr) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(videoQuestionStr);
            JSONObject propertyObj = jsonObject.optJSONObject("properties");
            if (propertyObj != null) {
                // optString gives an empty string when videoUrl is missing.
                return propertyObj.optString("videoUrl");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns image URLs mapped to false and then the rtmp backup URL mapped to true. Returns null
     * when the input is null, has no properties object, or is not valid JSON.
     */
    private Map<String, Boolean> parsePicAndVideoUrl(String videoQuestionStr) {
        if (null == videoQuestionStr) {
            return null;
        }
        try {
            Map<String, Boolean> result = new LinkedHashMap<>();
            JSONObject jsonObject = new JSONObject(videoQuestionStr);
            JSONObject propertyObj = jsonObject.optJSONObject("properties");
            if (null != propertyObj) {
                String iamgeUrl = propertyObj.optString("imgUrl");
                // A single imgUrl takes precedence. The imageUrl array is read only when imgUrl is
                // empty or missing, and empty items in it are skipped.
                if (!TextUtils.isEmpty(iamgeUrl)) {
                    result.put(iamgeUrl, false);
                } else {
                    JSONArray array = propertyObj.optJSONArray("imageUrl");
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            String itemUrl = array.optString(i);
                            if (!TextUtils.isEmpty(itemUrl)) {
                                result.put(itemUrl, false);
                            }
                        }
                    }
                }
                JSONObject backupInfo = propertyObj.optJSONObject("backUpInfo");
                if (null != backupInfo) {
                    String rtmpBackUpUrl = backupInfo.optString("rtmpBackUpUrl");
                    if (!TextUtils.isEmpty(rtmpBackUpUrl)) {
                        result.put(rtmpBackUpUrl, true);
                    }
                }
                return result;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only URLs marked true report progress while loading; images move progress only on
     * completion.
     */
    private void onLoading(HandlerCallback callback, String url, long total, long current) {
        int ratio = mMaxProgress - mMinProgress;
        Boolean isRtmp = downloadUrlMap.get(url);
        if (isRtmp == null || !isRtmp) {
            return;
        }
        // The URL's share is scaled by how much of it has arrived and added to the progress of
        // finished URLs. Example: min 20, max 70 and one video (step 10) give a share of 50;
        // halfway through, 0.5 * 50 + 20 = 45.
        float per = ratio * 1.0f / mProgressStep * (RATIO_VIDEO * 1.0f);
        float loadingProgress = current * 1.0f / total * per + (mLastCompleteProgress == 0 ? mMinProgress : mLastCompleteProgress);
        // Only rising values are sent, so progress never moves back.
        if (loadingProgress > mLastLoadingProgress) {
            int progress = (int) loadingProgress;
            if (shouldCallbackRunning(progress)) {
                // The byte figure scales the repo's total of finished bytes by the integer
                // progress percent.
                callback.callback(this, new YwDownloadMsg(progress, progress * mDataRepo.totalLength / 100, mDataRepo.totalLength, YwDownloadMsg.DownloadState.RUNNING));
            }
            mLastLoadingProgress = loadingProgress;
        }
    }

    /**
     * Called for success and failure alike, so every URL advances progress by its share. Only
     * successes add their bytes to the shared total.
     */
    private void onComplete(HandlerCallback callback, String url, boolean success, long totalLength) {
        int ratio = mMaxProgress - mMinProgress;
        float per;
        Boolean isRtmp = downloadUrlMap.get(url);
        if (isRtmp != null && isRtmp) {
            per = ratio * 1.0f / mProgressStep * (RATIO_VIDEO * 1.0f);
        } else {
            per = ratio * 1.0f / mProgressStep * (RATIO_IMAGE * 1.0f);
        }
        // The first completion starts from mMinProgress; later ones add their
        // share. Example: min 20, image share 5, giving 25 and then 30.
        if (mLastCompleteProgress == 0) {
            mLastCompleteProgress = mMinProgress + per;
        } else {
            mLastCompleteProgress += per;
        }
        // The total lives in the shared repo, so updates are made under the DataRepo class lock.
        synchronized (DataRepo.class) {
            if (success) {
                mDataRepo.totalLength += totalLength;
            }
        }
        if (shouldCallbackRunning((int) mLastCompleteProgress)) {
            callback.callback(this, new YwDownloadMsg((int) mLastCompleteProgress, (int) mLastCompleteProgress * mDataRepo.totalLength / 100, mDataRepo.totalLength, YwDownloadMsg.DownloadState.RUNNING));
        }
    }
}
