package com.evrirex.common.data;

/**
 * 业务推送：data 为一条或一组（json 数组）业务消息
 */
public class BizPushBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
