package com.garrora.publish.video.player.bean;

import java.io.Serializable;

/**
 * 播放错误信息：错误码、描述、附加信息，以及出错时的播放地址、服务器 ip 和 http 状态码
 */
public class BookVpErrorInfo implements Serializable {

    private int mCode;
    private String mMsg;
    private String mExtra;
    private String mIp;
    private int httpCode;
    private String url;

    public BookVpErrorInfo(int mCode, String mMsg, String mExtra) {
        this.mCode = mCode;
        this.mMsg = mMsg;
        this.mExtra = mExtra;
    }

    public int getmCode() {
        return mCode;
    }

    public void setmCode(int mCode) {
        this.mCode = mCode;
    }

    public String getmMsg() {
        return mMsg;
    }

    public void setmMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public String getmExtra() {
        return mExtra;
    }

    public void setmExtra(String mExtra) {
        this.mExtra = mExtra;
    }

    public String getmIp() {
        return mIp;
    }

    public void setmIp(String mIp) {
        this.mIp = mIp;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "BookVpErrorInfo{" +
                "mCode=" + mCode +
                ", mMsg='" + mMsg + '\'' +
                ", mExtra='" + mExtra + '\'' +
                ", mIp='" + mIp + '\'' +
                ", httpCode=" + httpCode +
                ", url='" + url + '\'' +
                '}';
    }
}
