/*
 * Default channel callback that forwards chat SDK events into the XesChannelManager singleton.
 * Status notices update the manager's network status. Send responses remove the pending request
 * from the manager's map by preMsgId and dispatch success or failure to its listeners. Received
 * text data is wrapped and dispatched. A kick-out notice tears the channel down. Binary data and
 * kick-out responses are only logged.
 */
package com.evrirex.common.irc.cn;

import android.os.Looper;

import com.ixlatra.chatsdk.ITMChannelListener;
import com.ixlatra.chatsdk.PMDefs;
import com.evrirex.common.irc.cn.model.MsgRecvDataStruct;
import com.evrirex.common.irc.cn.model.MsgSendReqStruct;
import com.evrirex.common.irc.cn.model.MsgSendRespStruct;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.log.XesLog;

public class DefaultChannelListener extends ITMChannelListener {
    private static final String TAG = "XESChannelManager";

    @Override
    public void onChannelStateChanged(PMDefs.TMChannelStatusNotice tmChannelStatusNotice) {
        super.onChannelStateChanged(tmChannelStatusNotice);

        String stateStr;
        // The label only goes into the log; status 2 and any code not listed fall to the default
        // label.
        switch (tmChannelStatusNotice.status) {
            case 0:
                stateStr = "网络未知";
                break;
            case 1:
                stateStr = "网络不可用";
                break;
            case 3:
                stateStr = "服务器连接中";
                break;
            case 4:
                stateStr = "服务器连接成功";
                break;
            case 5:
                stateStr = "服务器断开连接";
                break;
            default:
                stateStr = "网络出现问题";
                break;
        }

        // The raw code is stored whatever the label; the manager's isConnected treats 4 as
        // connected.
        XesChannelManager.getInstance().setNetStatus(tmChannelStatusNotice.status);
        XesLog.dt(TAG, "onChannelStateChanged: " + GSONUtil.toJson(tmChannelStatusNotice) + " , stateStr: " + stateStr);
    }

    @Override
    public void onSendDataResponse(PMDefs.TMSendChannelDataResponse tmSendChannelDataResponse) {
        super.onSendDataResponse(tmSendChannelDataResponse);
        // The log also records whether the callback runs on the main thread.
        XesLog.dt(TAG, "onSendDataResponse: " + GSONUtil.toJson(tmSendChannelDataResponse) + " ,  thread name: " + Looper.getMainLooper().isCurrentThread());

        try {
            // The entry is removed before the code is checked, so it leaves the map on both
            // success and failure. An unknown preMsgId yields null, and listeners then get a null
            // request.
            MsgSendReqStruct msgSendReqStructOld = XesChannelManager.getInstance().msgSendReqStructMap.remove(tmSendChannelDataResponse.preMsgId);
            // Code 0 is success; any other code goes to dispatchSendFail with the SDK's info text
            // and no exception.
            if (tmSendChannelDataResponse.code == 0) {
                MsgSendRespStruct msgSendRespStruct = new MsgSendRespStruct();
                msgSendRespStruct.code = tmSendChannelDataResponse.code;
                msgSendRespStruct.info = tmSendChannelDataResponse.info;
                msgSendRespStruct.msgId = tmSendChannelDataResponse.msgId;
                msgSendRespStruct.preMsgId = tmSendChannelDataResponse.preMsgId;

                XesChannelManager.getInstance().dispatchSentResp(msgSendReqStructOld, msgSendRespStruct);
            } else {
                XesChannelManager.getInstance().dispatchSendFail(msgSendReqStructOld, tmSendChannelDataResponse.code, tmSendChannelDataResponse.info, null);
            }
        } catch (Exception e) {
            // Also catches exceptions thrown by listeners during dispatch, so they do not reach
            // the SDK.
            e.printStackTrace();
        }
    }

    @Override
    public void onSendBinaryDataResponse(PMDefs.TMSendChannelBinaryDataResponse tmSendChannelBinaryDataResponse) {
        super.onSendBinaryDataResponse(tmSendChannelBinaryDataResponse);
        XesLog.dt(TAG, "onSendBinaryDataResponse: " + GSONUtil.toJson(tmSendChannelBinaryDataResponse));
    }

    @Override
    public void onRecvDataNotice(PMDefs.TMRecvChannelDataNotice tmRecvChannelDataNotice) {
        super.onRecvDataNotice(tmRecvChannelDataNotice);
        XesLog.dt(TAG, "onRecvDataNotice: " + GSONUtil.toJson(tmRecvChannelDataNotice));

        // Only content, sender and message id are copied into the struct handed to listeners.
        MsgRecvDataStruct msgRecvDataStruct = new MsgRecvDataStruct();
        msgRecvDataStruct.content = tmRecvChannelDataNotice.content;
        msgRecvDataStruct.from = tmRecvChannelDataNotice.from;
        msgRecvDataStruct.msgId = tmRecvChannelDataNotice.msgId;
        XesChannelManager.getInstance().dispatchRecvData(msgRecvDataStruct);
    }

    @Override
    public void onRecvBinaryDataNotice(PMDefs.TMRecvChannelBinaryDataNotice tmRecvChannelBinaryDataNotice) {
        super.onRecvBinaryDataNotice(tmRecvChannelBinaryDataNotice);
        XesLog.dt(TAG, "onRecvBinaryDataNotice: " + GSONUtil.toJson(tmRecvChannelBinaryDataNotice));
    }

    @Override
    public void onKickoutResponse(PMDefs.TMChannelKickoutResponse tmChannelKickoutResponse) {
        super.onKickoutResponse(tmChannelKickoutResponse);
        XesLog.dt(TAG, "onKickoutResponse: " + GSONUtil.toJson(tmChannelKickoutResponse));
    }

    @Override
    public void onKickoutNotice(PMDefs.TMChannelKickoutNotice tmChannelKickoutNotice) {
        super.onKickoutNotice(tmChannelKickoutNotice);
        XesLog.dt(TAG, "onKickoutNotice: " + GSONUtil.toJson(tmChannelKickoutNotice));

        // After unInit the manager is no longer initialised, so the next sendData tries to create
        // a new channel.
        XesChannelManager.getInstance().unInit();
    }
}
