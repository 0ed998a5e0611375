/*
 * Callback-based contract the collective speech logic uses to fetch an RTC token and upload speech
 * text, without building or sending the requests itself.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.collectivespeech.http;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.http.HttpCallBack;

public interface CollectiveSpeechHttp {

    //上传语音消息给服务器
    void uploadSpeechMsg(String message, String msgId, final AbstractBusinessDataCallBack callBack);

    //获取RTCToken
    void getRTCToken(String interactId, final HttpCallBack run);

    //发送语音消息
    void sendSpeechMsg(String type, String subType, String msg);
}
