/*
 * Process-wide singleton that owns one chat SDK channel and fans its events out to registered
 * OnSimpleMsgListener objects. init creates the channel through TMChannelManager; sendData
 * serialises a request to JSON, sends it to one user and records it by the SDK-assigned preMsgId
 * until DefaultChannelListener removes it on the response. Listeners are told at each stage:
 * before sending, after a successful hand-off, on response, on failure and on received data.
 * Connection state is the last status code pushed in by the channel listener. Most methods lock
 * the instance, but unInit, isConnected and the getters do not.
 */
package com.evrirex.common.irc.cn;

import android.text.TextUtils;

import com.ixlatra.chatsdk.ITMChannelListener;
import com.ixlatra.chatsdk.PMDefs;
import com.ixlatra.chatsdk.TMChannelManager;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.irc.cn.model.MsgRecvDataStruct;
import com.evrirex.common.irc.cn.model.MsgSendReqStruct;
import com.evrirex.common.irc.cn.model.MsgSendRespStruct;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.log.XesLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class XesChannelManager {
    private static final String TAG = "XESChannelManager";
    private static XesChannelManager sXesChannelManager;
    /**
     * Pending sends keyed by preMsgId: filled in sendData, and emptied entry by entry when
     * DefaultChannelListener handles a send response.
     */
    public Map<Long, MsgSendReqStruct> msgSendReqStructMap = new HashMap<>();
    /**
     * Created on the first registration and null until then.
     */
    private List<OnSimpleMsgListener> msgSimpleListenerList;
    /**
     * True only after createChannel returned a result with code 0; cleared by unInit.
     */
    private volatile boolean inited = false;
    /**
     * -1 means no status has been received yet; unInit resets it to -1.
     */
    private volatile int netStatus = -1;
    private ITMChannelListener itmChannelListener;
    /**
     * The token, bizId and listener from the last init call are kept so that sendData can retry
     * init with the same arguments.
     */
    private String token;
    private String bizId;
    private PMDefs.ChannelResult channelResult;

    public static synchronized XesChannelManager getInstance() {
        if (sXesChannelManager == null) {
            sXesChannelManager = new XesChannelManager();
        }

        return sXesChannelManager;
    }

    /**
     * Uses the fixed business id shown and a new DefaultChannelListener.
     */
    public synchronized void init(String token) {
        init(token, "97", new DefaultChannelListener());
    }

    public synchronized void init(String token, ITMChannelListener itmChannelListener) {
        init(token, "97", itmChannelListener);
    }

    public synchronized void init(String token, String bizId, ITMChannelListener itmChannelListener) {

        // Stored before any check, so a retry from sendData reuses them even if this call fails to
        // create a channel.
        this.token = token;
        this.bizId = bizId;
        this.itmChannelListener = itmChannelListener;

        XesLog.dt(TAG, "before initedSuccess: " + inited + " , token: " + (TextUtils.isEmpty(token) ? "" : "***"));

        // 需要更换新的token
        if (TextUtils.isEmpty(token) && UserBll.getInstance().getMyUserInfoEntity() != null) {
            // Only the local variable is replaced; the field keeps the value passed in, so each
            // retry repeats this fallback.
            token = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        }

        // When a channel already exists, the call only updates the stored fields; the new listener
        // is not attached to the existing channel.
        if (!inited) {
            channelResult = TMChannelManager.getInstance().createChannel(token, bizId, ChannelConfig.APP_VERSION, itmChannelListener);
            // A null result or a nonzero code leaves inited false, so the next sendData tries
            // again.
            if (channelResult != null && channelResult.code == 0) {
                inited = true;
            }

            XesLog.dt(TAG, "initedSuccess: " + inited + " , code: " + (channelResult != null ? channelResult.code : -1));
        }
    }

    public void unInit() {

        try {
            // The channel is destroyed only if one was created, but the state below is reset in
            // every case.
            if (inited && channelResult != null && channelResult.tmChannel != null) {
                TMChannelManager.getInstance().destroyChannel(channelResult.tmChannel);
            }

            channelResult = null;
            inited = false;
            netStatus = -1;
            XesLog.dt(TAG, "unInit: initedSuccess: " + inited);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        if (inited) {
            // 4 is the status DefaultChannelListener labels as connected to the server.
            return netStatus == 4;
        }
        return false;
    }

    public int getNetStatus() {
        return netStatus;
    }

    public synchronized void setNetStatus(int netStatus) {
        this.netStatus = netStatus;
    }

    /**
     * onPreSend fires before anything else, even when the send later fails. The method returns the
     * SDK result code, or -1 if no channel exists or an exception came before sendData returned.
     */
    public synchronized int sendData(MsgSendReqStruct msgSendReqStruct) {

        dispatchPreSend(msgSendReqStruct);

        if (!inited) {
            init(token, bizId, itmChannelListener);
        }

        int resultCode = -1;

        if (inited) {
            try {
                // A one-element array that the SDK fills as an out parameter with the local
                // message id.
                long[] msgId = new long[1];
                msgId[0] = 0;
                List<String> userIds = new ArrayList<>();
                // Each request goes to exactly one recipient, its userId.
                userIds.add(msgSendReqStruct.userId);

                // The whole request struct is serialised to JSON and sent as the message content.
                String content = GSONUtil.toJson(msgSendReqStruct);
                resultCode = channelResult.tmChannel.sendData(userIds, content, msgId);
                XesLog.dt(TAG, "sendData: result: " + resultCode);

                if (resultCode == 0) {
                    // Set before dispatchAfterSend so that listeners see the id, and before the
                    // put so that the map key matches what the response callback looks up.
                    msgSendReqStruct.preMsgId = msgId[0];

                    dispatchAfterSend(msgSendReqStruct);

                    msgSendReqStructMap.put(msgSendReqStruct.preMsgId, msgSendReqStruct);
                } else if (resultCode == 12) {
                    dispatchSendFail(msgSendReqStruct, resultCode, "服务器连接中...", null);
                } else {
                    dispatchSendFail(msgSendReqStruct, resultCode, "发送失败", null);
                }
            } catch (Exception jsonException) {
                jsonException.printStackTrace();

                // resultCode is still -1 here if the exception was thrown before the SDK call
                // returned.
                dispatchSendFail(msgSendReqStruct, resultCode, "发送失败", jsonException);
            }
        } else {
            dispatchSendFail(msgSendReqStruct, -1, "发送失败", null);
        }

        return resultCode;
    }

    /**
     * Null and already registered listeners, compared with equals, are ignored, so each listener
     * is notified at most once per event.
     */
    public synchronized void registerOnSimpleMsgListener(OnSimpleMsgListener onSimpleMsgListener) {
        if (onSimpleMsgListener == null) {
            return;
        }

        if (msgSimpleListenerList == null) {
            msgSimpleListenerList = new LinkedList<>();
        }

        if (msgSimpleListenerList.contains(onSimpleMsgListener)) {
            return;
        }

        msgSimpleListenerList.add(onSimpleMsgListener);
    }

    public synchronized void unregisterOnSimpleMsgListener(OnSimpleMsgListener onSimpleMsgListener) {
        if (onSimpleMsgListener == null) {
            return;
        }
        if (msgSimpleListenerList == null || msgSimpleListenerList.isEmpty()) {
            return;
        }
        msgSimpleListenerList.remove(onSimpleMsgListener);
    }

    public boolean hasSimpleMsgListeners() {
        return msgSimpleListenerList != null && !msgSimpleListenerList.isEmpty();
    }

    /**
     * Returns the live list itself, or null before any registration.
     */
    public List<OnSimpleMsgListener> getMsgSimpleListenerList() {
        return msgSimpleListenerList;
    }

    public synchronized void dispatchPreSend(final MsgSendReqStruct msgSendReqStruct) {
        XesLog.dt(TAG, "dispatchPreSend: " + msgSendReqStruct);
        dispatch(new IDispatchRunnable() {
            @Override
            public void run(OnSimpleMsgListener msgListener) {
                msgListener.onPreSend(msgSendReqStruct);
            }
        });
    }

    public synchronized void dispatchAfterSend(final MsgSendReqStruct msgSendReqStruct) {
        XesLog.dt(TAG, "dispatchAfterSend: " + msgSendReqStruct);
        dispatch(new IDispatchRunnable() {
            @Override
            public void run(OnSimpleMsgListener msgListener) {
                msgListener.onAfterSend(msgSendReqStruct);
            }
        });
    }

    public synchronized void dispatchSentResp(final MsgSendReqStruct msgSendReqStruct, final MsgSendRespStruct msgRecvDataStruct) {
        XesLog.dt(TAG, "dispatchSentResp: " + msgRecvDataStruct);
        dispatch(new IDispatchRunnable() {
            @Override
            public void run(OnSimpleMsgListener msgListener) {
                msgListener.onSentResp(msgSendReqStruct, msgRecvDataStruct);
            }
        });
    }

    public synchronized void dispatchSendFail(final MsgSendReqStruct msgSendReqStruct, final int code, final String msg, final Exception e) {
        XesLog.dt(TAG, "dispatchSendFail: " + msgSendReqStruct + " , status: " + code + " , msg: " + msg + " , exception: " + e);
        dispatch(new IDispatchRunnable() {
            @Override
            public void run(OnSimpleMsgListener msgListener) {
                msgListener.onSendFail(msgSendReqStruct, code, msg, e);
            }
        });
    }

    public synchronized void dispatchError(final int status, final Exception e) {
        XesLog.dt(TAG, "dispatchError: " + status + " , " + (e != null ? e.getMessage() : ""));
        dispatch(new IDispatchRunnable() {
            @Override
            public void run(OnSimpleMsgListener msgListener) {
                msgListener.onError(status, e);
            }
        });
    }

    public synchronized void dispatchRecvData(final MsgRecvDataStruct msgRecvDataStruct) {
        XesLog.dt(TAG, "dispatchRecvData: " + msgRecvDataStruct);
        dispatch(new IDispatchRunnable() {
            @Override
            public void run(OnSimpleMsgListener msgListener) {
                msgListener.onRecvData(msgRecvDataStruct);
            }
        });
    }

    /**
     * Listeners run synchronously on the caller's thread, in registration order, while the
     * manager's lock is held. Exceptions from a listener propagate to the caller of the dispatch
     * method.
     */
    private synchronized void dispatch(IDispatchRunnable dispatchRunnable) {
        if (!hasSimpleMsgListeners()) {
            return;
        }
        List<OnSimpleMsgListener> msgListenerList = XesChannelManager.getInstance().getMsgSimpleListenerList();
        for (OnSimpleMsgListener msgListener : msgListenerList) {
            if (msgListener == null) {
                continue;
            }
            dispatchRunnable.run(msgListener);
        }
    }

    /**
     * Each dispatch method wraps one listener callback in this interface, so the loop in dispatch
     * is shared by all event types.
     */
    public interface IDispatchRunnable {
        void run(OnSimpleMsgListener msgListener);
    }
}
