package com.garrora.publish.taldownload.http;

import java.util.Map;

/**
 * 下载任务的http参数：请求头、是否chunk模式、本地tag检查结果
 */
public class HttpTaskOption {

    //请求头
    private Map<String, String> headers;
    //是否为chunk模式
    private boolean isChunked;
    //本地tag检查是否支持断点续传
    private boolean checkTagFlag;

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public boolean isChunked() {
        return isChunked;
    }

    public void setChunked(boolean chunked) {
        isChunked = chunked;
    }

    public boolean isCheckTagFlag() {
        return checkTagFlag;
    }

    public void setCheckTagFlag(boolean checkTagFlag) {
        this.checkTagFlag = checkTagFlag;
    }
}
