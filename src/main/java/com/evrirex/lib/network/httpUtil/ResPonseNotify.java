package com.evrirex.lib.network.httpUtil;

import com.evrirex.lib.network.httpUtil.exception.CustomException;

/**
 * 既是接口返回的数据结构（状态码、说明、数据，由 Gson 填充），也是 NetModel 请求的回调；
 * 回调默认不做事，使用方覆写需要的那几个
 */
public class ResPonseNotify<DataType> {
    private int code;
    private String msg;
    private DataType data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataType getData() {
        return data;
    }

    public void onStart() {
    }

    public void onSuccess(ResPonseNotify<DataType> response) {
    }

    public void onFail(CustomException error) {
    }

    public void onCompleted() {
    }
}
