/*
 * Connects an IRC chat manager to the live-room controller and turns chat traffic into JSON
 * events. Outgoing room, peer, binary and room-data requests are passed on to the manager.
 * Incoming callbacks from three listener classes become JSON strings that the live controller
 * provider dispatches by event name. The callbacks share several pieces of state: a
 * nickname-to-user map for the main rooms, net-status counters and disconnect timestamps, and maps
 * from pre-message ids to sent text so that send responses can be logged with their content. The
 * constructor must be followed by initController, the first successful login joins the main and
 * child rooms, and onDestroy tears the manager down at most once.
 */
package com.evrirex.base.live.framework.irc;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.base.live.framework.interfaces.ILiveControllerProvider;
import com.evrirex.base.live.framework.irc.entity.BinaryMessage;
import com.evrirex.base.live.framework.irc.entity.BinaryMessageInfo;
import com.evrirex.base.live.framework.irc.interfaces.BinaryMessageCallback;
import com.evrirex.base.live.framework.irc.interfaces.IircControllerProvider;
import com.evrirex.base.live.framework.irc.interfaces.RoomMessageCallback;
import com.evrirex.base.live.framework.live.log.NewEnterLiveRoomLog;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.irc.chat.IRCDefs;
import com.evrirex.common.irc.chat.IrcChatManager;
import com.evrirex.common.irc.chat.IrcInitEntity;
import com.evrirex.common.irc.chat.IrcInitStatusListener;
import com.evrirex.common.irc.chat.IrcPriority;
import com.evrirex.common.irc.chat.listener.ChatClientListener;
import com.evrirex.common.irc.chat.listener.PeerChatListener;
import com.evrirex.common.irc.chat.listener.RoomChatListener;
import com.evrirex.common.network.IpAddressUtil;
import com.evrirex.common.test.AutoLiveTestCommon;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.XesLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IrcController implements IircControllerProvider {
    /**
     * Tag for local debug output only. It does not appear in the analytics maps.
     */
    String TAG = "IrcControllerLog";
    /**
     * Event id used for every analytics call through log2SnoPv. defaultlog also copies it into
     * each map under "eventid".
     */
    private final String eventid = "IRCMessage";

    /**
     * Receives every dispatched event and owns the callback lists, data storage and logger. Nearly
     * every method dereferences it without a check.
     */
    ILiveControllerProvider mLiveControllerProvider;

    /**
     * Taken from the manager's getInstance singleton in the constructor, so every controller
     * instance talks to the same manager object.
     */
    private final IrcChatManager mChatManager;
    private Context mContext;
    /**
     * Stays null until joinChildRooms stores a list. Join, leave and logout notices match child
     * rooms against it, and onLoginResponse passes it to joinChildRoom as it stands.
     */
    private List<String> mChildroomids;
    /**
     * Main room ids taken from the init entity. sendMessage, onLoginResponse and defaultlog call
     * methods on this list without a null check, so the entity must supply a list.
     */
    private List<String> mRoomids;
    /**
     * Rooms whose membership changes update userLists and the dispatched user count. The
     * constructor fills it with a copy of the main room ids.
     */
    private List<String> mBigRoomId = new ArrayList<>();
    /**
     * Maps each nickname in the main rooms to its user entry. It is cleared when a main room is
     * joined and rebuilt from the user-list callbacks. Join, leave and logout notices change it
     * only once it is non-empty. Those callbacks hold the IrcController.class lock, which is
     * shared by all instances, while they touch it.
     */
    private Map<String, IRCDefs.PsIdEntity> userLists = new HashMap<>();
    /**
     * Rooms are joined only on the first successful login response. Later successful logins, for
     * example after a reconnect, skip the join.
     */
    private boolean mIsFirstLogin = true;
    private String groupId;
    /**
     * 初始化参数
     */
    IrcInitEntity mEntity;
    /**
     * Random per controller and logged as traceId in every map, so all logs from one controller
     * instance can be grouped.
     */
    private UUID mSid = UUID.randomUUID();
    private boolean onUserList = false;
    private final String MSG_FROM_SYS = "sys";
    private int mConnectCount = 0;
    private int mDisconnectCount = 0;
    /**
     * 60 000 ms. The disconnect warning runs only if the link is still down one minute after the
     * first disconnect status.
     */
    private final int warnDelayTime = 1000 * 60;
    /**
     * Copied from the init entity and used only for the roomUserMode log field: "0" when true, "1"
     * when false. Both branches of onRecvRoomUserList behave the same.
     */
    private boolean mAlluser;
    /**
     * Last net-status label set in onNetStatusChanged. The delayed warning reads it at the moment
     * the warning runs.
     */
    private String mNetStatus = "";
    /**
     * Overridden by the remote "ircLogOpen" setting when present. When false, priority-2 room and
     * peer messages are dispatched but not logged.
     */
    private boolean mPZLogOpen = true;
    /**
     * One-element arrays let the manager write back the pre-message id it assigned during a send.
     * The caller reads index 0 right afterwards to key the text maps.
     */
    private long[] roomPreMsgId = {0L};
    private long[] peerPreMsgId = {0L};
    /**
     * Pre-message id mapped to the sent text. An entry is removed when the matching send response
     * arrives; an entry whose response never arrives stays in the map.
     */
    private HashMap<Long, String> roomMsgMap = new HashMap<>();
    private HashMap<Long, String> peerMsgMap = new HashMap<>();
    /**
     * Sent as local_init_topic with room-data updates and live-data updates. It starts true, turns
     * false after the first room-data update notice, and is set back to true by every disconnect
     * status (0, 1, 2 or 5).
     */
    private boolean isInitTopic = true;
    private static final String IRC_DATA_PATH = "irc" + File.pathSeparator + "workspace";
    private File mWorkSpaceDir;
    private String classId;
    /**
     * Time in milliseconds of the latest status 4. It stays 0 until the first connect, and
     * uploadDisconnectTime uses that 0 to tell that no connect has happened yet.
     */
    private long connectTime;
    private long disconnectTime;
    /**
     * Set by onDestroy so that a second call, for example from the kickout handler, returns at
     * once.
     */
    private boolean hasDestroy;
    private long startTime;
    /**
     * True from the first disconnect status until the next status 4. It stops recordDisconnect
     * from moving disconnectTime or posting the warning again.
     */
    private boolean hasDisconnect;
    private boolean isConnected;
    /**
     * Set when the first login joins rooms and cleared by quit events in the main rooms. It is
     * only written to logs.
     */
    private boolean isLoginSuccess = false;

    /**
     * Reads rooms, class id and the user mode from the init entity, then builds the three
     * listeners before initController hands them to the manager.
     */
    public IrcController(Context context, ILiveControllerProvider liveControllerProvider, IrcInitEntity initEntity) {
        this.mContext = context;
        this.mEntity = initEntity;
        this.mRoomids = initEntity.getRoomIds();
        this.classId=initEntity.getClassId();
        this.mAlluser = initEntity.isAlluser();
        this.mLiveControllerProvider = liveControllerProvider;
        mIrcChatClientListener = new IrcChatClientListener();
        mIrcRoomChatListener = new IrcRoomChatListener();
        mIrcPeerChatListener = new IrcPeerChatListener();
        mChatManager = IrcChatManager.getInstance();
        // A missing setting comes back as null, which keeps the default of logging enabled.
        Boolean isOpen = PzcenterBll.getInstance().getObjectConfigure("ircLogOpen", Boolean.class);
        if (isOpen != null) {
            mPZLogOpen = isOpen;
        }
        // Both collections are left empty first. mBigRoomId then gets its own copy of the main
        // ids, so it is not the same list object as mRoomids.
        if (userLists == null) {
            userLists = new HashMap<>();
        }
        userLists.clear();
        if (mBigRoomId == null) {
            mBigRoomId = new ArrayList<>();
        }
        mBigRoomId.clear();
        if (mRoomids != null && mRoomids.size() > 0) {
            mBigRoomId.addAll(mRoomids);
        }
    }

    /**
     * Must run after construction. Every later callback in this class arrives through the
     * listeners and the init status listener passed here.
     */
    public void initController() {
        NewEnterLiveRoomLog.addIrcConnectStartLog();
        mChatManager.init(mContext, mEntity, mIrcChatClientListener, mIrcPeerChatListener, mIrcRoomChatListener, mInitStatusListener);
    }

    /**
     * Results come back in onGetRoomHistoryBinaryMessagesResponse and are dispatched with
     * isHistory set to true.
     */
    @Override
    public void requestHistoryBinaryMessage(String key, long keyMsgId, boolean isOrderAsc, int count) {
        mChatManager.requestHistoryBinaryMessage(key, keyMsgId, isOrderAsc, count);
    }

    /**
     * Same request without a count, left to the manager's own default.
     */
    @Override
    public void requestHistoryBinaryMessage(String key, long keyMsgId, boolean isOrderAsc) {
        mChatManager.requestHistoryBinaryMessage(key, keyMsgId, isOrderAsc);
    }

    /**
     * The callback goes onto the list owned by the provider, not onto a list kept here. This
     * method assumes that list exists, while the remove method tolerates a null list.
     */
    @Override
    public void addBinaryMessageCallback(BinaryMessageCallback binaryMessageCallback) {
        mLiveControllerProvider.getBinaryCallbackList().add(binaryMessageCallback);
    }

    @Override
    public void removeBinaryMessageCallback(BinaryMessageCallback binaryMessageCallback) {
        List<BinaryMessageCallback> binaryCallbackList = mLiveControllerProvider.getBinaryCallbackList();
        if (binaryCallbackList != null) {
            binaryCallbackList.remove(binaryMessageCallback);
        }
    }

    @Override
    public void addRoomMessageCallback(RoomMessageCallback roomMessageCallback) {
        mLiveControllerProvider.getRoomMessageCallback().add(roomMessageCallback);
    }

    @Override
    public void removeRoomMessageCallback(RoomMessageCallback roomMessageCallback) {
        List<RoomMessageCallback> roomMessageCallbacks = mLiveControllerProvider.getRoomMessageCallback();
        if (roomMessageCallbacks != null) {
            roomMessageCallbacks.remove(roomMessageCallback);
        }
    }

    /**
     * Returns the manager's code unchanged. Replies arrive in onGetRoomDataResponse.
     */
    public int requestAllRoomData(String roomid) {
        return mChatManager.requestAllRoomData(roomid);
    }

    public int requestRoomData(String roomid, List<String> keys) {
        return mChatManager.requestRoomData(roomid, keys);
    }

    /**
     * requestId is an out-array filled by the manager. Replies arrive in onGetLiveDataResponse,
     * where only code 0 is handled.
     */
    public int requestLiveData(List<String> keys, long[] requestId) {
        return mChatManager.requestLiveData(keys, requestId);
    }

    /**
     * A null group makes the three-argument overload broadcast to every main room, without the
     * double-room copy.
     */
    @Override
    public boolean sendMessage(String text) {
        return sendMessage(null, text);
    }

    @Override
    public boolean sendMessage(String gropid, String text) {
        return sendMessage(gropid, text, false);
    }

    /**
     * Writes key/value data to the given rooms. Other clients see the changes through
     * onRecvRoomDataUpdateNotice.
     */
    @Override
    public int setRoomsData(List<String> roomIds, Map<String, String> datas) {
        return mChatManager.setRoomsData(roomIds, datas);
    }

    @Override
    public int sendRoomBinaryMessage(List<String> roomIds, String key, long keyMsgId, byte[] content) {
        return mChatManager.sendRoomBinaryMessage(roomIds, key, keyMsgId, content);
    }

    @Override
    public int getRoomUserList(List<String> roomIds, int mode) {
        return mChatManager.getRoomUserList(roomIds, mode);
    }

    /**
     * @param dobleRoom 同时发送给直播和大班房间
     */
    @Override
    public boolean sendMessage(String gropId, String msg, boolean dobleRoom) {
        // addParameter already handles JSON errors by returning the input, so this catch only logs
        // other runtime failures. The message is then sent with whatever text msg holds.
        try {
            msg = addParameter(msg, "classId",classId);
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, String> errorMap = defaultlog();
            errorMap.put("type", "ircAddClassId");
            errorMap.put("mothed", "sendMessage");
            errorMap.put("msg", msg);
            mLiveControllerProvider.getDLLogger().log2SnoPv(eventid, errorMap);

        }

        // Target choice, for example: with main rooms ["r1","r2"] and a null group, the message
        // goes to both rooms and broadcast is true. With group "g9" it goes only to ["g9"]. With
        // no main rooms and a null group, the list holds a single null entry.
        List<String> roomIds = new ArrayList<>();
        boolean broadcast = false;
        if (mRoomids.size() > 0 && XesStringUtils.isEmpty(gropId)) {
            // This uses the member list itself, not a copy, so the manager receives mRoomids
            // directly.
            roomIds = mRoomids;
            broadcast = true;
        } else {
            roomIds.add(gropId);
        }
        // The roomId field is set to the first target, which overwrites any roomId already in the
        // message.
        msg = addParameter(msg, "roomId", roomIds.get(0));
        // The manager writes the pre-message id into roomPreMsgId[0]. Storing msg under that id
        // right away lets onSendRoomMessageResp log the text of the message it acknowledges.
        boolean result = mChatManager.sendMessage(roomIds, msg, roomPreMsgId);
        roomMsgMap.put(roomPreMsgId[0], msg);
        // In "in-class" mode a second copy goes to the other audience. A group send is copied to
        // the main rooms. A main-room broadcast is copied to the team IRC room from the enter
        // config. The second send overwrites roomPreMsgId[0], and the returned result covers only
        // the first send.
        if (dobleRoom && isMianClassMode()) {
            List<String> bigRoomIds = new ArrayList<>();
            if (!broadcast) {
                if (mRoomids.size() > 0) {
                    bigRoomIds = mRoomids;
                }
            } else {
                if (mLiveControllerProvider.getDataStorage().getEnterConfig() != null && !TextUtils.isEmpty(mLiveControllerProvider.getDataStorage().getEnterConfig().getTeamIrcRooms())) {
                    bigRoomIds.add(mLiveControllerProvider.getDataStorage().getEnterConfig().getTeamIrcRooms());
                }
            }
            if (bigRoomIds.size() > 0) {
                String newMsg = addParameter(msg, "roomId", bigRoomIds.get(0));
                mChatManager.sendMessage(bigRoomIds, newMsg, roomPreMsgId);
                roomMsgMap.put(roomPreMsgId[0], newMsg);
            }
        }

        return result;
    }

    /**
     * Null-safe along the whole provider chain. It returns true only when the room data mode
     * equals "in-class".
     */
    private boolean isMianClassMode() {
        return mLiveControllerProvider != null && mLiveControllerProvider.getDataStorage() != null
                && mLiveControllerProvider.getDataStorage().getRoomData() != null
                && TextUtils.equals(mLiveControllerProvider.getDataStorage().getRoomData()
                .getMode(), "in-class");
    }

    /**
     * 给消息添加或者修改字段，解析失败时原样返回
     */
    private String addParameter(String jsonStr, String key, String value) {
        // put replaces an existing key. Input that is not a JSON object, such as an array or plain
        // text, throws here and is returned unchanged.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            jsonObject.put(key, value);
            return jsonObject.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    /**
     * Nicknames go straight to the manager. As with room sends, the pre-message id written into
     * peerPreMsgId[0] keys the text for onSendPeerMessageResponse.
     */
    @Override
    public boolean sendPeerMessage(String[] nickNames, String json, @IrcPriority int priority) {
        List<IRCDefs.PsIdEntity> psIdLst = new ArrayList<>();
        for (String nickName : nickNames) {
            IRCDefs.PsIdEntity entity = new IRCDefs.PsIdEntity(nickName, "");
            psIdLst.add(entity);
        }
        boolean result = mChatManager.sendPeerMessage(nickNames, json, priority, peerPreMsgId);
        peerMsgMap.put(peerPreMsgId[0], json);
        return result;
    }

    @Override
    public boolean sendPeerMessage(String nickName, String json, @IrcPriority int priority) {
        String[] arr = new String[1];
        arr[0] = nickName;
        return sendPeerMessage(arr, json, priority);
    }

    @Override
    public boolean sendNoticeToMain(String content) {

        // The teacher id in room data is refreshed by a code-53 user list whenever a nickname
        // starting with "t_" is present. Priority 1 is logged as "notice" on the receiving side.
        String ircId = mLiveControllerProvider.getDataStorage().getRoomData().getTeacherIrcId();
        return sendPeerMessage(ircId, content, 1);
    }

    @Override
    public boolean sendNoticeToCounselor(String content) {

        // The counselor id is refreshed by a code-53 user list from a nickname starting with "f_".
        String ircId = mLiveControllerProvider.getDataStorage().getRoomData().getCounselorIrcId();
        return sendPeerMessage(ircId, content, 1);
    }

    /**
     * Sends an event straight to the provider without any IRC traffic, so handlers can be
     * exercised locally.
     */
    @Override
    public void testDispatchIrcMessage(String event, String object, String from) {
        mLiveControllerProvider.dispatchIrcMessage(event, object, from);
    }

    /**
     * The ids are stored before joining so that join, leave and logout notices for these rooms are
     * recognised. This overload returns -100 when there is no manager, while the vstatus overload
     * returns 0. mChatManager is final and assigned in the constructor.
     */
    @Override
    public int joinChildRooms(List<String> roomIds) {
        this.mChildroomids = roomIds;
        if (mChatManager != null) {
            return mChatManager.joinChildRoom(roomIds);
        }
        return -100;
    }

    @Override
    public int joinChildRooms(List<String> roomIds, int vstatus) {
        this.mChildroomids = roomIds;
        if (mChatManager != null) {
            return mChatManager.joinChildRoom(roomIds, vstatus);
        }
        return 0;
    }

    /**
     * mChildroomids is left unchanged, so notices for rooms that were left still match the child
     * list.
     */
    @Override
    public int leaveChatRooms(List<String> roomIds) {
        if (mChatManager != null) {
            return mChatManager.leaveChatRooms(roomIds);
        }
        return 0;
    }

    /**
     * Synchronized together with hasDestroy, so only the first call does work. It cancels the
     * pending disconnect warning and logs the final durations with destroy set to true. The
     * manager's destroy result is logged from its callback.
     */
    public synchronized void onDestroy(Context context) {
        if (hasDestroy) {
            return;
        }
        hasDestroy = true;
        LiveMainHandler.removeCallbacks(warnRunable);
        uploadDisconnectTime(true);
        mChatManager.destroy(context, new IrcInitStatusListener() {
            @Override
            public void processResult(String handlerName, int code) {
                Map<String, String> map = defaultlog();
                map.put("type", "ircDestroy");
                map.put("code", "" + code);
                map.put("startTime", "" + startTime);
                mLiveControllerProvider.getDLLogger().log2SnoPv(eventid, map);
                XesLog.dt(TAG, "onDestroy");
            }
        });
    }

    /**
     * Posted by recordDisconnect and removed on status 4 and in onDestroy. It therefore runs only
     * when the link has not come back within warnDelayTime.
     */
    Runnable warnRunable = new Runnable() {
        @Override
        public void run() {
            UmsAgentManager.warningLog("livenew_irc_connect_fail", "irc网络已断开 netStatus = " + mNetStatus);
        }
    };

    /**
     * Only the first disconnect status of an outage records its time and schedules the warning.
     * Repeated disconnect statuses do not push the warning back.
     */
    private void recordDisconnect() {
        if (!hasDisconnect) {
            hasDisconnect = true;
            disconnectTime = System.currentTimeMillis();
            LiveMainHandler.postDelayed(warnRunable, warnDelayTime);
        }
    }

    /**
     * Example during an outage: connectTime 1000, disconnectTime 5000, now 8000 gives a
     * disconnectDuration of 3000 and a totalDuration of 7000. The total counts from the latest
     * connect, not the first. With no connect yet, the total equals the outage length.
     */
    private void uploadDisconnectTime(boolean destory) {
        if (hasDisconnect) {
            Map<String, String> map = defaultlog();
            map.put("type", "disconnectTime");
            long disconnect = System.currentTimeMillis() - disconnectTime;
            long total = connectTime == 0 ? disconnect : (System.currentTimeMillis() - connectTime);
            map.put("disconnectDuration", "" + disconnect);
            map.put("totalDuration", "" + total);
            mLiveControllerProvider.getDLLogger().log2SnoPv(eventid, map);
        } else if (destory) {
            Map<String, String> map = defaultlog();
            map.put("type", "disconnectTime");
            long disconnect = 0;
            long total;
            if (connectTime != 0) {
                total = System.currentTimeMillis() - connectTime;
            } else {
                if (disconnectTime != 0) {
                    disconnect = System.currentTimeMillis() - disconnectTime;
                }
                total = disconnect;
            }
            map.put("disconnectDuration", "" + disconnect);
            map.put("totalDuration", "" + total);
            mLiveControllerProvider.getDLLogger().log2SnoPv(eventid, map);
        }
    }

    /**
     * Created in the constructor and handed to the manager by initController.
     */
    IrcChatClientListener mIrcChatClientListener;

    IrcRoomChatListener mIrcRoomChatListener;
    IrcPeerChatListener mIrcPeerChatListener;


    /**
     * 直播间监听
     */
    class IrcRoomChatListener extends RoomChatListener {


        @Override
        public void onJoinRoomResponse(IRCDefs.JoinRoomResp joinRoomResp) {
            // Joining a main room clears the user map so the following user-list snapshot rebuilds
            // it from scratch. The connected flag is also raised here, and not only on status 4.
            if (mBigRoomId != null && mBigRoomId.contains(joinRoomResp.roomId)) {
                userLists.clear();
            }
            mLiveControllerProvider.setIrcConnectedStatus(true);
            JSONObject object = new JSONObject();
            try {
                // Payloads built in this class carry sendTime -1, as every local event here does.
                object.put("sendTime", -1);
                object.put("roomId", joinRoomResp.roomId);
                object.put("onJoin", joinRoomResp.userInfo.nickname);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mLiveControllerProvider.dispatchIrcMessage("local_self_joinRoom", object.toString(), "irc");
            Map<String, String> map = defaultlog();
            map.put("type", "joinRoom");
            map.put("joinRoomCode", "" + joinRoomResp.code);
            mLiveControllerProvider.getDLLogger().log2SnoPv(eventid, map);
            // Guarded so that a failure in the test hook, including a missing plan, cannot break
            // join handling.
            try {
                if (AutoLiveTestCommon.testStu()) {
                    AutoLiveTestCommon.joinIrc(mLiveControllerProvider.getDataStorage().getPlanInfo().getId(), joinRoomResp.userInfo.nickname);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onJoinRoomNotice(IRCDefs.JoinRoomNotice joinRoomNotice) {
            synchronized (IrcController.class) {
                String nickname = joinRoomNotice.userInfo.nickname;
                if (joinRoomNotice != null && !TextUtils.isEmpty(joinRoomNotice.roomId)) {
                    if (mRoomids != null && mRoomids.size() > 0) {
                        for (String id : mRoomids) {
                            if (id.equals(joinRoomNotice.roomId)) {
                                JSONObject object = new JSONObject();
                                try {
                                    object.putOpt("sendTime", -1);
                                    object.putOpt("onJoin", nickname);
                                    object.putOpt("roomId", joinRoomNotice.roomId);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                mLiveControllerProvider.dispatchIrcMessage("local_other_join", object.toString(), "irc");
                            }
                        }
                    }
                    if (mChildroomids != null && mChildroomids.size() > 0) {
                        for (String id : mChildroomids) {
                            if (id.equals(joinRoomNotice.roomId)) {
                                JSONObject object = new JSONObject();
                                try {
                                    object.putOpt("sendTime", -1);
                                    object.putOpt("onJoin", nickname);
                                    object.putOpt("roomId", joinRoomNotice.roomId);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                mLiveControllerProvider.dispatchIrcMessage("local_other_join", object.toString(), "irc");
                            }
                        }
                    }
                    if (mBigRoomId != null) {
                        if (mBigRoomId.contains(joinRoomNotice.roomId)) {
                            //更新用户列表存入内存
                            //过滤重复用户名
                            if (!userLists.isEmpty()) {
                                if (!userLists.containsKey(nickname)) {
                                    IRCDefs.PsIdEntity mPsId = new IRCDefs.PsIdEntity(nickname, joinRoomNotice.userInfo.psid);
                                    userLists.put(nickname, mPsId);
                                    dispatchUserCount(userLists.size(), joinRoomNotice.roomId);
                                }
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onLeaveRoomNotice(IRCDefs.LeaveRoomNotice leaveRoomNotice) {
            super.onLeaveRoomNotice(leaveRoomNotice);
            synchronized (IrcController.class) {
                String nickname = leaveRoomNotice.userInfo.nickname;
                if (leaveRoomNotice != null && !TextUtils.isEmpty(leaveRoomNotice.roomId)) {
                    if (mRoomids != null && mRoomids.size() > 0) {
                        for (String id : mRoomids) {
                            if (id.equals(leaveRoomNotice.roomId)) {
                                JSONObject object = new JSONObject();
                                try {
                                    object.putOpt("sendTime", -1);
                                    object.putOpt("onQuit", nickname);
                                    object.putOpt("roomId", leaveRoomNotice.roomId);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                isLoginSuccess=false;
                                mLiveControllerProvider.dispatchIrcMessage("local_quit", object.toString(), "irc");
                            }
                        }
                    }
                    if (mChildroomids != null && mChildroomids.size() > 0) {
                        for (String id : mChildroomids) {
                            if (id.equals(leaveRoomNotice.roomId)) {
                                JSONObject object = new JSONObject();
                                try {
                                    object.putOpt("sendTime", -1);
                                    object.putOpt("onQuit", nickname);
                                    object.putOpt("roomId", leaveRoomNotice.roomId);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                mLiveControllerProvider.dispatchIrcMessage("local_quit", object.toString(), "irc");
                            }
                        }
                    }
                    //直播房间
                    if (mBigRoomId != null) {
                        if (mBigRoomId.contains(leaveRoomNotice.roomId)) {
                            //更新用户列表存入内存
                            if (!userLists.isEmpty()) {
                                if (userLists.containsKey(nickname)) {
                                    userLists.remove(nickname);
                                    dispatchUserCount(userLists.size(), leaveRoomNotice.roomId);
                                }
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onRecvRoomMetaData(IRCDefs.RoomMetaData roomMetaData) {

        }

        @Override
        public void onRecvRoomUserCountUpdateNotice(IRCDefs.RoomUserCountUpdateNotice roomUserCountUpdateNotice) {

        }

        @Override
        public void onRecvRoomUserList(IRCDefs.RoomUserList roomUserList) {
            XesLog.dt(TAG, "onRecvRoomUserList code = " + roomUserList.code + " size = " + (roomUserList.userList == null ? 0 : roomUserList.userList.size()));
            synchronized (IrcController.class) {
                //直播监听用户进入退出并把用户数量传给控制器
                if (mBigRoomId != null) {
                    if (!mBigRoomId.contains(roomUserList.roomId)) {
                        return;
                    }

                }
                if (mAlluser) {
                    if (52 == roomUserList.code) {
                        if (roomUserList.userList != null && !roomUserList.userList.isEmpty()) {
                            for (IRCDefs.PsIdEntity user : roomUserList.userList) {
                                if (user != null && !TextUtils.isEmpty(user.nickname)) userLists.put(user.nickname, user);
                            }
                        }
                    } else if (53 == roomUserList.code) {
                        JSONArray array = new JSONArray();
                        onUserList = true;
                        if (roomUserList.userList != null && !roomUserList.userList.isEmpty()) {
                            for (IRCDefs.PsIdEntity user : roomUserList.userList) {
                                if (user != null && !TextUtils.isEmpty(user.nickname)) userLists.put(user.nickname, user);
                            }
                        }
                        boolean hasMain = false;
                        boolean hasCousel = false;
                        // Iterates a HashMap, so when several nicknames start with "t_" or "f_",
                        // whichever comes last in unspecified order becomes the stored id. If no
                        // nickname has the prefix, the leave flag is set to true.
                        for (Map.Entry<String, IRCDefs.PsIdEntity> entry : userLists.entrySet()) {
                            array.put(entry.getKey());
                            if (entry.getKey().startsWith("t_")) {
                                hasMain = true;
                                mLiveControllerProvider.getDataStorage().getRoomData().setTeacherIrcId(entry.getKey());
                            }
                            if (entry.getKey().startsWith("f_")) {
                                hasCousel = true;
                                mLiveControllerProvider.getDataStorage().getRoomData().setCounselorIrcId(entry.getKey());
                            }
                        }
                        mLiveControllerProvider.getDataStorage().getRoomData().setTeacherLeave(!hasMain);
                        mLiveControllerProvider.getDataStorage().getRoomData().setCounselorLeave(!hasCousel);
                        JSONObject object = new JSONObject();
                        try {
                            object.putOpt("sendTime", -1);
                            object.putOpt("users", array);
                            object.putOpt("roomId", roomUserList.roomId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mLiveControllerProvider.dispatchIrcMessage("local_userList", object.toString(), "irc");
                        dispatchUserCount(userLists.size(), roomUserList.roomId);
                    }
                } else {
                    if (52 == roomUserList.code) {
                        if (roomUserList.userList != null && !roomUserList.userList.isEmpty()) {
                            for (IRCDefs.PsIdEntity user : roomUserList.userList) {
                                if (user != null && !TextUtils.isEmpty(user.nickname)) userLists.put(user.nickname, user);
                            }
                        }
                    } else if (53 == roomUserList.code) {
                        JSONArray array = new JSONArray();
                        onUserList = true;
                        if (roomUserList.userList != null && !roomUserList.userList.isEmpty()) {
                            for (IRCDefs.PsIdEntity user : roomUserList.userList) {
                                if (user != null && !TextUtils.isEmpty(user.nickname)) userLists.put(user.nickname, user);
                            }
                        }
                        boolean hasMain = false;
                        boolean hasCousel = false;
                        for (Map.Entry<String, IRCDefs.PsIdEntity> entry : userLists.entrySet()) {
                            array.put(entry.getKey());
                            if (entry.getKey().startsWith("t_")) {
                                hasMain = true;
                                mLiveControllerProvider.getDataStorage().getRoomData().setTeacherIrcId(entry.getKey());
                            }
                            if (entry.getKey().startsWith("f_")) {
                                hasCousel = true;
                                mLiveControllerProvider.getDataStorage().getRoomData().setCounselorIrcId(entry.getKey());
                            }
                        }
                        mLiveControllerProvider.getDataStorage().getRoomData().setTeacherLeave(!hasMain);
                        mLiveControllerProvider.getDataStorage().getRoomData().setCounselorLeave(!hasCousel);
                        JSONObject object = new JSONObject();
                        try {
                            object.putOpt("sendTime", -1);
                            object.putOpt("users", array);
                            object.putOpt("roomId", roomUserList.roomId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mLiveControllerProvider.dispatchIrcMessage("local_userList", object.toString(), "irc");
                        dispatchUserCount(userLists.size(), roomUserList.roomId);
                    }
                }

            }
        }

        @Override
        public void onRecvRoomMessage(IRCDefs.RoomChatMessage roomChatMessage) {
            try {
                JSONObject jsonObject = new JSONObject(roomChatMessage.content);
                int type = jsonObject.optInt("type");
                JSONObject object = new JSONObject(roomChatMessage.content);
                if (!object.has("roomId") || TextUtils.isEmpty(object.optString("roomId"))) {
                    object.putOpt("roomId", roomChatMessage.toRoomId);
                }
                // Priority 2 uses the type as text and is logged when logging is enabled. Other
                // priorities use the numeric value, so type "abc" is dispatched as "abc" at
                // priority 2 but as "0" otherwise, while 123 gives "123" either way.
                if (roomChatMessage.msgPriority == 2) {
                    XesLog.dt(TAG, "msgId : " + roomChatMessage.msgId + " content : " + roomChatMessage.content);

                    object.putOpt("sendTime", -1);
                    object.putOpt("local_sender", roomChatMessage.fromUserId.nickname);
                    String actedId = object.optString("type");
                    mLiveControllerProvider.dispatchIrcMessage(actedId, object.toString(), "");
                    if (mPZLogOpen) {
                        Map<String, String> map = defaultlog();
                        map.put("type", "roomMessage");
                        map.put("priority", "info");
                        map.put("priorityCode", "2");
                        map.put("sender", "" + roomChatMessage.fromUserId.nickname);
                        map.put("msg", "" + roomChatMessage.content);
                        map.put("msgId", "" + roomChatMessage.msgId);
                        mLiveControllerProvider.getDLLogger().log2SnoPv(eventid, map);
                    }
                } else {
                    XesLog.dt(TAG, "msgId : " + roomChatMessage.msgId + " content : " + roomChatMessage.content);
                    object.putOpt("sendTime", -1);
                    object.put("local_sender", roomChatMessage.fromUserId.nickname);
                    mLiveControllerProvider.dispatchIrcMessage(String.valueOf(type), object.toString(), "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRecvRoomBinaryMessage(IRCDefs.RoomChatBinaryMessage roomChatBinaryMessageEntity) {
            if (roomChatBinaryMessageEntity == null) {
                return;
            }
            BinaryMessage binaryMessage = new BinaryMessage();
            BinaryMessageInfo messageInfo = new BinaryMessageInfo();
            messageInfo.key = roomChatBinaryMessageEntity.key;
            messageInfo.keyMsgId = roomChatBinaryMessageEntity.keyMsgId;
            messageInfo.msgId = roomChatBinaryMessageEntity.msgId;
            messageInfo.content = roomChatBinaryMessageEntity.content;
            messageInfo.timestamp = roomChatBinaryMessageEntity.timestamp;
            messageInfo.from = roomChatBinaryMessageEntity.from.nickname;
            binaryMessage.isHistory = false;
            ArrayList<BinaryMessageInfo> binaryMessageInfos = new ArrayList<>();
            binaryMessageInfos.add(messageInfo);
            binaryMessage.contents = binaryMessageInfos;
            mLiveControllerProvider.dispatchBinaryMessage(binaryMessage);
        }

        @Override
        public void onSendRoomMessageResp(IRCDefs.SendRoomMessageResp sendRoomMessageResp) {
            XesLog.dt(TAG, "onSendRoomMessageResp code = " + sendRoomMessageResp.code);
            long preMsgId = sendRoomMessageResp.preMsgId;
            long msgId = sendRoomMessageResp.msgId;
            String msg = "";
            if (roomMsgMap.containsKey(preMsgId)) {
                msg = roomMsgMap.get(preMsgId);
                roomMsgMap.remove(preMsgId);
            }
            Map<String, String> map = defaultlog();
            map.put("type", "sendRoomMsgResp");
            map.put("code", "" + sendRoomMessageResp.code);
            map.put("info", sendRoomMessageResp.info);
            map.put("toRoomId", "" + sendRoomMessageResp.toRoomId);
            map.put("preMsgId", "" + preMsgId);
            map.put("msgId", "" + msgId);
            map.put("msg", "" + msg);
            mLiveControllerProvider.getDLLogger().log2SnoPv(eventid, map);
        }

        @Override
        public void onGetRoomHistoryBinaryMessagesResponse(IRCDefs.RoomHistoryBinaryMessages roomHistoryBinaryMessages) {
            BinaryMessage binaryMessage = new BinaryMessage();
            if (roomHistoryBinaryMessages == null) {
                binaryMessage.code = -1;
            } else {
                binaryMessage.code = roomHistoryBinaryMessages.code;
                binaryMessage.info = roomHistoryBinaryMessages.info;
                binaryMessage.key = roomHistoryBinaryMessages.key;
                binaryMessage.order = roomHistoryBinaryMessages.order;
                binaryMessage.traceId = roomHistoryBinaryMessages.traceId;
                binaryMessage.contents = new ArrayList<>();
                if (roomHistoryBinaryMessages.content != null) {
                    for (IRCDefs.RoomChatBinaryMessage content : roomHistoryBinaryMessages.content) {
                        BinaryMessageInfo messageInfo = new BinaryMessageInfo();
                        messageInfo.key = content.key;
                        messageInfo.keyMsgId = content.keyMsgId;
                        messageInfo.msgId = content.msgId;
                        messageInfo.content = content.content;
                        messageInfo.timestamp = content.timestamp;
                        messageInfo.from = content.from.nickname;
                        binaryMessage.contents.add(messageInfo);
                    }
                }
            }
            binaryMessage.isHistory = true;
            mLiveControllerProvider.dispatchBinaryMessage(binaryMessage);
        }

        @Override
        public void onMuteRoomNotice(IRCDefs.MuteRoomNotice muteRoomNotice) {
            XesLog.dt(TAG,
                    "onMuteRoomNotice from = " + muteRoomNotice.handler.nickname + " roomId = " + muteRoomNotice.roomId +
                            " flag = " + muteRoomNotice.flag);
            JSONObject object = new JSONObject();
            try {
                object.putOpt("sendTime", -1);
                object.putOpt("roomId", muteRoomNotice.roomId);
                object.putOpt("flag", muteRoomNotice.flag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mLiveControllerProvider.dispatchIrcMessage("local_mute", object.toString(), "irc");
        }

        @Override
        public void onRecvRoomDataUpdateNotice(IRCDefs.RoomData roomData) {
            XesLog.dt(TAG, "onRecvRoomDataUpdateNotice sender" + roomData.handler.nickname);
            HashMap<String, IRCDefs.RoomDataElement> hashMap = roomData.data;
            if (hashMap != null) {
                JSONObject jsonObject = new JSONObject();
                for (String key : hashMap.keySet()) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(hashMap.get(key).value);
                        object.put("local_sender", roomData.handler.nickname);
                        object.put("local_init_topic", isInitTopic);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String value = hashMap.get(key).value;
                    if (object != null) {
                        value = object.toString();
                    }
                    XesLog.dt(TAG, "onRecvRoomDataUpdateNotice  key=" + key + "  value = " + hashMap.get(key).value);
                    mLiveControllerProvider.dispatchIrcMessage(key, value, "irc");
                    JSONObject valueJsonObject;
                    try {
                        valueJsonObject = new JSONObject(hashMap.get(key).value);
                        valueJsonObject.put("save", hashMap.get(key).save);
                        jsonObject.put(key, valueJsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                isInitTopic = false;
                Map<String, String> map = defaultlog();
                map.put("type", "roomDataUpdataeNotice");
                map.put("RoomId", "" + roomData.roomId);
                map.put("msgId", String.valueOf(roomData.msgId));
                map.put("sender", roomData.handler.nickname);
                map.put("msg", jsonObject.toString());
                mLiveControllerProvider.getDLLogger().log2SnoPv(eventid, map);
            }
        }

        @Override
        public void onGetRoomDataResponse(final IRCDefs.GetRoomDataResp getRoomDataResp) {
            XesLog.dt(TAG, "onGetRoomDataResponse sender code = " + getRoomDataResp.code + " info = " + getRoomDataResp.info);
            HashMap<String, IRCDefs.RoomDataElement> hashMap = getRoomDataResp.datas;
            HashMap<String, String> temp = new HashMap<>();
            if (hashMap != null) {
                JSONObject jsonObject = new JSONObject();
                for (String key : hashMap.keySet()) {
                    String value;
                    JSONObject object = null;
                    try {
                        object = new JSONObject(hashMap.get(key).value);
                        object.put("local_init_topic", true);
                        value = object.toString();
                    } catch (JSONException e) {
                        value = hashMap.get(key).value;
                        e.printStackTrace();
                    }
                    temp.put(key, value);
                    JSONObject valueJsonObject;
                    try {
                        valueJsonObject = new JSONObject(hashMap.get(key).value);
                        valueJsonObject.put("save", hashMap.get(key).save);
                        jsonObject.put(key, valueJsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                mLiveControllerProvider.dispatchIrcMessage(temp);
                Map<String, String> map = defaultlog();
                map.put("type", "roomDataResp");
                map.put("roomId", "" + getRoomDataResp.roomId);
                map.put("info", "" + getRoomDataResp.info);
                map.put("code", "" + getRoomDataResp.code);
                map.put("request", "" + getRoomDataResp.requestId);
                map.put("msg", temp.toString());
                mLiveControllerProvider.getDLLogger().log2SnoPv(eventid, map);
            }
        }

        @Override
        public void onGetLiveStatisticsResponse(IRCDefs.GetLiveStatisticsResp getLiveStatisticsResp) {
            XesLog.dt(TAG, "onGetLiveStatisticsResponse key = " + getLiveStatisticsResp.key + " data tostring = " + getLiveStatisticsResp.datas.toString());
        }

        @Override
        public void onGetRoomUserListResponse(IRCDefs.GetRoomUserListResp getRoomUserListResp) {
            mLiveControllerProvider.onGetRoomUserListResponse(getRoomUserListResp);
        }
    }


    class IrcPeerChatListener extends PeerChatListener {

        IrcPeerChatListener() {
        }

        @Override
        public void onRecvPeerMessage(IRCDefs.PeerChatMessage peerChatMessage) {
            if (peerChatMessage.content == null) {
                return;
            }
            XesLog.dt(TAG, "onRecvPeerMessage : from = " + peerChatMessage.fromUserId + " content = " + peerChatMessage.content);
            try {
                JSONObject object = new JSONObject(peerChatMessage.content);
                String typeStr = object.optString("type", "");
                if (!XesStringUtils.isEmpty(typeStr)) {
                    object.put("sendTime", -1);
                    object.put("local_sender", peerChatMessage.fromUserId.nickname);
                    mLiveControllerProvider.dispatchIrcMessage(typeStr, object.toString(), "irc");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (2 == peerChatMessage.msgPriority) {
                if (!mPZLogOpen) {
                    return;
                }
            }
            String priority;
            // Priority labels used in the log: 1 is notice, 99 is pri, 98 is interact, 2 is info,
            // and any other value gives an empty label. The raw code is logged next to the label.
            if (1 == peerChatMessage.msgPriority) {
                priority = "notice";
            } else if (99 == peerChatMessage.msgPriority) {
                priority = "pri";
            } else if (98 == peerChatMessage.msgPriority) {
                priority = "interact";
            } else if (2 == peerChatMessage.msgPriority) {
                priority = "info";
            } else {
                priority = "";
            }
            Map<String, String> map = defaultlog();
            map.put("type", "peerMessage");
            map.put("priority", priority);
            map.put("priorityCode", "" + peerChatMessage.msgPriority);
            map.put("sender", "" + peerChatMessage.fromUserId.nickname);
            map.put("msg", "" + peerChatMessage.content);
            map.put("msgId", "" + peerChatMessage.msgId);
            mLiveControllerProvider.getDLLogger().log2SnoPv(eventid, map);
        }

        @Override
        public void onSendPeerMessageResponse(IRCDefs.SendPeerMessageResp sendPeerMessageResp) {
            XesLog.dt(TAG, "onSendPeerMessageResponse code = " + sendPeerMessageResp.code + " info = " + sendPeerMessageResp.info + " msgId" + sendPeerMessageResp.msgId);
            long preMsgId = sendPeerMessageResp.preMsgId;
            long msgId = sendPeerMessageResp.msgId;
            String msg = "";
            if (peerMsgMap.containsKey(preMsgId)) {
                msg = peerMsgMap.get(preMsgId);
                peerMsgMap.remove(preMsgId);
            }
            Map<String, String> map = defaultlog();
            map.put("type", "peerMsgResp");
            map.put("code", "" + sendPeerMessageResp.code);
            map.put("info", "" + sendPeerMessageResp.info);
            map.put("toNickName", "" + sendPeerMessageResp.toUserInfo.nickname);
            map.put("preMsgId", "" + preMsgId);
            map.put("msgId", "" + msgId);
            map.put("msg", "" + msg);
            mLiveControllerProvider.getDLLogger().log2SnoPv(eventid, map);
        }

    }

    /**
     * IRC客户端监听
     */
    class IrcChatClientListener extends ChatClientListener {

        @Override
        public void onLoginResponse(IRCDefs.LoginResp loginResp) {
            XesLog.dt(TAG, "onLoginResponse : info = " + loginResp.info + "  code = " + loginResp.code);
            synchronized (IrcController.class) {
                Map<String, String> map = defaultlog();
                map.put("type", "loginResponse");
                map.put("loginCode", "" + loginResp.code);
                map.put("loginInfo", "" + loginResp.info);
                map.put("connectCount", "" + mConnectCount);
                map.put("isFirstLogin", String.valueOf(mIsFirstLogin));
                map.put("isLoginSuccess", String.valueOf(isLoginSuccess));
                if (mChildroomids != null && !mChildroomids.isEmpty()) {
                    map.put("childRoomId", mChildroomids.toString());
                }
                if (loginResp.code == 0 && mIsFirstLogin) {
                    if (mRoomids.isEmpty()) {
                        XesLog.dt(TAG, "roomids is empty");
                        return;
                    } else {
                        isLoginSuccess=true;
                        int joinRoomCode = mChatManager.joinRoom(mRoomids);
                        int childCode = mChatManager.joinChildRoom(mChildroomids);
                        map.put("joinRoomCode", String.valueOf(joinRoomCode));
                        map.put("joinChildRoomCode", String.valueOf(childCode));
                        mIsFirstLogin = false;
                        XesLog.dt(TAG, "onLoginResponse joinroom code = " + joinRoomCode);
                    }
                }
                mLiveControllerProvider.getDLLogger().log2SnoPv(eventid, map);
            }
        }

        @Override
        public void onLogoutNotice(IRCDefs.LogoutNotice logoutNotice) {
            XesLog.dt(TAG, "onLogoutNotice");
            synchronized (IrcController.class) {
                String nickname = logoutNotice.userInfo.nickname;
                if (logoutNotice != null && logoutNotice.roomIds != null && logoutNotice.roomIds.size() > 0) {
                    if (mRoomids != null && mRoomids.size() > 0) {
                        for (String id : logoutNotice.roomIds) {
                            if(getRoomId(mRoomids, id)){
                                JSONObject object = new JSONObject();
                                try {
                                    object.putOpt("sendTime", -1);
                                    object.putOpt("onQuit", nickname);
                                    object.putOpt("roomId", id);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                isLoginSuccess=false;
                                mLiveControllerProvider.dispatchIrcMessage("local_quit", object.toString(), "irc");
                            }
                        }
                    }

                    if (mChildroomids != null && mChildroomids.size() > 0) {
                        for (String id : logoutNotice.roomIds) {
                            if (getRoomId(mChildroomids, id)) {
                                JSONObject object = new JSONObject();
                                try {
                                    object.putOpt("sendTime", -1);
                                    object.putOpt("onQuit", nickname);
                                    object.putOpt("roomId", id);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                mLiveControllerProvider.dispatchIrcMessage("local_quit", object.toString(), "irc");
                            }
                        }
                    }
                    //直播房间
                    if (mBigRoomId == null || mBigRoomId.isEmpty() || userLists.isEmpty()) {
                        return;
                    }
                    for (String roomId : logoutNotice.roomIds) {
                        if (mBigRoomId.contains(roomId)) {
                            //更新用户列表存入内存
                            if (userLists.containsKey(nickname)) {
                                userLists.remove(nickname);
                                dispatchUserCount(userLists.size(), roomId);
                                break;
                            }
                        }
                    }
                }
            }
        }

        /**
         * Linear equals lookup, equivalent to List.contains for non-null entries.
         */
        private boolean getRoomId(List<String> list, String id) {
            for (String room : list) {
                if (room.equals(id)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onKickoutNotice(IRCDefs.KickoutNotice kickoutNotice) {
            XesLog.dt(TAG, "onKickoutNotice : code = " + kickoutNotice.code + " info = " + kickoutNotice.info);
            Map<String, String> map = defaultlog();
            map.put("type", "onKickoutNotice");
            map.put("kickOutCode", "" + kickoutNotice.code);
            mLiveControllerProvider.getDLLogger().log2SnoPv(eventid, map);
            // 账号在其他设备登录
            if (kickoutNotice.code == 301 ||
                    kickoutNotice.code == 302 ||
                    kickoutNotice.code == 399) {
                XesToastUtils.showTopToast("您的帐号已在其他设备登录，请重新进入直播间", true);
                onDestroy(mContext);
                mLiveControllerProvider.backLiveRoom();
            }
        }

        @Override
        public void onNetStatusChanged(IRCDefs.NetStatusResp netStatusResp) {
            XesLog.dt(TAG, "onNetStatusChanged : status = " + netStatusResp.netStatus);
            if (netStatusResp.netStatus == 0 ||
                    1 == netStatusResp.netStatus ||
                    2 == netStatusResp.netStatus ||
                    5 == netStatusResp.netStatus ||
                    3 == netStatusResp.netStatus) {
                JSONObject object = new JSONObject();
                try {
                    object.putOpt("sendTime", -1);
                    object.putOpt("status", netStatusResp.netStatus);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mLiveControllerProvider.dispatchIrcMessage("local_netDisconnect", object.toString(), "irc");
            } else if (4 == netStatusResp.netStatus) {
                JSONObject object = new JSONObject();
                try {
                    object.putOpt("sendTime", -1);
                    object.putOpt("status", netStatusResp.netStatus);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mLiveControllerProvider.dispatchIrcMessage("local_netConnect", object.toString(), "irc");
            }
            Map<String, String> map = defaultlog();
            map.put("type", "net status");
            map.put("statusCode", "" + netStatusResp.netStatus);
            switch (netStatusResp.netStatus) {
                case 0:
                    isInitTopic = true;
                    isConnected = false;
                    recordDisconnect();
                    mNetStatus = "unknown";
                    mDisconnectCount++;
                    map.put("disconnectCount", "" + mDisconnectCount);
                    break;
                case 3:
                    mNetStatus = "connecting";
                    isConnected = false;
                    break;
                case 2:
                    isInitTopic = true;
                    isConnected = false;
                    recordDisconnect();
                    mNetStatus = "serverfailed";
                    mDisconnectCount++;
                    map.put("disconnectCount", "" + mDisconnectCount);
                    break;
                case 5:
                    isInitTopic = true;
                    isConnected = false;
                    recordDisconnect();
                    mNetStatus = "disconnected";
                    mDisconnectCount++;
                    map.put("disconnectCount", "" + mDisconnectCount);
                    break;
                // The order matters. The outage is logged before connectTime moves, so its total
                // is measured from the previous connect. For example, with the previous connect at
                // 1000, the disconnect at 5000 and reconnect at 8000, the log shows 3000 and 7000.
                // Then the new connect time is set and the warning cancelled.
                case 4:
                    isConnected = true;
                    mNetStatus = "connected";
                    map.put("connectCount", "" + mConnectCount);
                    mConnectCount++;
                    uploadDisconnectTime(false);
                    connectTime = System.currentTimeMillis();
                    hasDisconnect = false;
                    LiveMainHandler.removeCallbacks(warnRunable);
                    break;
                case 1:
                    isInitTopic = true;
                    isConnected = false;
                    recordDisconnect();
                    mNetStatus = "unavailable";
                    mDisconnectCount++;
                    map.put("disconnectCount", "" + mDisconnectCount);
                    break;
                default:
                    break;
            }
            mLiveControllerProvider.setIrcConnectedStatus(isConnected);
            map.put("status", mNetStatus);
            mLiveControllerProvider.getDLLogger().log2SnoPv(eventid, map);
            NewEnterLiveRoomLog.addIrcConnectSuccessLog(netStatusResp.netStatus, mNetStatus);
        }

        @Override
        public void onLoginLiveDataNotice(IRCDefs.LoginLiveDataNotice loginLiveDataNotice) {
            super.onLoginLiveDataNotice(loginLiveDataNotice);
            try {
                if (loginLiveDataNotice.datas == null) {
                    return;
                }
                if (loginLiveDataNotice.datas.isEmpty()) {
                    return;
                }
                for (IRCDefs.LiveDataMember liveDataMember : loginLiveDataNotice.datas) {
                    if (liveDataMember == null) {
                        continue;
                    }
                    if (liveDataMember.datas == null) {
                        continue;
                    }
                    Map<String, IRCDefs.LiveDataElement> hashMap = liveDataMember.datas;
                    JSONObject jsonObject = new JSONObject();
                    for (String key : hashMap.keySet()) {
                        IRCDefs.LiveDataElement element = hashMap.get(key);
                        if (element == null) {
                            continue;
                        }
                        //历史直播数据
                        if (element.save) {
                            JSONObject object = null;
                            try {
                                if (isJson(element.value)) {
                                    object = new JSONObject(element.value);
                                } else {
                                    object = new JSONObject();
                                    object.put(key, element.value);
                                }
                                if (liveDataMember.handler != null) {
                                    object.put("local_sender", liveDataMember.handler.nickname);
                                }
                                object.put("local_init_topic", true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String value = element.value;
                            if (object != null) {
                                value = object.toString();
                            }
                            mLiveControllerProvider.dispatchIrcMessage(key, value, "irc_Live");
                        }
                        // The log gets every element whose value parses as a JSON object, whether
                        // saved or not, together with its save flag. One log is written per
                        // member.
                        try {
                            JSONObject valueJsonObject = new JSONObject(element.value);
                            valueJsonObject.put("save", element.save);
                            jsonObject.put(key, valueJsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    Map<String, String> map = defaultlog();
                    map.put("type", "onLoginLiveDataNotice");
                    map.put("msgId", String.valueOf(loginLiveDataNotice.msgId));
                    if (liveDataMember.handler != null) {
                        map.put("sender", liveDataMember.handler.nickname);
                    }
                    map.put("msg", jsonObject.toString());
                    mLiveControllerProvider.getDLLogger().log2SnoPv(eventid, map);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLiveDataUpdateNotice(IRCDefs.LiveDataUpdateNotice liveDataUpdateNotice) {
            super.onLiveDataUpdateNotice(liveDataUpdateNotice);
            if (liveDataUpdateNotice == null) {
                return;
            }
            if (liveDataUpdateNotice.datas == null) {
                return;
            }
            if (liveDataUpdateNotice.datas.isEmpty()) {
                return;
            }

            Map<String, IRCDefs.LiveDataElement> hashMap = liveDataUpdateNotice.datas;
            JSONObject jsonObject = new JSONObject();
            for (String key : hashMap.keySet()) {
                IRCDefs.LiveDataElement element = hashMap.get(key);
                if (element == null) {
                    continue;
                }
                JSONObject object = null;
                try {
                    if (isJson(element.value)) {
                        object = new JSONObject(element.value);
                    } else {
                        object = new JSONObject();
                        object.put(key, element.value);
                    }
                    if (liveDataUpdateNotice.handler != null) {
                        object.put("local_sender", liveDataUpdateNotice.handler.nickname);
                    }
                    object.put("local_init_topic", isInitTopic);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String value = element.value;
                if (object != null) {
                    value = object.toString();
                }
                mLiveControllerProvider.dispatchIrcMessage(key, value, "irc_Live");
                try {
                    JSONObject valueJsonObject = new JSONObject(element.value);
                    valueJsonObject.put("save", element.save);
                    jsonObject.put(key, valueJsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Map<String, String> map = defaultlog();
            map.put("type", "onLiveDataUpdateNotice");
            map.put("msgId", String.valueOf(liveDataUpdateNotice.msgId));
            if (liveDataUpdateNotice.handler != null) {
                map.put("sender", liveDataUpdateNotice.handler.nickname);
            }
            map.put("msg", jsonObject.toString());
            mLiveControllerProvider.getDLLogger().log2SnoPv(eventid, map);
        }

        @Override
        public void onGetLiveDataResponse(IRCDefs.GetLiveDataResp resp) {
            super.onGetLiveDataResponse(resp);
            if (resp.code != 0) {
                return;
            }
            try {
                if (resp.datas == null) {
                    return;
                }
                if (resp.datas.isEmpty()) {
                    return;
                }
                for (IRCDefs.LiveDataMember liveDataMember : resp.datas) {
                    if (liveDataMember == null) {
                        continue;
                    }
                    if (liveDataMember.datas == null) {
                        continue;
                    }
                    Map<String, IRCDefs.LiveDataElement> hashMap = liveDataMember.datas;
                    JSONObject jsonObject = new JSONObject();
                    for (String key : hashMap.keySet()) {
                        IRCDefs.LiveDataElement element = hashMap.get(key);
                        if (element == null) {
                            continue;
                        }
                        //历史直播数据
                        if (element.save) {
                            JSONObject object = null;
                            try {
                                if (isJson(element.value)) {
                                    object = new JSONObject(element.value);
                                } else {
                                    object = new JSONObject();
                                    object.put(key, element.value);
                                }
                                if (liveDataMember.handler != null) {
                                    object.put("local_sender", liveDataMember.handler.nickname);
                                }
                                object.put("local_init_topic", true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String value = element.value;
                            if (object != null) {
                                value = object.toString();
                            }
                            mLiveControllerProvider.dispatchIrcMessage(key, value, "irc_Live");
                        }
                        try {
                            JSONObject valueJsonObject = new JSONObject(element.value);
                            valueJsonObject.put("save", element.save);
                            jsonObject.put(key, valueJsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    Map<String, String> map = defaultlog();
                    map.put("type", "onGetLiveDataResponse");
                    map.put("msgId", String.valueOf(resp.requestId));
                    if (liveDataMember.handler != null) {
                        map.put("sender", liveDataMember.handler.nickname);
                    }
                    map.put("msg", jsonObject.toString());
                    mLiveControllerProvider.getDLLogger().log2SnoPv(eventid, map);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * IRC初始化回调监听
     */
    IrcInitStatusListener mInitStatusListener = new IrcInitStatusListener() {
        private int loginCode = -1;
        private int infoCode = -1;
        private int initcode = -1;
        @Override
        public void processResult(String handlerName, int code) {
            if (handlerName.equals("initSdk")) {
                initcode = code;
            } else if (handlerName.equals("initInfo")) {
                infoCode = code;
            } else if (handlerName.equals("login")) {
                loginCode = code;
            }
            if (loginCode == -1 || infoCode == -1 || initcode == -1) {
                return;
            }
            Map<String, String> map = defaultlog();
            map.put("type", "ircInit");
            map.put("initCode", "" + initcode);
            map.put("initSDKState", "" + (initcode == 0 ? "success" : "fail"));
            map.put("loginCode", "" + loginCode);
            map.put("initLoginState", "" + (loginCode == 0 ? "success" : "fail"));
            map.put("infoCode", "" + infoCode);
            map.put("classId", mEntity.getClassId());
            map.put("businessId", "" + mEntity.getBusinessId());
            map.put("roomUserMode", mAlluser ? "0" : "1");
            mLiveControllerProvider.getDLLogger().log2SnoPv(eventid, map);
        }

    };

    /**
     * Accepts only JSON objects after trimming. For example, " {\"a\":1} " is true, while "[1]",
     * "5" and null are false.
     */
    private boolean isJson(String content) {
        if (content == null) {
            return false;
        }
        content = content.trim();
        if (content.startsWith("{")) {
            try {
                new JSONObject(content);
            } catch (Exception e) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Payload is sendTime -1 plus the count and room id, dispatched as local_userCount.
     */
    private void dispatchUserCount(int count, String roomId) {
        if (mLiveControllerProvider != null) {
            JSONObject object = new JSONObject();
            try {
                object.putOpt("sendTime", -1);
                object.putOpt("count", count);
                object.putOpt("roomId", roomId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mLiveControllerProvider.dispatchIrcMessage("local_userCount", object.toString(), "irc");
        }
    }

    /**
     * 日志公共字段
     */
    private Map<String, String> defaultlog() {
        // Common fields for every log. It requires room data, user info and plan info on the
        // provider's data storage, along with a non-null init entity and room list.
        Map<String, String> map = new HashMap<>();
        map.put("eventid", eventid);
        map.put("traceId", mSid.toString());
        map.put("nickname", mEntity.getNickname());
        map.put("timeStamp", "" + mLiveControllerProvider.getDataStorage().getRoomData().getServeNowTime());
        map.put("userId", mLiveControllerProvider.getDataStorage().getUserInfo().getId());
        map.put("liveId", mLiveControllerProvider.getDataStorage().getPlanInfo().getId());
        map.put("devicename", DeviceInfo.getDeviceName());
        // With one room the key is plain "roomId". With ["a","b","c"] the keys are roomId=a,
        // roomId1=b and roomId2=c.
        for (int i = 0; i < mRoomids.size(); i++) {
            if (mRoomids.size() == 1) {
                map.put("roomId", mRoomids.get(i));
            } else {
                map.put("roomId" + (i == 0 ? "" : i), mRoomids.get(i));
            }
        }
        map.put("platform", "android");
        // 添加IP地址字段
        map.put("clientIp", IpAddressUtil.USER_IP);
        return map;
    }
}
