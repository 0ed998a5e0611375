package com.evrirex.parentsmeeting.module.browser.entity;

import org.json.JSONObject;

/**
 * 伴读网页发来的消息：type 为消息号（0 任务列表，1 开始任务，2 荣誉数据，3 任务加载完，4 返回键显隐，
 * 5 版本检查，6 出错，7 去掉激励项），data 为网页带来的数据（可为空）。
 */
public class ReadPartnerH5Event {
    private final int type;
    private final JSONObject data;

    public ReadPartnerH5Event(int type, JSONObject data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public JSONObject getData() {
        return data;
    }
}
