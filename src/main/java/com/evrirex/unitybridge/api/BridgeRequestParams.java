/*
 * Carries one message from Unity: index tags the exchange, api names the target, and datas holds a
 * JSON string that getDatas parses into a type the caller chooses, using GsonUtils.
 */
package com.evrirex.unitybridge.api;

import com.google.gson.JsonSyntaxException;
import com.evrirex.common.util.GsonUtils;

import javax.annotation.Nonnull;

/**
 * 实体类说明： 通讯时的数据类
 * 包含index  标示接口唯一标示
 * api        Unity给Native的接口名
 * datas      Unity给Native的数据
 *
 */
public class BridgeRequestParams {

    public int index;
    public String api;
    public String datas;

    /**
     * 解析数据格式
     */
    public <T> T getDatas(@Nonnull final Class<T> type) throws JsonSyntaxException {
        return GsonUtils.fromJson(this.datas, type);
    }


    @Override
    public String toString() {
        // Builds JSON-like text by string concatenation, with api and datas inserted verbatim
        // between quotes.
        return "{" +
                "\"BridgeRequestParams\"" + ":{" +
                "\"index\"" + ":" + this.index +
                "," +
                "\"api\"" + ":" + "\"" + this.api + "\"" +
                "," +
                "\"datas\"" + ":" + "\"" + this.datas + "\"" +
                "}" +
                "}";
    }
}
