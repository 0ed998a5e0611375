package com.evrirex.parentsmeeting.modules.liverecord.entity;

/**
 * 发给 cocos 课件的一条消息：type 为消息类型，data 为随消息的数据，整条转成 json 发出。
 */
public class WebBridgeMessageBean {
    private String type;
    private Object data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
