package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.http;

/**
 * onStart and onFinish are optional hooks that do nothing by default. Progress, success and
 * failure must be implemented.
 */
public abstract class ChipvDownloadListener {


    public void onStart(String fileUrl) {

    }

    /**
     *
     * @param current The currently downloaded size, in bytes
     * @param total This file size, unit byte
     */
    public abstract void onProgressChange(long current, long total);

    /**
     * Download Success
     * @param fileUrl
     * @param path Download results
     */
    public abstract void onSuccess(String fileUrl, String path);

    /**
     * Download failed
     * @param error
     * @param errorMessage   Error Message
     */
    public abstract void onFail(int error, String errorMessage);

    public void onFinish() {

    }
}
