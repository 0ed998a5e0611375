/*
 * Fetches a replay section's event metadata, keeps only the events whose category is in a fixed
 * list, and stores them both on the shared DataRepo and in shared preferences as JSON. It then
 * hands control to the next handler in the download chain. A locally cached copy of the server
 * response is read first, and the request is sent only if that copy is missing, empty or fails to
 * parse or store. The network call is asynchronous, so start blocks on a latch until one of the
 * three HTTP callbacks fires, then reports success or the stored error.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.CourseResourceUtil;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.DataRepo;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.DownloadLogReporter;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.YwDownloadMsg;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.callback.HandlerCallback;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.exception.ServerException;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.exception.UnknownException;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalQuestionEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection;
import com.evrirex.parentsmeeting.share.business.biglive.config.BigLiveCfg;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 回放打点接口
 *
 */
public class PostMetaDataHandler extends AbsHandler {
    /**
     * Categories of events to keep. Events with any other category are dropped, including events
     * with no category, which optInt reads as 0. The list is filled once in the constructor.
     */
    private final List<Integer> whiteList = new ArrayList<>();
    /**
     * Error sent with the ERROR message when the request fails. The HTTP callbacks write it before
     * they release the latch, and it keeps the unknown-exception default if none of them sets it.
     */
    private Throwable mThrowable = UnknownException.UNKNOWN_EXCEPTION;

    public PostMetaDataHandler(VideoSection sectionEntity, DataRepo dataRepo, int minProgress, int maxProgress, IHandler next) {
        super(sectionEntity, dataRepo, minProgress, maxProgress, next);
        whiteList.add(50);
        whiteList.add(142);
        whiteList.add(143);
        whiteList.add(144);
        whiteList.add(192);
    }

    /**
     * Returns false only when the repo, its HTTP manager or the metadata URL is null, after
     * reporting ERROR at mMaxProgress. Every other outcome, success or failure, returns true and
     * reaches the caller through the callback instead.
     */
    @Override
    public boolean start(HandlerCallback callback) {
        if (mDataRepo == null || mDataRepo.mHttpManager == null || mDataRepo.getMetadataUrl == null) {
            callback.callback(this, new YwDownloadMsg(mMaxProgress, YwDownloadMsg.DownloadState.ERROR, UnknownException.UNKNOWN_EXCEPTION));
            return false;
        }
        //优先从缓存拿数据
        String cacheStr = XesFileUtils.readFile2String(CourseResourceUtil.getMetaDataFilePath(mSection.getvSectionID()), "utf-8");
        // An empty or missing cache file skips straight to the network request.
        if (!TextUtils.isEmpty(cacheStr)) {
            DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, "读取[回放打点接口]缓存文件成功");
            try {
                JSONObject newDataJsonObject = new JSONObject(cacheStr);
                List<VideoQuestionEntity> questionEntities = new ArrayList<>();
                JSONArray evenJsonList = newDataJsonObject.optJSONArray("event");
                // A response without an event array gives an empty list, which is still stored and
                // counts as success.
                if (evenJsonList != null) {
                    for (int i = 0; i < evenJsonList.length(); i++) {
                        if (evenJsonList.getJSONObject(i) != null) {
                            JSONObject evenJsonObject = evenJsonList.getJSONObject(i);
                            VideoQuestionEntity entity = new VideoQuestionEntity();
                            int category = evenJsonObject.optInt("category");
                            if (whiteList.contains(category)) {
                                entity.setvCategory(category);
                                entity.setvQuestionInsretTime(evenJsonObject.optInt("beginTime"));// 弹题开始时间
                                // When endTime is absent it defaults to 0.
                                entity.setvEndTime(evenJsonObject.optInt("endTime", 0));// 弹题结束时间
                                entity.setOrgDataStr(evenJsonObject.toString());// 原始模型数据
                                questionEntities.add(entity);
                            }
                        }
                    }
                }
                // Replaces any earlier question list on the shared repo, so later handlers see
                // only this section's filtered events.
                mDataRepo.mVideoQuestions = questionEntities;
                LocalQuestionEntity questionEntity = new LocalQuestionEntity();
                questionEntity.setQuestionKey(mSection.getvSectionID());
                questionEntity.setVideoQuestionEntityLst(questionEntities);
                // The key is the fixed prefix plus the section id, so section 1234 gives
                // ynet_download_metedata_1234. The value is the whole LocalQuestionEntity
                // serialized by fastjson.
                String spKey = "ynet_download_metedata_" + questionEntity.getQuestionKey();
                String spValue = JSON.toJSONString(questionEntity);
                ShareDataManager.getInstance().put(spKey, spValue, 1, true);
                DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, "从缓存保存打点信息到SP，key = " + spKey + " , value = " + spValue);
                // On the cache path the chain continues directly, with no RUNNING progress report.
                next(callback);
                return true;
            } catch (Exception e) {
                // A cache that fails to parse or store is reported and then ignored, so execution
                // falls through to the network request below.
                XrsCrashReport.postCatchedException(e);
                DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, "从缓存保存打点信息到SP异常，e = " + Log.getStackTraceString(e));
            }
        }

        // The HTTP callbacks may run on another thread. The latch makes start wait until one of
        // them counts down, and the atomic flag carries the outcome back.
        final AtomicBoolean success = new AtomicBoolean(false);
        final CountDownLatch downLatch = new CountDownLatch(1);
        DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, "开始请求回放打点接口 ："+mDataRepo.getMetadataUrl);
        // The section id must parse as an int, or Integer.parseInt throws NumberFormatException
        // here before any request is sent.
        mDataRepo.mHttpManager.postMeteData(mDataRepo.getMetadataUrl, Integer.parseInt(mSection.getvSectionID()), BigLiveCfg.BIGLIVE_BIZID_LIVE,
                new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        try {
                            List<VideoQuestionEntity> questionEntities = new ArrayList<>();
                            JSONObject newDataJsonObject = (JSONObject) responseEntity.getJsonObject();

                            // The raw response is written to the cache file before filtering, so a
                            // later start finds it and skips the request.
                            XesFileUtils.writeFileFromString(CourseResourceUtil.getMetaDataFilePath(mSection.getvSectionID()), newDataJsonObject.toString(), false);

                            JSONArray evenJsonList = newDataJsonObject.optJSONArray("event");
                            if (evenJsonList != null) {
                                for (int i = 0; i < evenJsonList.length(); i++) {
                                    if (evenJsonList.getJSONObject(i) != null) {
                                        JSONObject evenJsonObject = evenJsonList.getJSONObject(i);
                                        VideoQuestionEntity entity = new VideoQuestionEntity();
                                        int category = evenJsonObject.optInt("category");
                                        if (whiteList.contains(category)) {
                                            entity.setvCategory(category);
                                            entity.setvQuestionInsretTime(evenJsonObject.optInt("beginTime"));
                                            entity.setvEndTime(evenJsonObject.optInt("endTime", 0));// 弹题结束时间
                                            entity.setOrgDataStr(evenJsonObject.toString());// 原始模型数据
                                            questionEntities.add(entity);
                                        }
                                    }
                                }
                            }
                            mDataRepo.mVideoQuestions = questionEntities;
                            LocalQuestionEntity questionEntity = new LocalQuestionEntity();
                            questionEntity.setQuestionKey(mSection.getvSectionID());
                            questionEntity.setVideoQuestionEntityLst(questionEntities);
                            String spKey = "ynet_download_metedata_" + questionEntity.getQuestionKey();
                            String spValue = JSON.toJSONString(questionEntity);
                            ShareDataManager.getInstance().put(spKey, spValue, 1, true);
                            // Set only after the preference write finishes, so an exception
                            // anywhere above leaves the flag false.
                            success.compareAndSet(false, true);

                            DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, "请求回放打点接口成功, 保存SP " + " key = " + spKey + " , value = " + spValue);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, "从网络保存打点信息到SP异常，e = " + Log.getStackTraceString(ex));
                            // A parse or storage failure becomes the error carried by the ERROR
                            // report.
                            mThrowable = ex;
                            success.compareAndSet(false, false);
                        }
                        // Counted down after both the success branch and the exception branch, so
                        // the waiting thread is released either way.
                        downLatch.countDown();
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, "请求回放打点接口失败 code = " + responseEntity.getBusinessCode() + " , msg = " + responseEntity.getErrorMsg());
                        // Wraps the server's business code and message.
                        mThrowable = new ServerException(responseEntity.getBusinessCode(), responseEntity.getErrorMsg());
                        success.compareAndSet(false, false);
                        downLatch.countDown();
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, "请求回放打点接口失败 : " + Log.getStackTraceString(error));
                        mThrowable = error;
                        success.compareAndSet(false, false);
                        downLatch.countDown();
                    }

                });
        try {
            // Waits with no timeout, so start returns only after a callback counts down or the
            // thread is interrupted.
            downLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt status that await cleared so callers can still see it, then
            // reports the interruption as an ERROR.
            Thread.currentThread().interrupt();
            callback.callback(this, new YwDownloadMsg(mMaxProgress, YwDownloadMsg.DownloadState.ERROR, e));
            return true;
        }
        if (success.get()) {
            // The RUNNING report at mMaxProgress out of 100 is sent only when
            // shouldCallbackRunning allows it, but the chain continues either way.
            if (shouldCallbackRunning(mMaxProgress)) {
                callback.callback(this, new YwDownloadMsg(mMaxProgress, mMaxProgress, 100L, YwDownloadMsg.DownloadState.RUNNING));
            }
            next(callback);
        } else {
            // On failure the chain stops here and next is not called.
            callback.callback(this, new YwDownloadMsg(mMaxProgress, YwDownloadMsg.DownloadState.ERROR, mThrowable));
        }
        return true;
    }

}
