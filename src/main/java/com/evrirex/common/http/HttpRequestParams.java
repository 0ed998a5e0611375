/*
 * Collects what an HTTP request needs: body, header and file parameters, a content type code, a
 * timeout, an optional JSON body and a flag for turning off default parameters. The constructor
 * fills default headers from stored data and login state, and the add methods create their maps
 * lazily. Each body or header addition also appends a timestamped key to paramsKeyTime. Two copy
 * methods produce either unmodifiable or independent mutable snapshots of the current values.
 */
package com.evrirex.common.http;

import android.text.TextUtils;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.sharedata.ShareDataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.internal.Util;

/**
 * 网络请求参数。
 */
public class HttpRequestParams {

    /**
     * 图片类型
     */
    public static final int IMAGE_TYPE = 1;
    /**
     * 音频类型
     */
    public static final int AUDIO_TYPE = 2;
    /**
     * 视频类型
     */
    public static final int VIDEO_TYPE = 3;
    /**
     * application类型
     */
    public static final int APPLICATION_TYPE = 4;

    /**
     * Stays null until the first addBodyParam, so getBodyParams can return null.
     */
    private Map<String, String> bodyParams;
    private Map<String, String> headerParams;

    /**
     * Stays null until the first addFileParam; file additions are not recorded in paramsKeyTime.
     */
    private Map<String, File> fileParams;

    private int contentType;

    /**
     * Holds -1 until setWriteAndreadTimeOut is called.
     */
    private int writeAndreadTimeOut = -1;

    /**
     * 是否关闭附加参数
     */
    private boolean isCloseDefaultParams = false;

    private String json;
    /**
     * Gets one entry per addBodyParam or addHeaderParam call, in call order, including repeated
     * keys.
     */
    private ArrayList<HttpParmTime> paramsKeyTime = new ArrayList<>();

    public HttpRequestParams() {

        headerParams = new HashMap<>();
        // The prelogid header is added only when the stored value is non-empty.
        String preLogId = ShareDataManager.getInstance().getString(AppConfig.SP_HTTP_PRE_LOG_ID, "", 2);
        if (!TextUtils.isEmpty(preLogId)) {
            headerParams.put("prelogid", preLogId);
        }

        //初始化时给cookie赋值，避免多线程下，修改cookie异常
        StringBuffer cookies = new StringBuffer();

        // Whenever this branch runs, cookies becomes non-empty, so the "xesId=" Cookie set here is
        // always replaced by the combined string at the end of the constructor.
        String xesid = AppBll.getInstance().getXesId();
        if (!TextUtils.isEmpty(xesid)) {
            cookies.append("xes_rfh").append("=").append(xesid).append(";");
            headerParams.put("Cookie", "xesId=" + xesid);
        }

        if (AppBll.getInstance().isAlreadyLogin()) {
            // Example: xesid "X" and a logged-in token "T" produce the Cookie
            // "xes_rfh=X;tal_token=T;".
            cookies.append("tal_token").append("=").append(UserBll.getInstance().getTalToken()).append(";");
        }

        if (!TextUtils.isEmpty(cookies)) {
            headerParams.put("Cookie", cookies.toString());
        }
    }

    /**
     * 添加请求参数
     *
     * @param key
     * @param value
     */
    public void addBodyParam(String key, String value) {
        if (bodyParams == null) {
            bodyParams = new HashMap<>();
        }
        // A repeated key replaces the earlier value, but a new timestamp is still appended.
        bodyParams.put(key, value);

        paramsKeyTime.add(new HttpParmTime(key));
    }

    /**
     * 添加请求参数
     *
     * @param key
     * @param value
     */
    public void addHeaderParam(String key, String value) {
        if (headerParams == null) {
            headerParams = new HashMap<>();
        }
        headerParams.put(key, value);

        paramsKeyTime.add(new HttpParmTime(key));
    }


    /**
     * 添加文件请求参数
     *
     * @param key
     * @param file
     */
    public void addFileParam(String key, File file) {
        if (fileParams == null) {
            fileParams = new HashMap<>();
        }
        fileParams.put(key, file);
    }

    /**
     * 返回请求参数列表
     */
    public Map<String, String> getBodyParams() {
        return bodyParams;
    }

    /**
     * 返回请求参数列表
     */
    public Map<String, String> getHeaderParams() {
        return headerParams;
    }

    /**
     * 返回文件请求参数列表
     */
    public Map<String, File> getFileParams() {
        return fileParams;
    }

    /**
     * 返回内容类型
     *
     * @return
     */
    public String getContentType() {
        String type = "application/*";
        switch (contentType) {
            case IMAGE_TYPE:
                type = "image/*";
                break;
            case AUDIO_TYPE:
                type = "audio/*";
                break;
            case VIDEO_TYPE:
                type = "video/*";
                break;
        }
        return type;
    }

    /**
     * 设置内容类型
     *
     * @param contentType
     */
    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getWriteAndreadTimeOut() {
        return writeAndreadTimeOut;
    }

    public void setWriteAndreadTimeOut(int writeAndreadTimeOut) {
        this.writeAndreadTimeOut = writeAndreadTimeOut;
    }

    public boolean isCloseDefaultParams() {
        return isCloseDefaultParams;
    }

    public void setCloseDefaultParams(boolean closeDefaultParams) {
        isCloseDefaultParams = closeDefaultParams;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public HttpRequestParams createReadOnlyHttpRequestParams() {
        // The constructor runs again here, reading stored data and login state, but its headers
        // are then replaced by this instance's; the copy starts with an empty paramsKeyTime list.
        HttpRequestParams params = new HttpRequestParams();
        // The maps from okhttp's Util.toImmutableMap reject changes, so calling an add method on
        // this copy after a map exists throws.
        params.bodyParams = bodyParams == null ? null : Util.toImmutableMap(bodyParams);
        params.headerParams = headerParams == null ? null : Util.toImmutableMap(headerParams);
        params.fileParams = fileParams == null ? null : Util.toImmutableMap(fileParams);
        params.contentType = contentType;
        params.isCloseDefaultParams = isCloseDefaultParams;
        params.json = json;
        params.writeAndreadTimeOut = writeAndreadTimeOut;
        return params;
    }

    public HttpRequestParams createPrivateHttpRequestParams() {
        HttpRequestParams params = new HttpRequestParams();
        // These are shallow HashMap copies: entries can change independently of the original, but
        // the File objects are shared.
        params.bodyParams = bodyParams == null ? null : new HashMap<>(bodyParams);
        params.headerParams = headerParams == null ? null : new HashMap<>(headerParams);
        params.fileParams = fileParams == null ? null : new HashMap<>(fileParams);
        params.contentType = contentType;
        params.isCloseDefaultParams = isCloseDefaultParams;
        params.json = json;
        params.writeAndreadTimeOut = writeAndreadTimeOut;
        return params;
    }

    public ArrayList<HttpParmTime> getParamsKeyTime() {
        // Returns the live list, not a copy.
        return paramsKeyTime;
    }

}
