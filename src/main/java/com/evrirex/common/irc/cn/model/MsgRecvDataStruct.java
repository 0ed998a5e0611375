package com.evrirex.common.irc.cn.model;

/**
 * 收到的一条通道消息
 */
public class MsgRecvDataStruct {
    /** 消息 id */
    public long msgId;
    /** 发送方 */
    public String from;
    /** 消息内容（json 文本） */
    public String content;
}
