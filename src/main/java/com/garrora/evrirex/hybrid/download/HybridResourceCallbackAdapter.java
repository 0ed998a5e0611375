/*
 * Turns the download and unzip events for one app id into timed event points, log lines and
 * statistics posts. start opens a DOWNLOAD event and a combined DOWNLOAD_UNZIP event. complete or
 * error closes DOWNLOAD; error also closes DOWNLOAD_UNZIP; zipFinish closes UNZIP and
 * DOWNLOAD_UNZIP. Durations come from timestamps kept in fields, so start must come before
 * complete or error, and zipStart before zipFinish. The constructor is protected, so instances
 * come from subclasses or from this package.
 */
package com.garrora.evrirex.hybrid.download;

import com.garrora.evrirex.hybrid.api.download.TalDownloadCallback;
import com.garrora.evrirex.hybrid.api.log.event.TalEventType;
import com.garrora.evrirex.hybrid.api.log.statistics.TalStaticsUnzipData;
import com.garrora.evrirex.hybrid.api.log.statistics.TalStaticsZipDownloadData;
import com.garrora.evrirex.hybrid.download.zip.HybridZipCallback;
import com.garrora.evrirex.hybrid.log.HybridEventHelper;
import com.garrora.evrirex.hybrid.log.HybridLogManager;
import com.garrora.evrirex.hybrid.statiatics.HybridStatistics;

/**
 * 资源下载回调接口
 */
public class HybridResourceCallbackAdapter implements TalDownloadCallback, HybridZipCallback {

    private String mAppId;
    private String mDownLoadUrl;
    /**
     * Wall-clock time recorded by start. Example: start at 1000 ms and complete at 4500 ms report
     * a chp_zip_time_ms of 3500.
     */
    private long mDownLoadStartTime;
    private long mUnZipStartTime;

    protected HybridResourceCallbackAdapter(String appId) {
        this.mAppId = appId;
    }

    @Override
    public void start(String url) {
        mDownLoadUrl = url;
        mDownLoadStartTime = System.currentTimeMillis();
        HybridEventHelper.start(TalEventType.DOWNLOAD_UNZIP, mAppId);
        HybridEventHelper.start(TalEventType.DOWNLOAD, mAppId);

        HybridLogManager.i("resource downLoad start,appId" + mAppId + ";url:" + url);
    }

    @Override
    public void progress(long current, long total) {

    }

    @Override
    public void complete(String localFolderPath, String fileName) {
        HybridEventHelper.end(TalEventType.DOWNLOAD, "success", mAppId);

        staticDownLoadData(mAppId, mDownLoadUrl, System.currentTimeMillis() - mDownLoadStartTime, "success", "");
    }

    @Override
    public void error(Throwable throwable) {
        HybridEventHelper.end(TalEventType.DOWNLOAD, "error", mAppId);
        HybridEventHelper.end(TalEventType.DOWNLOAD_UNZIP, "download_error", mAppId);

        // With a null throwable the event points are still closed, but no log line or download
        // statistic is posted.
        if (throwable == null) {
            return;
        }

        HybridLogManager.i("resource downLoad error,appId:" + mAppId + ";msg:" + throwable.getMessage());

        staticDownLoadData(mAppId, mDownLoadUrl, System.currentTimeMillis() - mDownLoadStartTime, "fail", throwable.getMessage());
    }

    public void md5CheckFail(String folderName) {
        // Posts only an unzip statistic, with duration 0 and "fail" as the MD5 judgement; no event
        // point is ended here.
        staticUpZipData(mAppId, folderName, 0, "fail", "");
    }

    @Override
    public void zipStart(String unZipName) {
        mUnZipStartTime = System.currentTimeMillis();

        HybridEventHelper.start(TalEventType.UNZIP, mAppId);
    }

    @Override
    public void zipFinish(boolean success, String unZipName) {
        HybridEventHelper.end(TalEventType.UNZIP, success ? "success" : "error", mAppId);
        HybridEventHelper.end(TalEventType.DOWNLOAD_UNZIP, success ? "success" : "zip_error", mAppId);

        HybridLogManager.i("resource downLoad finish,appId:" + mAppId);

        // The fourth argument fills chp_md5_judge and the fifth fills chp_status. Here the
        // judgement is always "success", and the unzip outcome goes into the status.
        staticUpZipData(mAppId, unZipName, System.currentTimeMillis() - mUnZipStartTime, "success", success ? "success" : "fail");

    }

    /**
     * 统计下载数据
     */
    private void staticDownLoadData(String chp_app_id,String chp_resource_zip,long chp_zip_time_ms,String chp_status,String chp_error_msg) {
        // Fills the download record with the given values and a fixed version string, then posts
        // it through HybridStatistics.
        TalStaticsZipDownloadData zipDownloadData = new TalStaticsZipDownloadData();
        zipDownloadData.chp_app_id = chp_app_id;
        zipDownloadData.chp_resource_zip = chp_resource_zip;
        zipDownloadData.chp_zip_time_ms = chp_zip_time_ms;
        zipDownloadData.chp_status = chp_status;
        zipDownloadData.chp_error_msg = chp_error_msg;
        zipDownloadData.chp_version = "1.0.19";

        HybridStatistics.postZipDownLoadData(zipDownloadData);
    }

    /**
     * 统计解压数据
     */
    public void staticUpZipData(String chp_app_id
            , String chp_unzip_filename, long chp_unzip_time_ms
            , String chp_md5_judge, String chp_status) {

        // Fills the unzip record the same way and posts it through HybridStatistics. md5CheckFail
        // and zipFinish both use it.
        TalStaticsUnzipData unzipData = new TalStaticsUnzipData();
        unzipData.chp_app_id = chp_app_id;
        unzipData.chp_unzip_filename = chp_unzip_filename;
        unzipData.chp_unzip_time_ms = chp_unzip_time_ms;
        unzipData.chp_md5_judge = chp_md5_judge;
        unzipData.chp_status = chp_status;
        unzipData.chp_version = "1.0.19";

        HybridStatistics.postUnZipData(unzipData);
    }

}
