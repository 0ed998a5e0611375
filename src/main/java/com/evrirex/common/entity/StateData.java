package com.evrirex.common.entity;

/**
 * 带状态的数据：成功时有 data，失败/出错时有 code 与 msg
 */
public class StateData<T> {

    public enum DataStatus {
        /** 成功 */
        SUCCESS,
        /** 请求失败（网络等） */
        FAILURE,
        /** 业务出错或解析出错 */
        ERROR
    }

    private DataStatus status;
    private T data;
    private int code;
    private String msg;

    public StateData<T> success(T data) {
        this.status = DataStatus.SUCCESS;
        this.data = data;
        return this;
    }

    public StateData<T> failure(int code, String msg) {
        this.status = DataStatus.FAILURE;
        this.code = code;
        this.msg = msg;
        return this;
    }

    public StateData<T> error(int code, String msg) {
        this.status = DataStatus.ERROR;
        this.code = code;
        this.msg = msg;
        return this;
    }

    public DataStatus getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
