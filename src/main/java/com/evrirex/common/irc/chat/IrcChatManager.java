/*
 * Wraps one shared chat SDK client to initialize, log in and tear down a single session, to send
 * room and peer messages, and to turn every SDK callback into the app's own IRCDefs types before
 * passing it to the listeners supplied last. The three SDK-facing listeners are registered once in
 * the private constructor and are never replaced; init only swaps the three app-facing fields they
 * forward to, and quitIRC clears them. init and destroy hand their work to the IO thread pool,
 * where the synchronized _init and quitIRC hold the same lock; _init always quits any earlier
 * session and then runs SDK init, live info and login in that order. mInitHash records which
 * Context started the current session, so destroy tears down only when called with that same
 * Context. Lifecycle events go to the unified live log, with shared fields added by setDefaultLog.
 */
package com.evrirex.common.irc.chat;

import android.content.Context;

import com.ixlatra.chatsdk.ChatClient;
import com.ixlatra.chatsdk.IChatClientListener;
import com.ixlatra.chatsdk.IPeerChatListener;
import com.ixlatra.chatsdk.IRoomChatListener;
import com.ixlatra.chatsdk.PMDefs;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.irc.XesPassWay;
import com.evrirex.common.irc.chat.listener.ChatClientListener;
import com.evrirex.common.irc.chat.listener.PeerChatListener;
import com.evrirex.common.irc.chat.listener.RoomChatListener;
import com.evrirex.common.network.IpAddressUtil;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.unifylog.UnifyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class IrcChatManager {
    /**
     * Log type passed to UnifyLog for every entry this class writes. It is public and not final,
     * so other code can change it, and entries written afterwards carry the new value.
     */
    public static int LOG_TYPE_SYS = -1;
    private final static String TAG = "IrcChatManager";
    /**
     * Application id sent with every log entry in log2SnoSys.
     */
    protected final static String appid = "1001829";

    /**
     * Marked volatile so the double-checked locking in getInstance never lets another thread see a
     * partly built instance.
     */
    private volatile static IrcChatManager sInstance;
    /**
     * The SDK's own singleton, fetched once in the constructor and used by every request, join,
     * send and teardown method below.
     */
    private ChatClient mChatClient;
    private Logger logger = LoggerFactory.getLogger(TAG);
    /**
     * Session data for the current login. _init sets it on a pool thread. Until that runs it is
     * null, so joinRoom(List) and sendMessage must not be called before init's background task has
     * stored it. Sending, joining, quitting and logging all read it.
     */
    private IrcInitEntity mCurrentEntity;
    /**
     * hashCode of the Context given to the most recent init. destroy compares its own Context
     * against it, and log entries report it under initHash or identify.
     */
    private int mInitHash;
    /**
     * Random id made once per instance and logged as traceId. Since the class is a singleton,
     * every entry written in one process run shares this id, across all sessions.
     */
    private UUID mSid = UUID.randomUUID();
    /**
     * Registers the three forwarding listeners with the SDK. Because the instance is a singleton
     * this happens once per process; later sessions change only the mCur* fields that these
     * forwarders read.
     */
    private IrcChatManager() {
        mChatClient = ChatClient.getInstance();
        mChatClient.addListener(new IRCChatClientListener());
        mChatClient.getPeerManager().addListener(new IRCPeerChatListener());
        mChatClient.getRoomManager().addListener(new IRCRoomChatListener());
    }

    /**
     * The first check skips the lock once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from each building an instance and registering
     * duplicate SDK listeners.
     */
    public static IrcChatManager getInstance() {
        if (sInstance == null) {
            synchronized (IrcChatManager.class) {
                if (sInstance == null) {
                    sInstance = new IrcChatManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * App listeners for the current session. _init sets them through setListener, quitIRC nulls
     * them, and every SDK callback reads them. When a field is null the matching callback returns
     * early and the event is dropped.
     */
    private ChatClientListener mCurChatClientListener;
    private PeerChatListener mCurPeerChatListener;
    private RoomChatListener mCurRoomChatListener;

    /**
     * Returns at once. The caller's thread runs only the hash capture and the pass-way setup, and
     * everything else, including the initStatusListener callbacks, runs on an IO pool thread.
     */
    public void init(final Context context,
                     final IrcInitEntity ircInitEntity,
                     final ChatClientListener chatClientListener,
                     final PeerChatListener peerChatListener,
                     final RoomChatListener roomChatListener,
                     final IrcInitStatusListener initStatusListener){
        // Taken on the caller's thread, so a destroy issued right after init already compares
        // against the new hash. Example: init(A) then init(B) leaves B's hash here, so a later
        // destroy(A) skips teardown and reports -1.
        mInitHash = context.hashCode();
        XesPassWay.getInstance().initPassWay();
        ThreadPoolExecutorUtil.getIOThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Written before _init, so an initStart entry exists even if a step below throws
                // before initComplete is logged.
                Map<String, String> logMap = new HashMap<>();
                logMap.put("type", "initStart");
                logMap.put("initHash", "" + mInitHash);
                log2SnoSys(logMap);

                _init(context,ircInitEntity,chatClientListener,peerChatListener,roomChatListener,initStatusListener);
            }
        });
    }

    /**
     * Shares the instance lock with quitIRC, so a destroy running on another pool thread waits
     * until setup is done and cannot tear down halfway through. No step stops the others: each
     * result code goes to initStatusListener, even after an earlier failure. initStatusListener is
     * used without a null check, so callers of init must pass one.
     */
    private synchronized void _init(final Context context,
                                final IrcInitEntity ircInitEntity,
                                final ChatClientListener chatClientListener,
                                final PeerChatListener peerChatListener,
                                final RoomChatListener roomChatListener,
                                IrcInitStatusListener initStatusListener) {

        // Ends any earlier session before the new one starts. On the very first init
        // mCurrentEntity is null, so quitIRC returns -1 without calling the SDK. This must run
        // before setListener, because quitIRC clears the listener fields and would otherwise wipe
        // the new ones.
        quitIRC("init");
        setListener(chatClientListener, peerChatListener,roomChatListener);
        // Stored before initInfo and login, since both read nickname, ids and credentials from it.
        mCurrentEntity = ircInitEntity;

        // The SDK must be initialized before live info is set and before login, so these three
        // steps keep this order.
        int initSdkCode = initSdk(context);
        initStatusListener.processResult("initSdk",initSdkCode);

        //初始化直播信息
        int initInfoCode = initInfo();
        initStatusListener.processResult("initInfo",initInfoCode);

        //登录IRC聊天室
        int loginCode = login();
        initStatusListener.processResult("login",loginCode);

        // The summary joins three success or failure words. With codes 0, 0 and 3 the description
        // reads "init成功setinfo成功login失败". Only a code of 0 counts as success.
        Map<String, String> logMap = new HashMap<>();
        logMap.put("type", "initComplete");
        logMap.put("initHash", "" + mInitHash);
        logMap.put("initCode", "" + initSdkCode);
        logMap.put("infoCode", "" + initInfoCode);
        logMap.put("loginCode", "" + loginCode);
        logMap.put("description", (initSdkCode == 0 ? "init成功" : "init失败") + (initInfoCode == 0 ? "setinfo成功" : "setinfo失败") + (loginCode == 0 ? "login成功" : "login失败"));
        log2SnoSys(logMap);
    }



    /**
     * Hands the SDK the application Context rather than the Context given to init. The second
     * argument is passed as it stands. Returns the SDK code, where 0 counts as success in _init's
     * log.
     */
    private int initSdk(Context context) {
        int code = mChatClient.init(context.getApplicationContext(), 2);
        logger.d("init irc SDK code : "+code);
        return code;
    }

    /**
     * Copies the nickname and the live, class and business ids from the current entity into a
     * LiveInfo and adds fixed flags. It also subscribes to one message type, given by the option
     * below, before handing the LiveInfo to the SDK. Requires mCurrentEntity to be set, which
     * _init does first.
     */
    private int initInfo() {
        PMDefs.LiveInfo liveInfo = new PMDefs.LiveInfo();
        liveInfo.nickname = mCurrentEntity.getNickname();
        liveInfo.liveId = mCurrentEntity.getLiveId();
        liveInfo.classId = mCurrentEntity.getClassId();
        liveInfo.businessId = mCurrentEntity.getBusinessId();
        liveInfo.roomBinaryTinyMessage = false;
        liveInfo.presentStatus = 0;
        liveInfo.needLiveDataOnLogin = true;
        List<PMDefs.MsgSubOption> msgSubOptions = new ArrayList<>();
        msgSubOptions.add(new PMDefs.MsgSubOption(0x6f, true));
        liveInfo.liveMsgSubOptions = msgSubOptions;
        int code = mChatClient.setLiveInfo(liveInfo);
        logger.d("init irc SDK info code : "+code);
        return code;
    }

    /**
     * Logs in with the id and key stored on the current entity. The other arguments are fixed. The
     * code goes back to _init for reporting and logging.
     */
    private int login() {
        String psimId = mCurrentEntity.getPsimId();
        String psimKey = mCurrentEntity.getPsimKey();
        int code = mChatClient.login(psimId, psimKey, true, 0);
        // Logs a fixed text naming the call, not the credential values.
        logger.d("login irc SDK code : mChatClient.login(psimId, psimKey, true, 0)");
        logger.d("login irc SDK code : "+code);
        return code;
    }

    /**
     * Only stores references; nothing is registered with the SDK here, because the forwarders
     * registered in the constructor read these fields on every callback.
     */
    private void setListener(ChatClientListener chatClientListener, PeerChatListener peerChatListener,RoomChatListener roomChatListener) {
        mCurChatClientListener = chatClientListener;
        mCurPeerChatListener = peerChatListener;
        mCurRoomChatListener = roomChatListener;
    }

    /**
     * Nulls all three app listeners. Afterwards every forwarder returns early and events are
     * dropped until setListener runs again in the next _init.
     */
    private void removeListener() {
        if (mCurChatClientListener != null) {
            mCurChatClientListener = null;
        }
        if (mCurPeerChatListener != null) {
            mCurPeerChatListener = null;
        }
        if (mCurRoomChatListener != null) {
            mCurRoomChatListener = null;
        }
    }


    /**
     * Receives peer events from the SDK and forwards converted copies to mCurPeerChatListener.
     * Events that arrive while no listener is set are discarded.
     */
    class IRCPeerChatListener extends IPeerChatListener {

        @Override
        public void onRecvPeerMessage(PMDefs.PeerChatMessage msg) {
            super.onRecvPeerMessage(msg);
            // Returns before any conversion work when no listener would receive the result.
            if (mCurPeerChatListener == null) {
                return;
            }
            // The top-level message and its nested sender and receiver id objects go to
            // IRCDefsCopyUtils.copyFields in separate calls, each into the matching part of the
            // new IRCDefs message.
            IRCDefs.PeerChatMessage peerChatMessage = new IRCDefs.PeerChatMessage();
            IRCDefsCopyUtils.copyFields(msg, peerChatMessage);
            IRCDefsCopyUtils.copyFields(msg.fromUserId, peerChatMessage.fromUserId);
            IRCDefsCopyUtils.copyFields(msg.toUserId, peerChatMessage.toUserId);

            // Reads the field once into a local, so the null check and the call see the same
            // listener even if quitIRC nulls the field on another thread in between.
            PeerChatListener peerChatListener = mCurPeerChatListener;
            if (peerChatListener != null) {
                peerChatListener.onRecvPeerMessage(peerChatMessage);
            }
        }
        long lastTime;
        @Override
        public void onSendPeerMessageResponse(PMDefs.SendPeerMessageResp resp) {
            super.onSendPeerMessageResponse(resp);
            // Logged before the listener check, so every send result, failed or not, reaches the
            // log even when no listener is set.
            logger.d("onSendPeerMessageResponse code = " + resp.code + " info = " + resp.info);
            if(AppConfig.DEBUG){
                if(resp.code != 0){
                    if((System.currentTimeMillis()-lastTime)>3*60*1000){
                        lastTime = System.currentTimeMillis();
                    }
                }
            }
            if (mCurPeerChatListener == null) {
                return;
            }
            // Like the received message above, the response and its nested from and to user
            // objects are copied in three separate calls.
            IRCDefs.SendPeerMessageResp sendPeerMessageResp = new IRCDefs.SendPeerMessageResp();
            IRCDefsCopyUtils.copyFields(resp, sendPeerMessageResp);
            IRCDefsCopyUtils.copyFields(resp.fromUserInfo, sendPeerMessageResp.fromUserInfo);
            IRCDefsCopyUtils.copyFields(resp.toUserInfo, sendPeerMessageResp.toUserInfo);

            if (mCurPeerChatListener != null) {
                mCurPeerChatListener.onSendPeerMessageResponse(sendPeerMessageResp);
            }
        }
    }

    /**
     * Receives room events from the SDK. Each handler checks mCurRoomChatListener, builds the
     * IRCDefs counterpart and checks again before calling, because the field can be cleared
     * between the two checks.
     */
    class IRCRoomChatListener extends IRoomChatListener{

        @Override
        public void onJoinRoomResponse(PMDefs.JoinRoomResp resp) {
            super.onJoinRoomResponse(resp);
            // The join result is logged with mInitHash as identify before the listener check, so
            // joins show up in the log even when no listener would hear of them.
            Map<String, String> logMap = new HashMap<>();
            logMap.put("type", "joinRoomResp");
            logMap.put("identify", "" + mInitHash);
            logMap.put("code", "" + resp.code);
            logMap.put("info", resp.info);
            log2SnoSys(logMap);
            if (mCurRoomChatListener == null) {
                return;
            }
            // Only the nickname and psid of userInfo are carried over. userInfo is dereferenced
            // directly, so the SDK must supply it.
            IRCDefs.PsIdEntity psIdEntity = new IRCDefs.PsIdEntity(resp.userInfo.nickname, resp.userInfo.psid);
            IRCDefs.JoinRoomResp joinRoomResp = new IRCDefs.JoinRoomResp(resp.code, resp.info, resp.roomId, psIdEntity);

            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onJoinRoomResponse(joinRoomResp);
            }
        }

        @Override
        public void onJoinRoomNotice(PMDefs.JoinRoomNotice resp) {
            super.onJoinRoomNotice(resp);
            if (mCurRoomChatListener == null) {
                return;
            }
            // Same two-field user conversion as the join response. A notice carries no code, only
            // info and roomId.
            IRCDefs.PsIdEntity psIdEntity = new IRCDefs.PsIdEntity(resp.userInfo.nickname, resp.userInfo.psid);
            IRCDefs.JoinRoomNotice joinRoomNotice = new IRCDefs.JoinRoomNotice(resp.info, resp.roomId, psIdEntity);

            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onJoinRoomNotice(joinRoomNotice);
            }
        }

        @Override
        public void onRecvRoomMetaData(PMDefs.RoomMetaData resp) {
            super.onRecvRoomMetaData(resp);
            if (mCurRoomChatListener == null) {
                return;
            }
            // content is cast to HashMap and given to the constructor as it stands. It is not
            // converted key by key like the room data maps further down.
            IRCDefs.RoomMetaData roomMetaData = new IRCDefs.RoomMetaData(resp.code,resp.roomId, (HashMap) resp.content);

            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onRecvRoomMetaData(roomMetaData);
            }
        }

        @Override
        public void onRecvRoomUserList(PMDefs.RoomUserList resp) {
            super.onRecvRoomUserList(resp);
            if (mCurRoomChatListener == null) {
                return;
            }
            // A null userList becomes an empty list, so the listener never gets a null list. Each
            // user keeps only its nickname and psid.
            ArrayList<IRCDefs.PsIdEntity> list = new ArrayList<>();
            if (resp.userList != null) {
                for (int i = 0; i < resp.userList.size(); i++) {
                    list.add(new IRCDefs.PsIdEntity(resp.userList.get(i).nickname, resp.userList.get(i).psid));
                }
            }
            IRCDefs.RoomUserList roomUserList = new IRCDefs.RoomUserList(resp.code, resp.roomId, list);

            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onRecvRoomUserList(roomUserList);
            }
        }

        @Override
        public void onRecvRoomTopic(PMDefs.RoomTopic resp) {
            super.onRecvRoomTopic(resp);
            if (mCurRoomChatListener == null) {
                return;
            }
            // The topic passes through unchanged along with code and roomId.
            IRCDefs.RoomTopic roomTopic = new IRCDefs.RoomTopic(resp.code, resp.roomId, resp.topic);

            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onRecvRoomTopic(roomTopic);
            }
        }

        @Override
        public void onLeaveRoomResponse(PMDefs.LeaveRoomResp resp) {
            super.onLeaveRoomResponse(resp);
            logger.d("onLeaveRoomResponse code = " + resp.code + " info = " + resp.info);
            if(AppConfig.DEBUG){
                if(resp.code != 0){
                    // In debug builds a failed leave also pops a toast with the SDK's info text.
                    // The event is still forwarded below.
                    XesToastUtils.showToast("onLeaveRoomResponse info : " +resp.info );
                }
            }
            if (mCurRoomChatListener == null) {
                return;
            }
            // userInfo is dereferenced directly, as in the join response.
            IRCDefs.PsIdEntity psIdEntity = new IRCDefs.PsIdEntity(resp.userInfo.nickname, resp.userInfo.psid);
            IRCDefs.LeaveRoomResp leaveRoomResp = new IRCDefs.LeaveRoomResp(resp.code, resp.info, resp.roomId, psIdEntity);

            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onLeaveRoomResponse(leaveRoomResp);
            }
        }

        @Override
        public void onLeaveRoomNotice(PMDefs.LeaveRoomNotice resp) {
            super.onLeaveRoomNotice(resp);
            if (mCurRoomChatListener == null) {
                return;
            }
            IRCDefs.PsIdEntity psIdEntity = new IRCDefs.PsIdEntity(resp.userInfo.nickname, resp.userInfo.psid);
            IRCDefs.LeaveRoomNotice leaveRoomNotice = new IRCDefs.LeaveRoomNotice(resp.info, resp.roomId, psIdEntity);

            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onLeaveRoomNotice(leaveRoomNotice);
            }
        }

        @Override
        public void onRecvRoomMessage(PMDefs.RoomChatMessage msg) {
            super.onRecvRoomMessage(msg);
            if (mCurRoomChatListener == null) {
                return;
            }
            // The message and its nested sender id are copied in separate calls into a fresh
            // IRCDefs message.
            IRCDefs.RoomChatMessage roomMessage = new IRCDefs.RoomChatMessage();
            IRCDefsCopyUtils.copyFields(msg, roomMessage);
            IRCDefsCopyUtils.copyFields(msg.fromUserId, roomMessage.fromUserId);

            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onRecvRoomMessage(roomMessage);
            }
        }

        @Override
        public void onRecvRoomBinaryMessage(PMDefs.RoomChatBinaryMessage message) {
            super.onRecvRoomBinaryMessage(message);
            if (mCurRoomChatListener == null) {
                return;
            }
            // For binary messages the nested sender object is the from field, copied apart from
            // the top-level fields.
            IRCDefs.RoomChatBinaryMessage roomChatBinaryMessage = new IRCDefs.RoomChatBinaryMessage();
            IRCDefsCopyUtils.copyFields(message, roomChatBinaryMessage);
            IRCDefsCopyUtils.copyFields(message.from, roomChatBinaryMessage.from);


            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onRecvRoomBinaryMessage(roomChatBinaryMessage);
            }
        }

        @Override
        public void onSendRoomMessageResp(PMDefs.SendRoomMessageResp resp) {
            super.onSendRoomMessageResp(resp);
            logger.d("onSendRoomMessageResp code = " + resp.code + " info = " + resp.info);
            if(AppConfig.DEBUG){
                if(resp.code != 0){
                    // In debug builds a non-zero send result shows a toast with the SDK info text,
                    // after the log line above and before forwarding.
                    XesToastUtils.showToast("onSendRoomMessageResp info : " +resp.info );
                }
            }
            if (mCurRoomChatListener == null) {
                return;
            }
            IRCDefs.SendRoomMessageResp sendRoomMessageResp = new IRCDefs.SendRoomMessageResp();
            IRCDefsCopyUtils.copyFields(resp, sendRoomMessageResp);
            IRCDefsCopyUtils.copyFields(resp.fromUserInfo, sendRoomMessageResp.fromUserInfo);


            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onSendRoomMessageResp(sendRoomMessageResp);
            }
        }

        @Override
        public void onSendRoomBinaryMessageResp(PMDefs.SendRoomBinaryMessageResp resp) {
            super.onSendRoomBinaryMessageResp(resp);
            if (mCurRoomChatListener == null) {
                return;
            }
            // A null fails list becomes an empty list. Each failure keeps its code, info and
            // roomId.
            ArrayList<IRCDefs.SendFailInfo> list = new ArrayList<>();
            if (resp.fails != null) {
                for (int i = 0; i < resp.fails.size(); i++) {
                    PMDefs.SendFailInfo sendFailInfo = resp.fails.get(i);
                    list.add(new IRCDefs.SendFailInfo(sendFailInfo.code, sendFailInfo.info,sendFailInfo.roomId));
                }
            }
            // The rebuilt response keeps the top-level code, info, msgId, preMsgId, timestamp and
            // success flag alongside the converted failure list.
            IRCDefs.SendRoomBinaryMessageResp sendRoomBinaryMessageResp = new IRCDefs.SendRoomBinaryMessageResp(resp.code, resp.info, resp.msgId, resp.preMsgId, resp.timestamp, list,
                    resp.success);

            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onSendRoomBinaryMessageResp(sendRoomBinaryMessageResp);
            }
        }

        @Override
        public void onGetRoomHistoryMessagesResponse(PMDefs.RoomHistoryMessages resp) {
            super.onGetRoomHistoryMessagesResponse(resp);
            if (mCurRoomChatListener == null) {
                return;
            }
            // Each history entry is converted the same way as a live room message. A null content
            // list becomes an empty history list, not null.
            ArrayList<IRCDefs.RoomChatMessage> list = new ArrayList<>();
            if (resp.content != null) {
                for (int i = 0; i < resp.content.size(); i++) {
                    PMDefs.RoomChatMessage roomMessage = resp.content.get(i);
                    IRCDefs.RoomChatMessage roomChatMessage = new IRCDefs.RoomChatMessage();
                    IRCDefsCopyUtils.copyFields(roomMessage, roomChatMessage);
                    IRCDefsCopyUtils.copyFields(roomMessage.fromUserId, roomChatMessage.fromUserId);
                    list.add(roomChatMessage);
                }
            }
            IRCDefs.RoomHistoryMessages roomHistoryMessages = new IRCDefs.RoomHistoryMessages(resp.code, resp.info, list);

            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onGetRoomHistoryMessagesResponse(roomHistoryMessages);
            }
        }

        @Override
        public void onGetRoomHistoryBinaryMessagesResponse(PMDefs.RoomHistoryBinaryMessages resp) {
            super.onGetRoomHistoryBinaryMessagesResponse(resp);
            if (mCurRoomChatListener == null) {
                return;
            }
            // Same per-message conversion as live binary messages. key, traceId and order are
            // passed through unchanged, so the listener can match the page to its request.
            ArrayList<IRCDefs.RoomChatBinaryMessage> list = new ArrayList<>();
            if (resp.content != null) {
                for (int i = 0; i < resp.content.size(); i++) {
                    PMDefs.RoomChatBinaryMessage roomBinaryMessage = resp.content.get(i);
                    IRCDefs.RoomChatBinaryMessage roomChatBinaryMessage = new IRCDefs.RoomChatBinaryMessage();
                    IRCDefsCopyUtils.copyFields(roomBinaryMessage, roomChatBinaryMessage);
                    IRCDefsCopyUtils.copyFields(roomBinaryMessage.from, roomChatBinaryMessage.from);
                    list.add(roomChatBinaryMessage);
                }
            }
            IRCDefs.RoomHistoryBinaryMessages roomHistoryBinaryMessages = new IRCDefs.RoomHistoryBinaryMessages(resp.code, resp.info, resp.key, resp.traceId, resp.order, list);

            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onGetRoomHistoryBinaryMessagesResponse(roomHistoryBinaryMessages);
            }
        }

        @Override
        public void onGetRoomBatchHistoryBinaryMessagesResponse(PMDefs.RoomBatchHistoryBinaryMessages resp) {
            super.onGetRoomBatchHistoryBinaryMessagesResponse(resp);
            if (mCurRoomChatListener == null) {
                return;
            }
            // Converts in two levels: one RoomHistoryBinaryMessages for each key, each holding its
            // own converted messages. A null list at either level becomes empty. Example: two
            // keyMsgs entries where the second has null content give two results, the second with
            // an empty message list.
            ArrayList<IRCDefs.RoomHistoryBinaryMessages> list = new ArrayList<>();
            if (resp.keyMsgs != null) {
                for (int i = 0; i < resp.keyMsgs.size(); i++) {
                    PMDefs.RoomHistoryBinaryMessages messages = resp.keyMsgs.get(i);
                    ArrayList<IRCDefs.RoomChatBinaryMessage> messageList = new ArrayList<>();
                    if (messages.content != null) {
                        for (int j = 0; j < messages.content.size(); j++) {
                            PMDefs.RoomChatBinaryMessage roomBinaryMessage = messages.content.get(j);
                            IRCDefs.RoomChatBinaryMessage roomChatBinaryMessage = new IRCDefs.RoomChatBinaryMessage();
                            IRCDefsCopyUtils.copyFields(roomBinaryMessage, roomChatBinaryMessage);
                            IRCDefsCopyUtils.copyFields(roomBinaryMessage.from, roomChatBinaryMessage.from);
                            messageList.add(roomChatBinaryMessage);
                        }
                    }
                    IRCDefs.RoomHistoryBinaryMessages roomHistoryBinaryMessages = new IRCDefs.RoomHistoryBinaryMessages(messages.code, messages.info, messages.key, messages.traceId,
                            messages.order, messageList);
                    list.add(roomHistoryBinaryMessages);
                }
            }
            IRCDefs.RoomBatchHistoryBinaryMessages roomBatchHistoryBinaryMessages = new IRCDefs.RoomBatchHistoryBinaryMessages(resp.code, resp.info, resp.traceId, list);


            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onGetRoomBatchHistoryBinaryMessagesResponse(roomBatchHistoryBinaryMessages);
            }
        }

        @Override
        public void onMuteRoomResponse(List<PMDefs.MuteRoomResp> resp) {
            super.onMuteRoomResponse(resp);
            if (mCurRoomChatListener == null) {
                return;
            }
            // resp is iterated without a null check, so the SDK must pass a list. Each entry keeps
            // only code, info and roomId.
            List<IRCDefs.MuteRoomResp> list = new ArrayList<>();
            for (int i = 0; i < resp.size(); i++) {
                PMDefs.MuteRoomResp muteRoomResp = resp.get(i);
                IRCDefs.MuteRoomResp muteRoomResponse = new IRCDefs.MuteRoomResp(muteRoomResp.code, muteRoomResp.info, muteRoomResp.roomId);
                list.add(muteRoomResponse);
            }

            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onMuteRoomResponse(list);
            }
        }

        @Override
        public void onMuteRoomNotice(PMDefs.MuteRoomNotice notice) {
            super.onMuteRoomNotice(notice);
            if (mCurRoomChatListener == null) {
                return;
            }
            // The handler user is reduced to nickname and psid. flag and roomId pass through.
            IRCDefs.PsIdEntity psIdEntity = new IRCDefs.PsIdEntity(notice.handler.nickname, notice.handler.psid);
            IRCDefs.MuteRoomNotice muteRoomNotice = new IRCDefs.MuteRoomNotice(notice.flag, notice.roomId, psIdEntity);

            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onMuteRoomNotice(muteRoomNotice);
            }
        }

        @Override
        public void onGetRoomMuteStatusResponse(List<PMDefs.GetRoomMuteStatusResp> resp) {
            super.onGetRoomMuteStatusResponse(resp);
            if (mCurRoomChatListener == null) {
                return;
            }
            // One converted status per room in input order. Each keeps code, info, flag and
            // roomId.
            List<IRCDefs.GetRoomMuteStatusResp> list = new ArrayList<>();
            for (int i = 0; i < resp.size(); i++) {
                PMDefs.GetRoomMuteStatusResp roomMuteStatusResp = resp.get(i);
                IRCDefs.GetRoomMuteStatusResp getRoomMuteStatusResponse = new IRCDefs.GetRoomMuteStatusResp(roomMuteStatusResp.code, roomMuteStatusResp.info, roomMuteStatusResp.flag,
                        roomMuteStatusResp.roomId);
                list.add(getRoomMuteStatusResponse);
            }

            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onGetRoomMuteStatusResponse(list);
            }
        }

        @Override
        public void onSetRoomDataResponse(PMDefs.SetRoomDataResp resp) {
            super.onSetRoomDataResponse(resp);
            if (mCurRoomChatListener == null) {
                return;
            }
            // failKeys is passed through unchanged with the other response fields.
            IRCDefs.SetRoomDataResp setRoomDataResp = new IRCDefs.SetRoomDataResp(resp.code, resp.info, resp.requestId, resp.msgId, resp.roomId, resp.failKeys);

            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onSetRoomDataResponse(setRoomDataResp);
            }
        }

        @Override
        public void onSetRoomsDataResponse(PMDefs.SetRoomsDataResp resps) {
            super.onSetRoomsDataResponse(resps);
            if (mCurRoomChatListener == null) {
                return;
            }
            // Each per-room result is converted like the single-room response above. A null list
            // becomes empty, while the batch requestId and msgId pass through.
            ArrayList<IRCDefs.SetRoomDataResp> list = new ArrayList<>();
            if (resps.setRoomDataResps != null) {
                for (int i = 0; i < resps.setRoomDataResps.size(); i++) {
                    PMDefs.SetRoomDataResp setRoomDataResp = resps.setRoomDataResps.get(i);
                    IRCDefs.SetRoomDataResp setRoomsDataResp = new IRCDefs.SetRoomDataResp(setRoomDataResp.code, setRoomDataResp.info, setRoomDataResp.requestId, setRoomDataResp.msgId,
                            setRoomDataResp.roomId, setRoomDataResp.failKeys);
                    list.add(setRoomsDataResp);
                }
            }
            IRCDefs.SetRoomsDataResp setRoomsDataResp = new IRCDefs.SetRoomsDataResp(resps.requestId, resps.msgId, list);

            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onSetRoomsDataResponse(setRoomsDataResp);
            }
        }

        @Override
        public void onRecvRoomDataUpdateNotice(PMDefs.RoomData data) {
            super.onRecvRoomDataUpdateNotice(data);
            logger.d("onRecvRoomDataUpdateNotice msgId = " + data.msgId);
            if (mCurRoomChatListener == null) {
                return;
            }
            // Null elements are skipped, so their keys are missing from the forwarded map rather
            // than mapped to null. data.handler is dereferenced directly and must be present.
            HashMap<String, IRCDefs.RoomDataElement> hashMap = new HashMap<>();
            if (data.data != null) {
                Set<String> roomDataKeySet = data.data.keySet();
                for (String key : roomDataKeySet) {
                    PMDefs.RoomDataElement roomDataElement = data.data.get(key);
                    if (roomDataElement != null) {
                        IRCDefs.RoomDataElement roomDataElement1 = new IRCDefs.RoomDataElement(roomDataElement.value, roomDataElement.save);
                        hashMap.put(key, roomDataElement1);
                    }
                }
            }
            IRCDefs.RoomData roomData = new IRCDefs.RoomData(data.msgId, data.roomId, new IRCDefs.PsIdEntity(data.handler.nickname, data.handler.psid), hashMap);

            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onRecvRoomDataUpdateNotice(roomData);
            }
        }

        @Override
        public void onGetRoomDataResponse(PMDefs.GetRoomDataResp resp) {
            super.onGetRoomDataResponse(resp);
            if (mCurRoomChatListener == null) {
                return;
            }
            // Same element conversion as the update notice. A null datas map gives an empty map,
            // and null elements are left out.
            HashMap<String, IRCDefs.RoomDataElement> hashMap = new HashMap<>();
            if (resp.datas != null) {
                Set<String> roomDataKeySet = resp.datas.keySet();
                for (String key : roomDataKeySet) {
                    PMDefs.RoomDataElement roomDataElement = resp.datas.get(key);
                    if (roomDataElement != null) {
                        IRCDefs.RoomDataElement roomDataElement1 = new IRCDefs.RoomDataElement(roomDataElement.value, roomDataElement.save);
                        hashMap.put(key, roomDataElement1);
                    }
                }
            }
            IRCDefs.GetRoomDataResp getRoomDataResp = new IRCDefs.GetRoomDataResp(resp.code, resp.info, resp.requestId, resp.roomId, hashMap);

            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onGetRoomDataResponse(getRoomDataResp);
            }
        }

        @Override
        public void onGetLiveStatisticsResponse(PMDefs.GetLiveStatisticsResp resp) {
            super.onGetLiveStatisticsResponse(resp);
            if (mCurRoomChatListener == null) {
                return;
            }
            // Every field of the statistics response passes through as the SDK delivered it.
            IRCDefs.GetLiveStatisticsResp getLiveStatisticsResp = new IRCDefs.GetLiveStatisticsResp(resp.code, resp.info, resp.requestId, resp.msgId, resp.key, resp.params, resp.datas);

            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onGetLiveStatisticsResponse(getLiveStatisticsResp);
            }
        }

        @Override
        public void onGetRoomUserListResponse(PMDefs.GetRoomUserListResp resp) {
            super.onGetRoomUserListResponse(resp);
            if (mCurRoomChatListener == null) {
                return;
            }
            // Only the count is carried over, not a list of users, along with the request and
            // message ids.
            IRCDefs.GetRoomUserListResp getRoomUserListResp = new IRCDefs.GetRoomUserListResp(resp.code, resp.info, resp.requestId, resp.msgId, resp.userCount);

            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onGetRoomUserListResponse(getRoomUserListResp);
            }
        }

        @Override
        public void onRecvRoomUserCountUpdateNotice(PMDefs.RoomUserCountUpdateNotice notice) {
            super.onRecvRoomUserCountUpdateNotice(notice);
            if (mCurRoomChatListener == null) {
                return;
            }
            // The three counts go through unchanged.
            IRCDefs.RoomUserCountUpdateNotice roomUserCountUpdateNotice = new IRCDefs.RoomUserCountUpdateNotice(notice.userCount, notice.studentCount, notice.teacherCount);

            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onRecvRoomUserCountUpdateNotice(roomUserCountUpdateNotice);
            }
        }

        @Override
        public void onSetRoomSubscribeOptionResponse(PMDefs.SetRoomSubscribeOptionResponse resp) {
            super.onSetRoomSubscribeOptionResponse(resp);
            if (mCurRoomChatListener == null) {
                return;
            }
            // Each per-room result keeps code, info and roomId. A null list becomes empty.
            ArrayList<IRCDefs.SubOptionRespEntity> list = new ArrayList<>();
            if (resp.roomSubOptionResps != null) {
                for (int i = 0; i < resp.roomSubOptionResps.size(); i++) {
                    PMDefs.SubOptionRespEntity entity = resp.roomSubOptionResps.get(i);
                    IRCDefs.SubOptionRespEntity subOptionRespEntity = new IRCDefs.SubOptionRespEntity(entity.code, entity.info,entity.roomId);
                    list.add(subOptionRespEntity);
                }
            }
            IRCDefs.SetRoomSubscribeOptionResponse roomSubscribeOptionResponse = new IRCDefs.SetRoomSubscribeOptionResponse(list);

            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onSetRoomSubscribeOptionResponse(roomSubscribeOptionResponse);
            }
        }

        @Override
        public void onSetRoomDataSubscribeOptionResponse(PMDefs.SetRoomSubscribeOptionResponse resp) {
            super.onSetRoomDataSubscribeOptionResponse(resp);
            if (mCurRoomChatListener == null) {
                return;
            }
            // The conversion is the same as onSetRoomSubscribeOptionResponse, but the result goes
            // to the listener's room-data subscription callback.
            ArrayList<IRCDefs.SubOptionRespEntity> list = new ArrayList<>();
            if (resp.roomSubOptionResps != null) {
                for (int i = 0; i < resp.roomSubOptionResps.size(); i++) {
                    PMDefs.SubOptionRespEntity entity = resp.roomSubOptionResps.get(i);
                    IRCDefs.SubOptionRespEntity subOptionRespEntity = new IRCDefs.SubOptionRespEntity(entity.code, entity.info,entity.roomId);
                    list.add(subOptionRespEntity);
                }
            }
            IRCDefs.SetRoomSubscribeOptionResponse roomSubscribeOptionResponse = new IRCDefs.SetRoomSubscribeOptionResponse(list);

            if (mCurRoomChatListener != null) {
                mCurRoomChatListener.onSetRoomDataSubscribeOptionResponse(roomSubscribeOptionResponse);
            }
        }
    }

    /**
     * Receives session events (login, logout, kick-out, network, provisioning and live data) and
     * forwards converted copies to mCurChatClientListener.
     */
    class IRCChatClientListener extends IChatClientListener{

        @Override
        public void onLoginResponse(PMDefs.LoginResp resp) {
            super.onLoginResponse(resp);
            // Login results are logged with mInitHash as identify before the listener check, so
            // every login attempt reaches the log.
            Map<String, String> logMap = new HashMap<>();
            logMap.put("type", "loginResp");
            logMap.put("identify", "" + mInitHash);
            logMap.put("code", "" + resp.code);
            logMap.put("info", resp.info);
            log2SnoSys(logMap);
            if (mCurChatClientListener == null) {
                return;
            }
            // userInfo is dereferenced directly. Only its nickname and psid are kept.
            IRCDefs.LoginResp loginResp = new IRCDefs.LoginResp(resp.code, resp.info, new IRCDefs.PsIdEntity(resp.userInfo.nickname, resp.userInfo.psid));

            if (mCurChatClientListener != null) {
                mCurChatClientListener.onLoginResponse(loginResp);
            }
        }

        @Override
        public void onLogoutNotice(PMDefs.LogoutNotice notice) {
            super.onLogoutNotice(notice);
            if (mCurChatClientListener == null) {
                return;
            }
            // roomIds passes through with the code, info and reduced user.
            IRCDefs.LogoutNotice logoutNotice = new IRCDefs.LogoutNotice(notice.code, notice.info,new IRCDefs.PsIdEntity(notice.userInfo.nickname,notice.userInfo.psid),notice.roomIds);

            if (mCurChatClientListener != null) {
                mCurChatClientListener.onLogoutNotice(logoutNotice);
            }
        }

        @Override
        public void onKickoutNotice(PMDefs.KickoutNotice notice) {
            super.onKickoutNotice(notice);
            if (mCurChatClientListener == null) {
                return;
            }
            // Only code and info are forwarded for a kick-out.
            IRCDefs.KickoutNotice kickoutNotice = new IRCDefs.KickoutNotice(notice.code, notice.info);

            if (mCurChatClientListener != null) {
                mCurChatClientListener.onKickoutNotice(kickoutNotice);
            }
        }

        @Override
        public void onNetStatusChanged(PMDefs.NetStatusResp resp) {
            super.onNetStatusChanged(resp);
            if (mCurChatClientListener == null) {
                return;
            }
            // Only the network status value is forwarded.
            IRCDefs.NetStatusResp netStatusResp = new IRCDefs.NetStatusResp(resp.netStatus);

            if (mCurChatClientListener != null) {
                mCurChatClientListener.onNetStatusChanged(netStatusResp);
            }
        }

        @Override
        public void onSdkPrivisionStatusNotice(PMDefs.SdkPrivisionStatusNotice notice) {
            super.onSdkPrivisionStatusNotice(notice);
            if (mCurChatClientListener == null) {
                return;
            }
            IRCDefs.SdkPrivisionStatusNotice sdkPrivisionStatusNotice = new IRCDefs.SdkPrivisionStatusNotice(notice.privisonStatus, notice.info);

            if (mCurChatClientListener != null) {
                mCurChatClientListener.onSdkPrivisionStatusNotice(sdkPrivisionStatusNotice);
            }
        }

        @Override
        public void onLoginLiveDataNotice(PMDefs.LoginLiveDataNotice notice) {
            super.onLoginLiveDataNotice(notice);
            // Unlike the other callbacks, this one also accepts a null notice and quietly ignores
            // it.
            if(notice == null || mCurChatClientListener == null) return;
            List<IRCDefs.LiveDataMember> dataMembers = new ArrayList<>();
            if (notice.datas != null && !notice.datas.isEmpty()) {
                for (PMDefs.LiveDataMember data : notice.datas) {
                    if (data == null) continue;
                    // A missing handler leaves psIdEntity null rather than failing. When present,
                    // the five-argument constructor also keeps deviceId, role and presentStatus.
                    IRCDefs.PsIdEntity psIdEntity = null;
                    if(data.handler != null) {
                        psIdEntity = new IRCDefs.PsIdEntity(data.handler.nickname, data.handler.psid, data.handler.deviceId
                                , data.handler.role, data.handler.presentStatus);
                    }
                    Map<String, IRCDefs.LiveDataElement> dataElements = new HashMap<>();
                    if (data.datas != null && !data.datas.isEmpty()) {
                        for (Map.Entry<String, PMDefs.LiveDataElement> entry : data.datas.entrySet()) {
                            // Skips null entries and null values, so the member's map holds only
                            // keys with real elements. Each element keeps value, save and
                            // persistent.
                            if (entry == null || entry.getValue() == null) continue;
                            IRCDefs.LiveDataElement element = new IRCDefs.LiveDataElement(entry.getValue().value, entry.getValue().save, entry.getValue().persistent);
                            dataElements.put(entry.getKey(), element);
                        }
                    }
                    dataMembers.add(new IRCDefs.LiveDataMember(psIdEntity, dataElements));
                }
            }
            IRCDefs.LoginLiveDataNotice notice1 = new IRCDefs.LoginLiveDataNotice(notice.msgId, dataMembers);
            if (mCurChatClientListener != null) {
                mCurChatClientListener.onLoginLiveDataNotice(notice1);
            }
        }

        @Override
        public void onLiveDataUpdateNotice(PMDefs.LiveDataUpdateNotice notice) {
            super.onLiveDataUpdateNotice(notice);
            // Same null tolerance as the login notice, for one handler and one map instead of a
            // member list.
            if(notice == null || mCurChatClientListener == null) return;
            IRCDefs.PsIdEntity psIdEntity = null;
            if(notice.handler != null) {
                psIdEntity = new IRCDefs.PsIdEntity(notice.handler.nickname, notice.handler.psid, notice.handler.deviceId
                        , notice.handler.role, notice.handler.presentStatus);
            }
            Map<String, IRCDefs.LiveDataElement> dataElements = new HashMap<>();
            if (notice.datas != null && !notice.datas.isEmpty()) {
                for (Map.Entry<String, PMDefs.LiveDataElement> entry : notice.datas.entrySet()) {
                    if (entry == null || entry.getValue() == null) continue;
                    IRCDefs.LiveDataElement element = new IRCDefs.LiveDataElement(entry.getValue().value, entry.getValue().save, entry.getValue().persistent);
                    dataElements.put(entry.getKey(), element);
                }
            }
            IRCDefs.LiveDataUpdateNotice notice1 = new IRCDefs.LiveDataUpdateNotice(notice.msgId, psIdEntity, dataElements);
            if (mCurChatClientListener != null) {
                mCurChatClientListener.onLiveDataUpdateNotice(notice1);
            }
        }

        @Override
        public void onGetLiveDataResponse(PMDefs.GetLiveDataResp resp) {
            super.onGetLiveDataResponse(resp);
            // Same member conversion as onLoginLiveDataNotice, wrapped with code, info and
            // requestId.
            if(resp == null || mCurChatClientListener == null) return;
            List<IRCDefs.LiveDataMember> dataMembers = new ArrayList<>();
            if (resp.datas != null && !resp.datas.isEmpty()) {
                for (PMDefs.LiveDataMember data : resp.datas) {
                    if (data == null) continue;
                    IRCDefs.PsIdEntity psIdEntity = null;
                    if(data.handler != null) {
                        psIdEntity = new IRCDefs.PsIdEntity(data.handler.nickname, data.handler.psid, data.handler.deviceId
                                            , data.handler.role, data.handler.presentStatus);
                    }
                    Map<String, IRCDefs.LiveDataElement> dataElements = new HashMap<>();
                    if (data.datas != null && !data.datas.isEmpty()) {
                        for (Map.Entry<String, PMDefs.LiveDataElement> entry : data.datas.entrySet()) {
                            if (entry == null || entry.getValue() == null) continue;
                            IRCDefs.LiveDataElement element = new IRCDefs.LiveDataElement(entry.getValue().value, entry.getValue().save, entry.getValue().persistent);
                            dataElements.put(entry.getKey(), element);
                        }
                    }
                    dataMembers.add(new IRCDefs.LiveDataMember(psIdEntity, dataElements));
                }
            }
            IRCDefs.GetLiveDataResp resp1 = new IRCDefs.GetLiveDataResp(resp.code, resp.info, resp.requestId, dataMembers);
            if (mCurChatClientListener != null) {
                mCurChatClientListener.onGetLiveDataResponse(resp1);
            }
        }
    }

    /**
     * No SDK code comes back to the caller. Any result arrives later through the SDK's room
     * callbacks, which forward to mCurRoomChatListener.
     */
    public void requestHistoryBinaryMessage(String key, long msgId, boolean order, int count) {
        if (mChatClient != null) {
            mChatClient.getRoomManager().getRoomHistoryBinaryMessages(key, msgId, order, count);
        }
    }
    /**
     * Same request without a count; the SDK's own overload decides the rest.
     */
    public void requestHistoryBinaryMessage(String key, long msgId, boolean order) {
        if (mChatClient != null) {
            mChatClient.getRoomManager().getRoomHistoryBinaryMessages(key, msgId, order);
        }
    }

    /**
     * Returns the SDK's code, or -1 when there is no client.
     */
    public int requestAllRoomData(String roomid) {
        // A zero-length array is created here and never returned, so the caller learns only the
        // returned code.
        long[] msgId = new long[0];
        if (mChatClient != null) {
            return mChatClient.getRoomManager().getAllRoomData(roomid, msgId);
        } else {
            return -1;
        }
    }

    public int requestRoomData(String roomid, List<String> keys) {
        long[] msgId = new long[0];
        if (mChatClient != null) {
            return mChatClient.getRoomManager().getRoomData(roomid, keys, msgId);
        } else {
            return -1;
        }
    }

    /**
     * Unlike the surrounding requests, this one passes the caller's own array through to the SDK.
     */
    public int requestLiveData(List<String> keys, long[] requestId) {
        if (mChatClient != null) {
            return mChatClient.getLiveData(keys, requestId);
        } else {
            return -1;
        }
    }

    /**
     * 发送主课程群消息。
     *
     * @param content      消息内容。
     * @param roomPreMsgId 返回一个消息Id。
     * @return 是否发送成功
     */
    public boolean sendMessage(String content, long[] roomPreMsgId) {
        // Passing null rooms makes the main overload fall back to the session's room list,
        // whatever its size. The priority is fixed at 99.
        return sendMessage(null, content, 99, roomPreMsgId);
    }

    /**
     * 发送消息非主课程群消息
     *
     * @param room
     * @param content
     * @param roomPreMsgId
     * @return
     */
    public boolean sendMessage(String room, String content, long[] roomPreMsgId) {
        // A null or empty room leaves the list empty, and an empty non-null list makes the main
        // overload use the session rooms only if there are any; otherwise it returns false.
        ArrayList<String> roomIds = new ArrayList<>();
        if (!XesStringUtils.isEmpty(room)) {
            roomIds.add(room);
        }
        return sendMessage(roomIds, content, 99, roomPreMsgId);
    }

    /**
     * 发送多房间消息。
     *
     * @param rooms        消息发送的房间列表。
     * @param content      消息的内容。
     * @param roomPreMsgId 返回消息id
     */
    public boolean sendMessage(List<String> rooms, String content, long[] roomPreMsgId) {
        return sendMessage(rooms, content, 99, roomPreMsgId);
    }

    /**
     * Every value is wrapped with save set to false. datas must be non-null because it is iterated
     * directly. Returns the SDK code, or -1 without a client.
     */
    public int setRoomsData(List<String> rooms, Map<String, String> datas) {
        long[] msgIds = new long[0];
        Map<String, PMDefs.RoomDataElement> element = new HashMap<>();
        for (Map.Entry<String, String> entry : datas.entrySet()) {
            PMDefs.RoomDataElement elements = new PMDefs.RoomDataElement(entry.getValue(), false);
            element.put(entry.getKey(), elements);
        }

        if (mChatClient != null) {
            return mChatClient.getRoomManager().setRoomsData(rooms, element, msgIds);
        } else {
            return -1;
        }
    }

    /**
     * The bytes are handed on as given with the rooms, key and msgId. Returns the SDK code, or -1.
     */
    public int sendRoomBinaryMessage(List<String> rooms, String key, long msgId, byte[] data) {
        long[] preMsgId = new long[0];
        if (mChatClient != null) {
            return mChatClient.getRoomManager().sendRoomBinaryMessage(rooms, key, msgId, data, preMsgId);
        } else {
            return -1;
        }
    }

    /**
     * mode is passed through unchanged. Any user data arrives through the room callbacks, while
     * this returns only the code.
     */
    public int getRoomUserList(List<String> rooms, int mode) {
        long[] msgId = new long[0];
        if (mChatClient != null) {
            return mChatClient.getRoomManager().getRoomUserList(rooms, mode, msgId);
        } else {
            return -1;
        }
    }


    /**
     * 发送多房间消息。
     *
     * @param rooms        消息发送的房间列表。
     * @param content      消息的内容。
     * @param priority     消息优先级
     * @param roomPreMsgId 返回消息id
     */
    public boolean sendMessage(List<String> rooms, String content, @IrcPriority int priority, long[] roomPreMsgId) {
        // Picks the target rooms. With null rooms it uses the session's rooms. With an empty list
        // it uses the session's rooms if any, else returns false. With a non-empty list it uses
        // that list. Example: [] while the session holds ["r1"] sends to r1; [] with no session
        // rooms returns false.
        List<String> list = new ArrayList<>();
        if (rooms == null || rooms.size() <= 0) {
            if (mCurrentEntity.getRoomIds().size() > 0 || rooms == null) {
                list = mCurrentEntity.getRoomIds();
            } else {
                return false;
            }
        } else {
            list = rooms;
        }
        if (mChatClient != null) {
            // true means only that the SDK accepted the send with code 0. The delivery outcome
            // arrives later in onSendRoomMessageResp.
            int code = mChatClient.getRoomManager().sendRoomMessage(list, content, priority, roomPreMsgId);
            return code == 0;
        }
        return false;
    }

    /**
     * 发送点对点消息。
     *
     * @param nicknames    接收者昵称列表。
     * @param content      消息的内容。
     * @param priority     消息优先级
     * @param peerPreMsgId 返回消息id
     */
    public boolean sendPeerMessage(String[] nicknames, String content, @IrcPriority int priority,long[] peerPreMsgId) {
        // Each nickname is wrapped in its own PsIdEntity with no psid value, keeping the array's
        // order. nicknames must be non-null, since the loop reads it directly.
        List<PMDefs.PsIdEntity> list = new ArrayList<>();
        for (String user : nicknames) {
            list.add(new PMDefs.PsIdEntity(user, ""));
        }
        if (mChatClient != null) {
            int code = mChatClient.getPeerManager().sendPeerMessage(list, content, priority, peerPreMsgId);
            return code == 0;
        }
        return false;
    }

    public int getRoomMuteStatus(List<String> roomIds) {
        // Returns the SDK code directly. The per-room statuses arrive later in
        // onGetRoomMuteStatusResponse.
        return mChatClient.getRoomManager().getRoomMuteStatus(roomIds);
    }

    /**
     * 加入房间。
     *
     * @param roomIds 房间Id。
     */
    public int joinRoom(List<String> roomIds) {
        if (roomIds == null || roomIds.isEmpty()) {
            return -1;
        }
        // Records the rooms on the session, so sendMessage falls back to them and quitIRC leaves
        // them later. This requires mCurrentEntity to be set already.
        mCurrentEntity.setRoomIds(roomIds);
        return mChatClient.getRoomManager().joinChatRooms(roomIds, 1);
    }

    /**
     * Unlike joinRoom, these rooms are not recorded on the session, so quitIRC does not leave them
     * and sendMessage never falls back to them.
     */
    public int joinChildRoom(List<String> roomIds) {
        if (roomIds == null || roomIds.isEmpty()) {
            return -1;
        }
        return mChatClient.getRoomManager().joinChatRooms(roomIds, 1);
    }


    /**
     * Same as the overload above, but passes the caller's mode instead of 1.
     */
    public int joinChildRoom(List<String> roomIds,int mode) {
        if (roomIds == null || roomIds.isEmpty()) {
            return -1;
        }
        return mChatClient.getRoomManager().joinChatRooms(roomIds, mode);
    }


    /**
     * The session's recorded room list is not updated, so quitIRC will still ask to leave rooms
     * that were removed here.
     */
    public int leaveChatRooms(List<String> roomIds){
        if (roomIds == null || roomIds.isEmpty()) {
            return -1;
        }
        return mChatClient.getRoomManager().leaveChatRooms(roomIds);
    }
    /**
     * 加入房间。
     */
    public int joinRoom() {
        // Rejoins the rooms already recorded on the session with mode 1. Returns -1 before the
        // first init has stored an entity.
        if (mCurrentEntity == null) {
            return -1;
        }
        return mChatClient.getRoomManager().joinChatRooms(mCurrentEntity.getRoomIds(), 1);
    }

    /**
     * Tears down asynchronously on the IO pool, and only when context is the one that started the
     * current session. initStatusListener may be null here, unlike in init, and gets "quitIrc"
     * with either the SDK's unInit code or -1.
     */
    public void destroy(final Context context, final IrcInitStatusListener initStatusListener) {
        ThreadPoolExecutorUtil.getIOThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The hash is computed inside the task, so the Context is held until the task
                // runs.
                int mUnInitHash = context.hashCode();
                Map<String, String> logMap = new HashMap<>();
                logMap.put("type", "unInitStart");
                logMap.put("unidentify", "" + mUnInitHash);
                logMap.put("identify", "" + mInitHash);
                int unInit = -1;
                // A mismatch means a newer init has taken over. Example: init(A), init(B),
                // destroy(A) logs execute 0 and leaves B's session running.
                if (mUnInitHash == mInitHash) {
                    logMap.put("execute", "1");
                    log2SnoSys(logMap);
                    unInit = quitIRC("destroy");
                    if(initStatusListener != null){
                        initStatusListener.processResult("quitIrc",unInit);
                    }
                } else {
                    logMap.put("execute", "0");
                    log2SnoSys(logMap);
                    if(initStatusListener != null){
                        initStatusListener.processResult("quitIrc",-1);
                    }
                }
            }
        });
    }

    /**
     * Runs logout, room leave, listener removal and SDK unInit in that order under the instance
     * lock, and returns the unInit code. With no session it returns -1 and calls nothing.
     * mCurrentEntity is not cleared, so a second call repeats every step instead of returning -1.
     */
    private synchronized int quitIRC(String reason) {
        if (mCurrentEntity == null) {
            return -1;
        }
        //登出，reason 作为登出原因传入
        mChatClient.logout(reason);
        if (mCurrentEntity != null && !mCurrentEntity.getRoomIds().isEmpty()) {
            // Only rooms recorded through joinRoom(List) are left here. Rooms joined through
            // joinChildRoom are not in this list.
            mChatClient.getRoomManager().leaveChatRooms(mCurrentEntity.getRoomIds());
        }
        // Cleared before unInit, so any event the SDK fires while shutting down is dropped rather
        // than forwarded to the ending session's listeners.
        removeListener();
        int unInitCode = mChatClient.unInit();

        logger.d("unInit irc SDK code : "+unInitCode);

        // Logged after unInit, so this entry still carries the ending session's nickname, liveId
        // and rooms, because mCurrentEntity stays set.
        Map<String, String> logMap = new HashMap<>();
        logMap.put("type", "unInitComplete");
        logMap.put("identify", "" + mInitHash);
        logMap.put("unInitCode", "" + unInitCode);
        log2SnoSys(logMap);
        return unInitCode;
    }


    /**
     * Adds the shared fields to the given map and returns that same map. Session fields are added
     * only once an entity exists. Room ids are spread over numbered keys: ["a","b","c"] gives
     * roomId=a, roomId1=b, roomId2=c.
     */
    private Map<String, String> setDefaultLog(Map<String, String> logData) {
        logData.put("eventid", "IrcChatManager");
        logData.put("traceId", mSid.toString());
        if (mCurrentEntity != null) {
            logData.put("nickname", mCurrentEntity.getNickname());
            logData.put("liveId", mCurrentEntity.getLiveId());
            List<String> roomIds = mCurrentEntity.getRoomIds();
            if (roomIds != null) {
                for (int i = 0; i < roomIds.size(); i++) {
                    // A single room always goes under the plain roomId key.
                    if (roomIds.size() == 1) {
                        logData.put("roomId", roomIds.get(i));
                    } else {
                        logData.put("roomId" + (i == 0 ? "" : i), roomIds.get(i));
                    }
                }
            }
        }
        // The timestamp is taken when the entry is built, not when the logged event happened.
        logData.put("timeStamp", System.currentTimeMillis() + "");
        logData.put("devicename", DeviceInfo.getDeviceName());
        logData.put("platform", "android");
        // Reads the shared static IP field as it stands at log time.
        logData.put("clientIp", IpAddressUtil.USER_IP);
        logData.put("eventtype", TAG);
        return logData;
    }


    /**
     * Every log entry in this class goes through here, so each one carries the default fields and
     * the same log type and app id. The final argument to writeLiveBusLog is always false.
     */
    private void log2SnoSys(Map<String, String> logData) {
        setDefaultLog(logData);
        UnifyLog.writeLiveBusLog(LOG_TYPE_SYS, logData, appid, false);
    }
}
