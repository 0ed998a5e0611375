package com.evrirex.common.irc.cn;

import com.evrirex.common.irc.cn.model.MsgRecvDataStruct;
import com.evrirex.common.irc.cn.model.MsgSendReqStruct;
import com.evrirex.common.irc.cn.model.MsgSendRespStruct;

/**
 * 消息通道的收发回调
 */
public interface OnSimpleMsgListener {
    /** 发送前 */
    void onPreSend(MsgSendReqStruct msgSendReqStruct);

    /** 已交给通道发送 */
    void onAfterSend(MsgSendReqStruct msgSendReqStruct);

    /** 收到发送应答 */
    void onSentResp(MsgSendReqStruct msgSendReqStruct, MsgSendRespStruct msgSendRespStruct);

    /** 发送失败 */
    void onSendFail(MsgSendReqStruct msgSendReqStruct, int code, String msg, Exception e);

    /** 收到消息 */
    void onRecvData(MsgRecvDataStruct msgRecvDataStruct);

    /** 通道出错 */
    void onError(int status, Exception e);
}
