package com.evrirex.common.data;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * 一条业务推送消息：功能 id 与数据列表
 */
public class PushItemMsg {
    private String functionId;
    private List<JsonElement> list;

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public List<JsonElement> getList() {
        return list;
    }

    public void setList(List<JsonElement> list) {
        this.list = list;
    }
}
