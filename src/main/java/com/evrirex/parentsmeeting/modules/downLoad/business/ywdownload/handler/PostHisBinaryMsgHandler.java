/*
 * Fills DataRepo.historyBinaryMessageResourceUrl with a section's download address for its doodle
 * file, then continues the handler chain. A JSON file cached on disk per section id is used first,
 * and a request is made only when that file is empty or cannot be parsed. The request uses the
 * current user's psAppId, the section id and the live business id, and start() blocks on a
 * one-count latch until a callback has set the AtomicBoolean result and mThrowable. On success it
 * may report RUNNING at mMaxProgress and then calls next(callback); on failure it reports ERROR
 * with mThrowable.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler;

import android.text.TextUtils;
import android.util.Log;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.UserBll;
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
import com.evrirex.parentsmeeting.share.business.biglive.config.BigLiveCfg;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 获取涂鸦文件下载地址接口
 */
public class PostHisBinaryMsgHandler extends AbsHandler {
    /**
     * 请求接口失败异常，仅仅在请求涂鸦文件下载地址接口时保存一些异常信息
     */
    private Throwable mThrowable = UnknownException.UNKNOWN_EXCEPTION;

    public PostHisBinaryMsgHandler(VideoSection sectionEntity, DataRepo dataRepo,
                                   int minProgress, int maxProgress, IHandler next) {
        super(sectionEntity, dataRepo, minProgress, maxProgress, next);
    }

    @Override
    public boolean start(final HandlerCallback callback) {
        // Both the repo and its HTTP manager are required; otherwise the else branch reports ERROR
        // with the shared UNKNOWN_EXCEPTION and returns false.
        if (mDataRepo != null && mDataRepo.mHttpManager != null) {
            // 先读取缓存
            String cacheContent = XesFileUtils.readFile2String(CourseResourceUtil.getHisBinaryMsgFilePath(mSection.getvSectionID()), "utf-8");
            if (!TextUtils.isEmpty(cacheContent)) {
                DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, "读取[涂鸦文件下载地址接口]缓存文件成功");
                try {
                    JSONObject object = new JSONObject(cacheContent);
                    // Any cache that parses as JSON is accepted whether or not it has a url key;
                    // optString yields an empty string when the key is absent, and the chain still
                    // continues.
                    mDataRepo.historyBinaryMessageResourceUrl = object.optString("url");
                    next(callback);
                    return true;
                } catch (Exception e) {
                    // A corrupt cache file is only reported to the crash log, and the code then
                    // falls back to the network request.
                    XrsCrashReport.postCatchedException(e);
                }
            }

            String sectionId = mSection.getvSectionID();
            int bizId = BigLiveCfg.BIGLIVE_BIZID_LIVE;
            String psAppId = UserBll.getInstance().getMyUserInfoEntity().getPsAppId();

            // Set on the callback side and read after await returns; the latch's countDown makes
            // those writes visible to this thread.
            AtomicBoolean success = new AtomicBoolean(false);
            CountDownLatch downLatch = new CountDownLatch(1);

            DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, "开始请求获取涂鸦文件下载地址接口");
            mDataRepo.mHttpManager.postHisBinaryMsg(psAppId, sectionId, bizId, new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    // 缓存
                    XesFileUtils.writeFileFromString(CourseResourceUtil.getHisBinaryMsgFilePath(mSection.getvSectionID()), jsonObject.toString(), false);
                    try {
                        mDataRepo.historyBinaryMessageResourceUrl = jsonObject.optString("url");
                        // Success is marked once url has been copied into the shared repo, even if
                        // the response had no url key.
                        success.compareAndSet(false, true);
                        DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, "请求获取涂鸦文件下载地址接口成功 ： " + responseEntity.getJsonObject());
                    } catch (Exception e) {
                        mThrowable = e;
                        success.compareAndSet(false, false);
                    }
                    downLatch.countDown();
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, "请求获取涂鸦文件下载地址接口失败 code =  " + responseEntity.getBusinessCode() + " , msg = " + responseEntity.getErrorMsg());
                    // Business-level errors are wrapped with their code and message so the ERROR
                    // report carries both.
                    mThrowable = new ServerException(responseEntity.getBusinessCode(), responseEntity.getErrorMsg());

                    success.compareAndSet(false, false);
                    downLatch.countDown();
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    super.onPmFailure(error, msg);
                    DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, "请求获取涂鸦文件下载地址接口失败 : " + Log.getStackTraceString(error));
                    // Network-level failures are kept unchanged as the ERROR cause.
                    mThrowable = error;
                    success.compareAndSet(false, false);
                    downLatch.countDown();
                }
            });

            // An interrupt reports ERROR, restores the interrupt flag and returns without the success check.
            try {
                downLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                callback.callback(this, new YwDownloadMsg(mMaxProgress, YwDownloadMsg.DownloadState.ERROR, e));
                return true;
            }

            // mThrowable is still UNKNOWN_EXCEPTION here unless a callback replaced it.
            if (success.get()) {
                if (shouldCallbackRunning(mMaxProgress)) {
                    callback.callback(this, new YwDownloadMsg(mMaxProgress, mMaxProgress, 100L, YwDownloadMsg.DownloadState.RUNNING));
                }
                next(callback);
            } else {
                callback.callback(this, new YwDownloadMsg(mMaxProgress, YwDownloadMsg.DownloadState.ERROR, mThrowable));
            }
            return true;
        } else {
            callback.callback(this, new YwDownloadMsg(mMaxProgress, YwDownloadMsg.DownloadState.ERROR, UnknownException.UNKNOWN_EXCEPTION));
            return false;
        }
    }
}
