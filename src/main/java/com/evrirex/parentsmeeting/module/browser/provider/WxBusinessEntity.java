package com.evrirex.parentsmeeting.module.browser.provider;

/**
 * What the web screen hands its JS bridge: the page's (re)load time and the extra JSON parameters of the intent.
 */
public class WxBusinessEntity {
    private String createTime;
    private String param;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}

