/*
 * Carries an HTTP request described by script: url, method, timeout, retry flag, parameters,
 * headers and whether headers are sent. Every String getter maps null to an empty string, so a
 * caller can test for emptiness but cannot tell a missing value from an empty one, while the two
 * map getters return null when unset. The timeout stays text, so whoever sends the request must
 * parse it.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

import java.util.Map;

/**
 * 网络请求
 */

public class RequestBean extends JsBaseEventBean {
    /**
     * 请求地址
     */
    private String url;
    /**
     * POST,GET
     */
    private String type;
    /**
     * 超时时长MSEC
     */
    private String timeout;
    /**
     * 是否需要断网重试
     */
    private String need_retry;
    /**
     * 参数
     */
    private Map<String, Object> param;

    /**
     * 请求头
     */
    private Map<String, Object> header;

    /**
     * 请求是否带Header，默认：false
     */
    private boolean requestWithHeader;

    /**
     * Header sending starts off and turns on only through setRequestWithHeader; setting a header
     * map does not change this flag.
     */
    public RequestBean(){
        requestWithHeader = false;
    }



    public boolean isRequestWithHeader() {
        return requestWithHeader;
    }

    public void setRequestWithHeader(boolean requestWithHeader) {
        this.requestWithHeader = requestWithHeader;
    }



    public Map<String, Object> getHeader() {
        return header;
    }

    public void setHeader(Map<String, Object> header) {
        this.header = header;
    }


    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTimeout() {
        return timeout == null ? "" : timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public String getNeed_retry() {
        return need_retry == null ? "" : need_retry;
    }

    public void setNeed_retry(String need_retry) {
        this.need_retry = need_retry;
    }

    public Map<String, Object> getParam() {
        return param;
    }

    public void setParam(Map<String, Object> param) {
        this.param = param;
    }


    /**
     * Retry is on only for the exact text "1"; "true", " 1" and null all give false.
     */
    public boolean isNeedReTry() {
        return "1".equals(need_retry);
    }

    /**
     * Leaves out header and requestWithHeader; null Strings appear as empty via the getters, while
     * a null param prints as null.
     */
    @Override
    public String toString() {
        return "RequestBean{" +
                "url='" + getUrl() + '\'' +
                ", type='" + getType() + '\'' +
                ", timeout='" + getTimeout() + '\'' +
                ", need_retry='" + getNeed_retry() + '\'' +
                ", param=" + getParam() +
                '}';
    }
}
