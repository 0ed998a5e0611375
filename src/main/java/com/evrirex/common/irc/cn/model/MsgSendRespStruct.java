package com.evrirex.common.irc.cn.model;

/**
 * 发送消息的应答
 */
public class MsgSendRespStruct {
    /** 应答码，0 为成功 */
    public int code;
    /** 应答内容（json 文本） */
    public String info;
    /** 服务端分配的消息 id */
    public long msgId;
    /** 对应请求的 preMsgId */
    public long preMsgId;
}
