package com.evrirex.parentsmeeting.modules.personals.msg.biz.cn.proxy;

import android.content.Context;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.irc.cn.OnSimpleMsgListener;
import com.evrirex.common.irc.cn.XesChannelManager;
import com.evrirex.common.irc.cn.model.MsgSendReqStruct;
import com.evrirex.common.push.XesPushManager;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.cn.MsgConfig;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.cn.SingleMsgListenerImpl;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the static callback registries shared with SingleMsgListenerImpl, and picks the long-link
 * channel or push based on MsgConfig.USE_LONG_LINK.
 */
public class MsgStackChannelProxy {

    public static Map<Long, HttpCallBack> preMsgIdHttpCallBackMap = new ConcurrentHashMap<>();
    public static Map<String, HttpCallBack> uuidHttpCallbackBackMap = new ConcurrentHashMap<>();
    /**
     * Keyed by context.hashCode(), so unregister has to be passed the same Context that register
     * was given.
     */
    public static Map<Integer, OnSimpleMsgListener> onCustomMessageListenerMap =
            new ConcurrentHashMap<>();

    public static void register(Context context,
            XesPushManager.OnCustomMessageListener customMessageListener) {
        if (context == null) {
            return;
        }
        // register and unregister branch on the same flag, so a listener is always removed from
        // the channel it was added to.
        if (MsgConfig.USE_LONG_LINK) {
            SingleMsgListenerImpl onSimpleMsgListener = new SingleMsgListenerImpl(
                    customMessageListener);
            onCustomMessageListenerMap.put(context.hashCode(), onSimpleMsgListener);
            XesChannelManager.getInstance().registerOnSimpleMsgListener(onSimpleMsgListener);
        } else {
            XesPushManager.getInstance()
                    .registerCustomMessageListener(4, customMessageListener);//注册自定义消息
        }
    }

    public static void unregister(Context context,
            XesPushManager.OnCustomMessageListener customMessageListener) {
        if (context == null) {
            return;
        }
        if (MsgConfig.USE_LONG_LINK) {
            OnSimpleMsgListener onSimpleMsgListener = onCustomMessageListenerMap.remove(
                    context.hashCode());
            XesChannelManager.getInstance().unregisterOnSimpleMsgListener(onSimpleMsgListener);
        } else {
            XesPushManager.getInstance().unRegisterCustomMessageListener(4, customMessageListener);
        }
    }

    /**
     * Sends over the long-link channel. The result reaches httpCallBack later through
     * SingleMsgListenerImpl, not as a return value.
     */
    public static void senInteractionMsg2(Context context, final String desToken, String sid,
            int msgType, String content, String voiceType, int duration, String width,
            String height, HttpCallBack httpCallBack) {
        try {
            MsgSendReqStruct.MsgSendBody msgSendBody = new MsgSendReqStruct.MsgSendBody();
            msgSendBody.sid = sid;
            msgSendBody.msgType = msgType;
            msgSendBody.content = content;
            msgSendBody.height = height;
            msgSendBody.width = width;
            msgSendBody.voiceType = voiceType;
            msgSendBody.duration = duration;
            msgSendBody.appVersionNumber = MsgConfig.APP_VERSION;

            MsgSendReqStruct msgSendReqStruct = new MsgSendReqStruct();
            msgSendReqStruct.body = msgSendBody;
            msgSendReqStruct.method = "sendMsg";
            msgSendReqStruct.userId = desToken;

            msgSendReqStruct.uuid = UUID.randomUUID().toString();
            msgSendReqStruct.common = MsgSendReqStruct.getCommon(context);

            // Stored before sendData, so a response that comes back during the send can still find
            // its callback.
            if (httpCallBack != null) {
                uuidHttpCallbackBackMap.put(msgSendReqStruct.uuid, httpCallBack);
            }
            try {
                XesChannelManager.getInstance().sendData(msgSendReqStruct);
            } catch (Exception sendError) {
                uuidHttpCallbackBackMap.remove(msgSendReqStruct.uuid);
                throw sendError;
            }
            // preMsgId is read only after sendData, and only a positive value is registered.
            if (msgSendReqStruct.preMsgId > 0L && httpCallBack != null) {
                preMsgIdHttpCallBackMap.put(msgSendReqStruct.preMsgId, httpCallBack);
            }
        } catch (Exception e) {
            // Failures while building or sending are reported at once, on the caller's thread,
            // with an empty message.
            e.printStackTrace();
            if (httpCallBack != null) {
                httpCallBack.onPmFailure(e, "");
            }
        }
    }
}
