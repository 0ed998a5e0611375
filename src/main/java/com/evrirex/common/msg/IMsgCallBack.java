package com.evrirex.common.msg;

import android.os.Message;

/**
 * 消息中心订阅者
 */
public interface IMsgCallBack {
    /**
     * @param type 订阅的模块
     * @param msg  消息
     */
    void onCallBack(String type, Message msg);
}
