/*
 * Resolves the metadata URL for a live-course section, stores it in the shared DataRepo as
 * getMetadataUrl, and then continues the handler chain. It first tries a JSON file cached on disk
 * per section id, and calls the enter endpoint only when that file is empty, unparsable or lacks
 * configs.urls. The HTTP call is asynchronous, so start() blocks on a one-count latch while the
 * callbacks record the outcome in an AtomicBoolean and in mThrowable. After the latch opens,
 * success reports RUNNING at mMaxProgress (if shouldCallbackRunning allows) and calls
 * next(callback), and failure reports ERROR with the recorded throwable.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler;

import android.text.TextUtils;
import android.util.Log;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.CourseResourceUtil;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.DataRepo;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.DownloadLogReporter;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.YwDownloadMsg;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.callback.HandlerCallback;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.exception.ServerException;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.exception.UnknownException;
import com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection;
import com.evrirex.parentsmeeting.modules.downLoad.http.DownLoadHttpManager;
import com.evrirex.parentsmeeting.share.business.biglive.config.BigLiveCfg;
import com.evrirex.parentsmeeting.share.business.biglive.config.BigLiveConfig;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 普通直播资源下载enter接口
 */
public class PostEnterHandler extends AbsHandler {
    /**
     * 请求接口失败异常，仅仅在请求enter接口时保存一些异常信息
     */
    private Throwable mThrowable = UnknownException.UNKNOWN_EXCEPTION;

    public PostEnterHandler(VideoSection sectionEntity, DataRepo dataRepo,
                            int minProgress, int maxProgress, IHandler next) {
        super(sectionEntity, dataRepo, minProgress, maxProgress, next);
    }

    @Override
    public boolean start(final HandlerCallback callback) {
        DownLoadHttpManager mHttpManager = mDataRepo.mHttpManager;
        // Without an HTTP manager no request can be made, so this is the one path that reports
        // ERROR and returns false instead of true.
        if (mHttpManager == null) {
            callback.callback(this, new YwDownloadMsg(mMaxProgress, YwDownloadMsg.DownloadState.ERROR, new UnknownException("httpManager is null!")));
            return false;
        }

        // 先读取缓存
        String cacheContent = XesFileUtils.readFile2String(CourseResourceUtil.getEnterFilePath(mSection.getvSectionID()), "utf-8");
        // An empty read skips the cache and goes straight to the network request.
        if (!TextUtils.isEmpty(cacheContent)) {
            DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, "读取[enter接口]缓存文件成功");
            try {
                JSONObject object = new JSONObject(cacheContent);
                // A cached body without configs.urls falls through to a fresh request; if urls
                // exists but has no getMetadataUrl key, optString stores an empty string and the
                // chain still continues.
                if (object.has("configs")) {
                    JSONObject urlsObject = object.getJSONObject("configs").optJSONObject("urls");
                    if (urlsObject != null) {
                        mDataRepo.getMetadataUrl = urlsObject.optString("getMetadataUrl");
                        next(callback);
                        return true;
                    }
                }
            } catch (Exception e) {
                // A corrupt cache file is only sent to the crash report, after which the code
                // falls back to the network.
                XrsCrashReport.postCatchedException(e);
            }
        }

        // Both are written on the callback side and read here only after await returns; countDown
        // happening before await returns makes those writes, and mThrowable, visible to this
        // thread.
        AtomicBoolean success = new AtomicBoolean(false);
        CountDownLatch downLatch = new CountDownLatch(1);
        DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, "开始请求enter接口");

        // The section id is sent as an int; this thread then waits below until one of the
        // callbacks counts the latch down.
        mHttpManager.postEnter(Integer.parseInt(mSection.getvSectionID()),
                BigLiveCfg.BIGLIVE_BIZID_LIVE, mSection.getStuCouId(),
                BigLiveConfig.getPlanVersion(), new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        try {
                            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                            // 缓存
                            XesFileUtils.writeFileFromString(CourseResourceUtil.getEnterFilePath(mSection.getvSectionID()), jsonObject.toString(), false);
                            // If configs or urls is missing, success stays false and mThrowable
                            // keeps its default UnknownException, which then becomes the ERROR
                            // cause.
                            if (jsonObject.has("configs")) {
                                JSONObject urlsObject = jsonObject.getJSONObject("configs").optJSONObject("urls");
                                if (urlsObject != null) {
                                    mDataRepo.getMetadataUrl = urlsObject.optString("getMetadataUrl");
                                    success.compareAndSet(false, true);
                                } else {
                                    success.compareAndSet(false, false);
                                }
                            }
                            DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, "enter接口请求成功");
                        } catch (Exception e) {
                            // An exception while casting, writing or parsing leaves success false
                            // and does not replace mThrowable.
                            success.compareAndSet(false, false);
                        }

                        downLatch.countDown();
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, "enter接口请求失败：" + Log.getStackTraceString(error));
                        // Stored for the waiting thread, which reports it as the cause of the
                        // ERROR message.
                        mThrowable = error;
                        success.compareAndSet(false, false);
                        downLatch.countDown();
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, "enter接口请求失败：" + "code = " + responseEntity.getBusinessCode() + " msg = " + responseEntity.getErrorMsg());
                        // Business-level errors are wrapped with their code and message so the
                        // ERROR report carries both.
                        mThrowable = new ServerException(responseEntity.getBusinessCode(), responseEntity.getErrorMsg());
                        success.compareAndSet(false, false);
                        downLatch.countDown();
                    }
                });
        // After an interrupt this reports ERROR, restores the interrupt status and returns; the
        // success check below does not run.
        try {
            downLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
            callback.callback(this, new YwDownloadMsg(mMaxProgress, YwDownloadMsg.DownloadState.ERROR, e));
            return true;
        }

        if (success.get()) {
            if (shouldCallbackRunning(mMaxProgress)) {
                callback.callback(this, new YwDownloadMsg(mMaxProgress, mMaxProgress, 100L, YwDownloadMsg.DownloadState.RUNNING));
            }
            next(callback);
        } else {
            callback.callback(this, new YwDownloadMsg(mMaxProgress, YwDownloadMsg.DownloadState.ERROR, mThrowable));
        }

        return true;
    }
}
