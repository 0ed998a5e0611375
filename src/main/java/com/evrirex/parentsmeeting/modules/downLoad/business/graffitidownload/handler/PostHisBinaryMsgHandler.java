/*
 * Looks up the url of the plan's history file, first from a cached JSON file on disk and otherwise
 * through a blocking HTTP request. A successful response is written to that same cache file, so a
 * later run for the same plan reads the url locally and skips the request. The calling thread
 * waits on a one-count latch until one of the three HTTP callbacks releases it. The outcome
 * crosses threads through an AtomicBoolean. start() returns only after the url is settled and the
 * rest of the chain has been started.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.handler;

import android.text.TextUtils;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.CourseResourceUtil;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.bean.GraffitiRequestBean;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.bean.GraffitiResultBean;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.core.CallBack;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.core.GraffitiDownloadManager;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.core.GraffitiLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * First step of the chain. It resolves the download url for this plan's history file and hands on
 * to the next handler whether or not the url was found, unless the wait for it is interrupted.
 */
public class PostHisBinaryMsgHandler extends AbsHandler {

    public PostHisBinaryMsgHandler(GraffitiRequestBean graffitiRequestBean, IHandler handler) {
        super(graffitiRequestBean, handler);
    }

    @Override public boolean start(final CallBack callBack) {
        //判断本地是否存在记录文件
        String hisBinaryMsgFilePath = CourseResourceUtil.getHisBinaryMsgFilePath(mGraffitiRequestBean.planId);
        // An absent or empty cache file gives an empty string, which falls through to the network
        // request below.
        String fileStr = XesFileUtils.readFile2String(hisBinaryMsgFilePath, "utf-8");
        if (!TextUtils.isEmpty(fileStr)) {
            try {
                JSONObject jsonObject = new JSONObject(fileStr);
                // optString returns an empty string when the key is missing, so the url can be
                // empty here. The next handler still runs, and UnCompressHistoryBinaryHandler
                // skips unpacking when the url is empty.
                mGraffitiRequestBean.url = jsonObject.optString("url");
                GraffitiLog.d("本地文件下载链接存在");
                next(callBack);
                return true;
            } catch (Exception e) {
                // Unparseable cached JSON is reported and then falls through to the network
                // request. A successful response overwrites the bad cache file.
                XrsCrashReport.postCatchedException(e);
            }
        }
        final String liveId = mGraffitiRequestBean.planId;
        final int bizId = GraffitiDownloadManager.BIGLIVE_BIZID_LIVE;
        String psAppId = UserBll.getInstance().getMyUserInfoEntity().getPsAppId();
        // The latch blocks this thread until one callback counts it down. success records whether
        // the url was read.
        final AtomicBoolean success = new AtomicBoolean(false);
        final CountDownLatch downLatch = new CountDownLatch(1);
        mGraffitiRequestBean.mHttpManager.postHisBinaryMsg(psAppId, liveId, bizId, new HttpCallBack() {
            @Override public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                XesFileUtils.writeFileFromString(CourseResourceUtil.getHisBinaryMsgFilePath(liveId), jsonObject.toString(), false);
                try {
                    //发送下载消息成功，则成功返回 ，否则直接走失败 url
                    mGraffitiRequestBean.url = jsonObject.optString("url");
                    GraffitiLog.d("请求下载链接" + " onPmSuccess  url = " + mGraffitiRequestBean.url);
                    success.compareAndSet(false, true);
                } catch (Exception e) {
                    success.compareAndSet(false, false);
                } finally {
                    // The countdown sits in finally so the waiting thread is released even if
                    // reading the url throws.
                    downLatch.countDown();
                }
            }

            @Override public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                success.compareAndSet(false, false);
                downLatch.countDown();
                GraffitiLog.d("请求下载链接" + " onPmError  url = " + mGraffitiRequestBean.url);
            }

            @Override public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                success.compareAndSet(false, false);
                downLatch.countDown();
                GraffitiLog.d("请求下载链接" + " onPmError error = " + error.getMessage() + " + url = " + mGraffitiRequestBean.url);
            }
        });
        try {
            // The wait has no timeout, so start() blocks for as long as the request takes.
            downLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // The interrupt flag is restored for callers up the stack. The chain stops here: ERROR
            // is reported and next() is never called.
            Thread.currentThread().interrupt();
            callBack.callback(this, new GraffitiResultBean(GraffitiResultBean.DownloadState.ERROR, e));
            return true;
        }
        // On error, on failure, or on an exception while reading the url, errorUrl is used
        // instead. The next handler still runs in each of these cases.
        if (!success.get()) {
            mGraffitiRequestBean.url = mGraffitiRequestBean.errorUrl;
        }

        next(callBack);
        return true;
    }
}
