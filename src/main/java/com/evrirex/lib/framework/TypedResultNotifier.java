package com.evrirex.lib.framework;

/**
 * 带提示消息和控制信息的结果通知接口
 */
public interface TypedResultNotifier<DataType, MessageType, ControlType> extends ResultNotifier<DataType> {

    void notifySuccess(DataType data, MessageType message, ControlType ctrl);

    void notifyFailure(int errorCode, MessageType message, ControlType ctrl);

    void notifySMS(DataType data, MessageType message, ControlType ctrl);

    void notifyVerifyFailure(MessageType message, ControlType ctrl);
}
