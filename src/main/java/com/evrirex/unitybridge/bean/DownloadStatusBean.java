/*
 * Describes one step of a resource download or update: step takes a STEP_ value, and the remaining
 * fields carry message, counts and size text for progress. toString turns these into JSON text.
 */
package com.evrirex.unitybridge.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadStatusBean {
    //初始化失败
    public static final int STEP_INITIALIZE_FAILED = 1;
    //初始化状态更新
    public static final int STEP_PATCH_STATES_CHANGE = 2;
    //更新
    public static final int STEP_FOUND_UPDATE_FILES = 3;
    //下载进度
    public static final int STEP_DOWNLOAD_PROGRESS_UPDATE = 4;
    //包更新失败
    public static final int STEP_PACKAGE_VERSION_UPDATE_FAILED = 5;
    //PatchManifest更新失败（版本更新）
    public static final int STEP_PATCH_MANIFEST_UPDATE_FAILED = 6;
    //更新错误
    public static final int STEP_WEBFILE_DOWNLOAD_FAILED = 7;
    //获版本信息失败
    public static final int STEP_GET_REMOTE_VERSION_FAILED = 8;

    public String api;
    public int index;
    public int step;
    public String msg;

    public boolean init;
    public int TotalCount;
    public String totalSizeMB;
    public int CurrentDownloadCount;
    public int TotalDownloadCount;
    public String currentSizeMB;

    @Override
    public String toString() {
        // Only step, msg and the progress fields are written; api, index and init are left out. A
        // null msg, totalSizeMB or currentSizeMB drops its key, because JSONObject.put removes the
        // key when given a null value.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("step", step);
            jsonObject.put("msg", msg);
            jsonObject.put("TotalCount", TotalCount);
            jsonObject.put("totalSizeMB", totalSizeMB);
            jsonObject.put("CurrentDownloadCount", CurrentDownloadCount);
            jsonObject.put("TotalDownloadCount", TotalDownloadCount);
            jsonObject.put("currentSizeMB", currentSizeMB);
        } catch (JSONException e) {
            e.printStackTrace();
            // A failure yields an empty string rather than partial JSON.
            return "";
        }
        return jsonObject.toString();
    }
}
