package com.evrirex.lib.framework;

/**
 * 请求结果的通知接口：成功、失败、中断、短信验证、等待、校验失败、取消，最后 notifyFinish
 */
public interface ResultNotifier<DataType> {

    void notifySuccess(DataType data, String message);

    void notifyFailure(int errorCode, String message);

    void notifyInterrupt(int errorCode, String message);

    void notifySMS(DataType data, String message);

    void notifyWaiting(String message);

    void notifyVerifyFailure(String message);

    void notifyCancel();

    void notifyFinish();
}
