package com.evrirex.parentsmeeting.modules.personals.msg.biz.cn;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.irc.cn.OnSimpleMsgListener;
import com.evrirex.common.irc.cn.model.MsgRecvDataStruct;
import com.evrirex.common.irc.cn.model.MsgSendReqStruct;
import com.evrirex.common.irc.cn.model.MsgSendRespStruct;
import com.evrirex.common.push.XesPushManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.cn.proxy.MsgStackChannelProxy;

import org.json.JSONObject;

/**
 * Bridges long-link channel events to the HttpCallBacks held in MsgStackChannelProxy's maps, and
 * hands custom messages to the listener given here. Every callback is taken out with remove, so it
 * fires at most once.
 */
public class SingleMsgListenerImpl implements OnSimpleMsgListener {
    
    private XesPushManager.OnCustomMessageListener customMessageListener;
    
    public SingleMsgListenerImpl(XesPushManager.OnCustomMessageListener customMessageListener){
        this.customMessageListener = customMessageListener;
    }
    
    @Override
    public void onPreSend(MsgSendReqStruct msgSendReqStruct) {
    
    }
    
    @Override
    public void onSentResp(final MsgSendReqStruct msgSendReqStruct, final MsgSendRespStruct msgRecvDataStruct) {
        try {
            // Removing by preMsgId means a later onSendFail for the same preMsgId finds nothing
            // and does not report a second time.
            final HttpCallBack httpCallBack = MsgStackChannelProxy.preMsgIdHttpCallBackMap.remove(
                    msgRecvDataStruct.preMsgId);
            if (httpCallBack != null) {
                // Success here only means the send was accepted. The real result arrives later as
                // a type 10 message in onRecvData, keyed by the uuid the server returns.
                final ResponseEntity responseEntity = HttpResponseParser.baseParser("", msgRecvDataStruct.info);
                if(responseEntity.isStatus()){
                    JSONObject jsonObject =  (JSONObject) responseEntity.getJsonObject();
                    final String uuid = jsonObject.optString("uuid");
                    MsgStackChannelProxy.uuidHttpCallbackBackMap.put(uuid,httpCallBack);
                    // Waits 5000 ms for that reply. Whichever runs first, this timeout or
                    // onRecvData, removes the uuid entry; the other then finds null and does
                    // nothing.
                    AppMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //从堆栈里移除,
                            try {
                                HttpCallBack callBack = MsgStackChannelProxy.uuidHttpCallbackBackMap.remove(uuid);
                                if(callBack != null){
                                    ResponseEntity responseEntity = new ResponseEntity();
                                    responseEntity.setErrorMsg("超时");
                                    responseEntity.setmStatus(-1);
                                    callBack.onPmError(responseEntity);
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    },5000);
                }else {
                    // Runs the callback on the main thread, the same as every other path in this
                    // class.
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            httpCallBack.onPmError(responseEntity);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onAfterSend(MsgSendReqStruct msgSendReqStruct) {
    
    }
    
    @Override
    public void onSendFail(final MsgSendReqStruct msgSendReqStruct, final int status, final String msg, final Exception e) {
        if (msgSendReqStruct == null) {
            return;
        }
        try {
            final HttpCallBack httpCallBack2;
            // A positive preMsgId means the callback was also stored under it, so both maps are
            // cleared. Otherwise only the uuid entry exists.
            if (msgSendReqStruct.preMsgId > 0L) {
                httpCallBack2 = MsgStackChannelProxy.preMsgIdHttpCallBackMap.remove(
                        msgSendReqStruct.preMsgId);
                MsgStackChannelProxy.uuidHttpCallbackBackMap.remove(msgSendReqStruct.uuid);
            } else {
                httpCallBack2 = MsgStackChannelProxy.uuidHttpCallbackBackMap.remove(
                        msgSendReqStruct.uuid);
            }
            if (httpCallBack2 != null) {
                final ResponseEntity responseEntity = new ResponseEntity();
                responseEntity.setmStatus(status);
                responseEntity.setErrorMsg(msg);
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Status 4 is reported as an error with the entity. Any other status
                            // goes to onPmFailure with the original exception.
                            if (status == 4) {
                                httpCallBack2.onPmError(responseEntity);
                            } else {
                                httpCallBack2.onPmFailure(e, responseEntity.getErrorMsg());
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
    
    @Override
    public void onRecvData(final MsgRecvDataStruct msgRecvDataStruct) {
        try {
            // Content that is not JSON throws here and is only logged.
            JSONObject jsonObject = new JSONObject(msgRecvDataStruct.content);
            int imType = jsonObject.optInt("type");
            // Type 10 carries the uuid of the earlier send and the raw HTTP response as a string.
            if (imType == 10) {//http响应
                JSONObject httpResp = jsonObject.optJSONObject("data");
                if (httpResp != null) {
                    final String uuid = httpResp.optString("uuid");
                    String resullt = httpResp.optString("httpResp");
                    final HttpCallBack httpCallBack = MsgStackChannelProxy.uuidHttpCallbackBackMap.remove(uuid);
                    final ResponseEntity responseEntity = HttpResponseParser.baseParser("", resullt);
                    if (httpCallBack != null) {
                        AppMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (responseEntity.isStatus()) {
                                        httpCallBack.onPmSuccess(responseEntity);
                                    } else {
                                        httpCallBack.onPmFailure(null, responseEntity.getErrorMsg());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // If onPmSuccess throws, the same callback also gets
                                    // onPmFailure, so it can see both calls.
                                    httpCallBack.onPmFailure(e, responseEntity.getErrorMsg());
                                }
                            }
                        });
                    }
                }
            } else if (imType == 4) {//自定义消息
                // Types 4 and 13 both pass the whole unparsed content to the custom listener.
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (customMessageListener != null) {
                                customMessageListener.onReceiveCustomMessage(msgRecvDataStruct.content);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (imType == 13) {
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (customMessageListener != null) {
                                customMessageListener.onReceiveCustomMessage(msgRecvDataStruct.content);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    @Override
    public void onError(int status, Exception e) {
    
    }
}
