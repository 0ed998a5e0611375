/*
 * Sends app log records as compressed binary bodies to the address returned by
 * CommonUtil.getUmsClientPosUrl(). updateClientLogPostUrl refreshes that address by asking the
 * server for a list and saving its first entry through CommonUtil. uploadSystemLog posts one
 * record at once when the report policy is real-time and a network is up; otherwise, or when the
 * post fails, it hands the record to CommonUtil.saveInfoLogToFile with this instance's prefix.
 * uploadHistroy gathers saved files whose names start with that prefix, posts them together as one
 * JSON array, and deletes them only after a successful post. Both upload paths share the isMethod
 * flag and report their outcome to DynamicUploadSizeManager.
 */
package com.evrirex.lib.analytics.umsagent;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.log.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传异常日志
 * <p/>
 */
public class UmsSystemLogLiberalManager {

    /**
     * Tag for the XesLog.dt diagnostic lines written by both upload paths.
     */
    private static final String DEBUG_TAG = "UmsAgent_LogTrack";

    Logger loggerFactory = LoggerFactory.getLogger("log_umsAgent_art");
    Context context;
    /**
     * Starts true and is set to false the first time StringEscapeUtils.unescapeJson throws in
     * either upload method; from then on this instance sends the raw JSON text without unescaping.
     */
    boolean isMethod = true;
    /**
     * uploadSystemLog passes this value to saveInfoLogToFile, and uploadHistroy only picks files
     * whose names start with it.
     */
    private String PREFIX = "liberaArt";
    private String TAG = "UmsSystemLogLiberalManager";

    /**
     * Appends the part of the process name after the first colon, so a process named com.app:push
     * gives liberaArtpush. A name with no colon, or an empty or null name, leaves the plain
     * prefix.
     */
    public UmsSystemLogLiberalManager(Context context) {
        this.context = context;
        String name = CommonUtil.getCurProcessName(context);
        if (!TextUtils.isEmpty(name)) {
            String[] arr = name.split(":");
            if (arr.length >= 2)
                PREFIX += arr[1];
        }
    }

    /**
     * 请求服务端动态获取上传地址
     */
    public void updateClientLogPostUrl() {
        UmsDebugLog.log("updateClientLogPostUrl");
        if (context == null)
            return;
        try {
            boolean isNetwork = CommonUtil.isNetworkAvailable(context);
            if (!isNetwork)
                return;
            Map<String, String> params = new HashMap<String, String>();
            String uid = CommonUtil.getUserIdentifier(context);
            String userName = CommonUtil.getUserLoginName(context);
            // The request needs a user id or a login name; if both are empty it returns before
            // anything is sent or saved.
            if (TextUtils.isEmpty(uid)
                    && TextUtils.isEmpty(userName))
                return;
            params.put("appVersion", AppInfo.getAppVersion());
            params.put("appVersionNumber", SharedPrefUtil.getSharedPrefUtil(context).getValue("version", ""));
            params.put("systemName", "android");
            params.put("systemVersion", DeviceInfo.getOsVersion());
            params.put("deviceModel", DeviceInfo.getDeviceName());
            params.put("identifierForClient", DeviceInfo.getDeviceId());
            params.put("appChannel", AppInfo.getChannel());
            params.put("location", "");
            params.put("subAppVersionNumber", UmsConstants.SUB_VERSION);
            // Blocking GET with the parameters above. The reply is parsed as a JSON object, so a
            // null or non-JSON reply throws and ends in the catch below.
            String result = NetworkNewUtil.get(UmsConstants.UMS_HOST_CLIENT_LOG_UPDATE, params);

            UmsDebugLog.log(result);
            JSONObject jsonObject = new JSONObject(result);
            // data is expected to hold a list of addresses, as an array or its text form. The
            // replaces strip brackets and quotes, so ["u1","u2"] becomes u1,u2, and unescapeJson
            // turns sequences such as \/ back into /.
            String uploadUrl = jsonObject.optString("data");
            if (uploadUrl != null) {
                uploadUrl = uploadUrl.replace("[", "");
                uploadUrl = uploadUrl.replace("]", "");
                uploadUrl = uploadUrl.replace("\"", "");
                try {
                    // If unescaping fails the error is ignored and the stripped text is used as it
                    // is.
                    uploadUrl = StringEscapeUtils.unescapeJson(uploadUrl);
                } catch (Throwable e) {
                }
                String[] array = uploadUrl.split(",");
                if (array.length > 0 && URLUtil.isNetworkUrl(array[0])) {
                    CommonUtil.saveUmsClientPosUrl(array[0]);
                }
            }
        } catch (Exception e) {
            // Network and JSON errors are printed and swallowed, so a failed refresh saves
            // nothing.
            e.printStackTrace();
        }
    }


    /**
     * 上传系统日志
     */
    public void uploadSystemLog(JSONObject info) {
        // A null record or a missing context is ignored without saving anything.
        if (info != null && context != null) {
            try {
                boolean isNetwork = CommonUtil.isNetworkAvailable(context);
                boolean isRealTime = CommonUtil.getReportPolicyMode(context) == UmsAgent.SendPolicy.REALTIME;
                // Posting needs both the real-time send policy and a network. Any other case takes
                // the else branch and the record is saved to file instead.
                boolean isPost = isRealTime && isNetwork;
                if (isPost) {
                    Map<String, String> params = new HashMap<String, String>();
                    String unescapeJson;
                    try {
                        // When unescaping fails, the record is tagged with a StringEscapeUtils
                        // marker and sent without unescaping. isMethod also turns unescaping off
                        // for every later call.
                        unescapeJson = isMethod ? StringEscapeUtils.unescapeJson(info.toString()) : info.toString();
                    } catch (Throwable e) {
                        info.put("StringEscapeUtils", "excption");
                        unescapeJson = info.toString();
                        isMethod = false;
                    }
                    // The fn/tk values and the length header are all derived from this compressed
                    // body, not from the JSON text.
                    byte[] body = SystemLogUtil.compress(unescapeJson.getBytes());
                    String uid = CommonUtil.getUserIdentifier(context);
                    CommonUtil.getUserLoginName(context);
                    // Without a user id the method returns here, after compression, neither
                    // posting nor saving the record.
                    if (TextUtils.isEmpty(uid))
                        return;
                    // fn is built from the user id passed twice, and tk from the compressed bytes.
                    // Content-Length is the compressed size, so JSON text that compresses to 1,200
                    // bytes is sent with Content-Length 1200.
                    params.put("fn", SystemLogUtil.getFn(uid, uid));
                    params.put("tk", SystemLogUtil.getTk(body));
                    params.put("Content-Type", "application/octet-stream");
                    params.put("Content-Length", body.length + "");
                    boolean success = NetworkNewUtil.postLiberal(CommonUtil.getUmsClientPosUrl(),
                            body, params);
                    // A failed post falls back to the same file save as the offline case and
                    // counts a failure.
                    if (!success) {
                        XesLog.dt(DEBUG_TAG, "[ERROR] Network upload FAILED! Saving to file as backup");
                        UmsDebugLog.log("post log error");
                        CommonUtil.saveInfoLogToFile(PREFIX, info);
                        DynamicUploadSizeManager.recordUploadFailure();
                        return;
                    }
                    XesLog.dt(DEBUG_TAG, "[SUCCESS] Log upload SUCCESS!");
                    DynamicUploadSizeManager.recordUploadSuccess();
                } else {
                    UmsDebugLog.log("post log not net");
                    CommonUtil.saveInfoLogToFile(PREFIX, info);
                }
            } catch (Exception e) {
                // Exceptions from JSON, compression or the network are only logged; in this path
                // the record is not saved.
                XesLog.dt(DEBUG_TAG, "[ERROR] uploadSystemLog EXCEPTION: " + e.getMessage());
                UmsDebugLog.log("post log exceptjon " + e.getMessage());
                e.printStackTrace();
            }

        }
    }

    /**
     * Lists every entry of the umsagent folder under external storage, the external cache and the
     * internal cache, in that order. A null cache dir is skipped, and a missing folder makes
     * listFiles return null and adds nothing. Names are not filtered here.
     */
    private ArrayList<File> getAllUmsagent() {

        ArrayList<File> fileArrayList = new ArrayList<>();
        ArrayList<File> dirList = new ArrayList<>();
        dirList.add(new File(XesStorageUtils.getExternalStorageDirectory().getAbsolutePath(),
                "/parentsmeeting/umsagent/"));
        File filesDir = ContextManager.getContext().getExternalCacheDir();
        if (filesDir != null) {
            dirList.add(new File(filesDir,
                    "/parentsmeeting/umsagent/"));
        }
        filesDir = ContextManager.getContext().getCacheDir();
        if (filesDir != null) {
            dirList.add(new File(filesDir,
                    "/parentsmeeting/umsagent/"));
        }
        for (int i = 0; i < dirList.size(); i++) {
            File[] files = dirList.get(i).listFiles();
            if (files != null) {
                fileArrayList.addAll(Arrays.asList(files));
            }
        }
        return fileArrayList;
    }

    /**
     * Collects saved records into one JSON array and posts it in a single request.
     */
    public void uploadHistroy() {
        JSONArray logArray = new JSONArray();
        try {
            int MAX_COUNT = 300;
            int count = 0;
            ArrayList<File> readFiles = new ArrayList<>();
            ArrayList<File> allfiles = getAllUmsagent();
            for (int i = 0; i < allfiles.size(); i++) {
                File file = allfiles.get(i);
                if (!file.getName().startsWith(PREFIX)) {
                    continue;
                }
                // The check uses count before incrementing, so 301 matching files pass and the
                // 302nd ends the loop. Files with other names are not counted.
                if (count++ > MAX_COUNT) {
                    break;
                }
                // 仅在实时上传且有网络时读取历史日志
                boolean isRealTime = CommonUtil.getReportPolicyMode(context) == UmsAgent.SendPolicy.REALTIME;
                boolean isNetwork = CommonUtil.isNetworkAvailable(context);
                boolean isPost = isRealTime && isNetwork;
                // The policy is checked for each file, so while it fails every remaining matching
                // file is skipped unread but still counted.
                if (!isPost) {
                    continue;
                }
                // Empty or unreadable files, and text that is not one JSON object, are skipped
                // without entering readFiles, so this method never deletes them.
                String txt = readFromFile(file);
                if(!TextUtils.isEmpty(txt)) {
                    JSONObject logObj;
                    try {
                        logObj = new JSONObject(txt);
                    } catch (JSONException e) {
                        continue;
                    }
                    logArray.put(logObj);
                    readFiles.add(file);
                }
            }
            if (logArray.length() > 0) {

                // Checked again before posting because the policy or network may have changed
                // while files were read; returning here leaves every file on disk.
                boolean isRealTime = CommonUtil.getReportPolicyMode(context) == UmsAgent.SendPolicy.REALTIME;
                boolean isNetwork = CommonUtil.isNetworkAvailable(context);
                boolean isPost = isRealTime && isNetwork;
                if (!isPost) {
                    return;
                }
                Map<String, String> params = new HashMap<String, String>();
                String unescapeJson;
                try {
                    // Unescaping applies to the whole array text. Unlike uploadSystemLog, no
                    // marker is added on failure; only isMethod is cleared.
                    unescapeJson = isMethod ? StringEscapeUtils.unescapeJson(logArray.toString()) : logArray.toString();
                } catch (Throwable e) {
                    unescapeJson = logArray.toString();
                    isMethod = false;
                }
                byte[] body = SystemLogUtil.compress(unescapeJson.getBytes());
                String uid = CommonUtil.getUserIdentifier(context);
                // An empty user id stops the upload and leaves every read file in place.
                if (TextUtils.isEmpty(uid)) {
                    return;
                }
                params.put("fn", SystemLogUtil.getFn(uid, uid));
                params.put("tk", SystemLogUtil.getTk(body));
                params.put("Content-Type", "application/octet-stream");
                params.put("Content-Length", body.length + "");
                boolean success = NetworkNewUtil.postLiberal(
                        CommonUtil.getUmsClientPosUrl(),
                        body,
                        params);
                // Read files are deleted only on success; otherwise they stay on disk for a later call.
                if (success) {
                    for (File readFile : readFiles) {
                        readFile.delete();
                    }
                    XesLog.dt(DEBUG_TAG, "[SUCCESS] Historical logs upload SUCCESS!");
                    DynamicUploadSizeManager.recordUploadSuccess();
                } else {
                    XesLog.dt(DEBUG_TAG, "[ERROR] Historical logs upload FAILED!");
                    DynamicUploadSizeManager.recordUploadFailure();
                }
            } else {
                XesLog.dt(DEBUG_TAG, "[INFO] No historical logs to upload");
            }
        } catch (Exception e) {
            // An exception thrown before the post returns leaves the files on disk for a later
            // call.
            XesLog.dt(DEBUG_TAG, "[ERROR] uploadHistroy EXCEPTION: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Concatenates all lines with their line breaks removed, so a two-line file reads back as one
     * string. An empty file gives an empty string and an I/O error gives null.
     */
    public String readFromFile(File file) {
        FileReader fileReader = null;
        //创建字符输入流对象
        try {
            fileReader = new FileReader(file);
            BufferedReader reader = new BufferedReader(fileReader);
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

}
