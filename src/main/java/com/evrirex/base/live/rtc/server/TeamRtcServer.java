/*
 * Runs one team's real-time audio and video room and decides which students' streams are sent or
 * received. joinRoom places the server in a shared stack in which only the last server is active.
 * It then fetches a token, and that leads to initRtc and the room join. Stream commands are cached
 * per student in commandMap. handleCommand, handleAllCommand and recoveryRtcState read that cache
 * and turn each rtcSwitch bit mask into enable calls on the room. After a local change, the user's
 * microphone and camera state is sent to teammates as peer messages. A plugin-bus observer applies
 * the states that teammates report back.
 */
package com.evrirex.base.live.rtc.server;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.midatec.omni.RTCEngine;
import com.google.gson.Gson;
import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.live.entity.GroupHonorStudent;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.rtc.IRtcBridgeProvider;
import com.evrirex.base.live.rtc.constants.RtcCommand;
import com.evrirex.base.live.rtc.core.room.IRtcRoom;
import com.evrirex.base.live.rtc.core.room.RoomListener;
import com.evrirex.base.live.rtc.data.GroupClassUserRtcStatus;
import com.evrirex.base.live.rtc.data.RtcStateChangeEntity;
import com.evrirex.base.live.rtc.listener.RtcEventListenerAdapter;
import com.evrirex.base.live.rtc.listener.SilenceListener;
import com.evrirex.base.live.rtc.server.bean.IRtcCommandState;
import com.evrirex.base.live.rtc.server.bean.RtcState;
import com.evrirex.base.live.rtc.server.interfaces.IGroupProvider;
import com.evrirex.base.live.rtc.server.interfaces.RtcServer;
import com.evrirex.base.live.rtc.server.interfaces.SyncRtcInterrupter;
import com.evrirex.base.live.rtc.server.interfaces.ViewModelListener;
import com.evrirex.base.live.rtc.server.interfaces.ViewType;
import com.evrirex.base.live.rtc.strategy.BaseStrategy;
import com.evrirex.base.live.rtc.util.RtcStateUtils;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.frameutils.toast.XesToast;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stream-control server for one business tag. Commands and listeners reach the room only while
 * this server is active, and only after joinRoom has created commandMap.
 */
public class TeamRtcServer extends RtcServer {
    private static final String LOG_TYPE = "TeamRtcServer";
    private String business;
    /**
     * Read once from the provider's weak reference in the constructor, so it can be null if that
     * reference was already cleared.
     */
    private Context mContext;
    /**
     * 当前Server是否正在活动
     */
    public boolean isActive = true;

    private ViewModelListener viewModelListener;
    private IGroupProvider groupProvider;
    private IRtcRoom mRtcRoom;
    /**
     * Cached stream command per student id, created as a ConcurrentHashMap in joinRoom; any method
     * that reads or clears it before joinRoom runs meets a null map.
     */
    private Map<Long, IRtcCommandState> commandMap;
    private RtcEventListenerAdapter rtcEventListenerAdapter;
    private RtcEventListenerAdapter rtcEngineEventListenerAdapter;
    /**
     * One-way flag set by shouldInvalidateMe(); nothing shown resets it. While it is set, a synced
     * audio change for this user also redraws this user's own view.
     */
    private boolean shouldInvalidateMe = false;

    protected DataStorage dataStorage;
    protected long myStuId;
    protected DLLoggerToDebug loggerToDebug;
    protected String liveId;
    /**
     * Stack of servers shared through TeamRtcServerManager and locked on itself; the last element
     * is the server meant to be active.
     */
    private static volatile List<TeamRtcServer> serverList
            = TeamRtcServerManager.getInstance().getServerList();
    /**
     * rtcSwitch value of the last handleAllCommand, or -1 when no broadcast command is in force;
     * recoveryRtcState uses it to build commands for students who join later.
     */
    private int rtcSwitchAllCommand = -1;

    /**
     * Last audio and video enable value logged per student, so rtcLog writes a trace line only on
     * the first call or on a change.
     */
    private Map<Long, RtcState> logMap = new HashMap<>();

    private final SyncStateEvent syncStateEvent;

    /**
     * Registers the sync_state_event observer at once, so peer updates can arrive before joinRoom;
     * destroy unregisters it. If the user id does not parse, myStuId falls back to 0.
     */
    public TeamRtcServer(String business, String tag, IGroupProvider groupProvider,
                         ILiveRoomProvider mLiveRoomProvider, BaseLivePluginDriver mDriver) {
        this.business = business;
        this.rtcBusinessTag = tag;
        this.groupProvider = groupProvider;
        this.mLiveRoomProvider = mLiveRoomProvider;
        this.dataStorage = mLiveRoomProvider.getDataStorage();
        this.mContext = mLiveRoomProvider.getWeakRefContext().get();
        loggerToDebug = new DLLoggerToDebug(
                mLiveRoomProvider.getDLLogger(), getClass().getSimpleName());
        myStuId = XesConvertUtils.tryParseLong(
                mLiveRoomProvider.getDataStorage().getUserInfo().getId(), 0);
        liveId = dataStorage.getPlanInfo().getId();
        syncStateEvent = new SyncStateEvent();
        // The observer is unregistered by event name in destroy, so two servers that share a
        // driver both receive each event until each one is destroyed.
        PluginEventBus.register(mDriver, "sync_state_event", syncStateEvent, false);
        loggerToDebug.d("business =" + business + " tag=" + tag + "  create TeamRtcServer");
    }

    public Context getmContext() {
        return mContext;
    }

    public String getBusiness() {
        return business;
    }

    @Override
    public void addVMListener(ViewModelListener listener) {
        this.viewModelListener = listener;
    }

    @Override
    public void joinRoom(boolean isFrame) {
        loggerToDebug.d("business =" + business + " tag=" + rtcBusinessTag + "  joinRoom");
        commandMap = new ConcurrentHashMap<>();
        // A frame server goes in below the current top and becomes inactive. Example: stack [A],
        // frame join of B gives [B, A] with A still on top. A frame server that joins an empty
        // stack keeps isActive true.
        if (isFrame) {
            synchronized (serverList) {
                if (serverList.size() > 0) {
                    serverList.add(serverList.size() - 1, this);
                    isActive = false;
                } else {
                    serverList.add(this);
                }
            }

        } else {
            // A normal join deactivates every server already stacked and goes on top. Example: [B,
            // A] plus C gives [B, A, C], and only C stays active.
            synchronized (serverList) {
                for (TeamRtcServer s : serverList) {
                    s.isActive = false;
                    loggerToDebug.d("tag=" + s.business + " other joinRoom:isActive=false");
                }
                serverList.add(this);
            }
        }
        loggerToDebug.d("business =" + business + " tag=" + rtcBusinessTag + "  joinRoom,isFrame="
                + isFrame + ",isActive=" + isActive);
        groupProvider.setGroupInterface(new IGroupProvider.GroupInterface() {

            @Override
            public void onGetGroupSuccess(String entity) {
            }

            // Runs again each time the token is fetched again after a room error, so every retry
            // builds a fresh room through initRtc and joins it.
            @Override
            public void onGetTokenSuccess(String token) {
                loggerToDebug.d("business =" + business + " tag=" + rtcBusinessTag + " onGetTokenSuccess " + " " + token);
                initRtc(token);
                if (null != mRtcRoom) {
                    mRtcRoom.joinRoom();
                }
            }

            @Override
            public void onError(String errMsg) {
                loggerToDebug.d("business =" + business + " tag=" + rtcBusinessTag + "  onError " + " errMsg==" + errMsg);
            }
        });
        // The callback above must be installed before this request, because the token is delivered
        // only through it.
        groupProvider.getRtcTokenLazy();
    }

    /**
     * Asks the bridge for a room keyed by the business tag and token. The listener handles
     * failure, join and creation. On failure it clears the token and requests a new one, and that
     * leads back here through onGetTokenSuccess.
     */
    private void initRtc(String token) {
        IRtcRoom room = mLiveRoomProvider.getRtcBridge().getRoom(rtcBusinessTag, token, GroupClassUserRtcStatus.class, new RoomListener() {
            @Override
            public void onError(int code, String errMsg) {
                if (AppConfig.DEBUG) {
                    XesToast.makeText(mContext, String.format(Locale.getDefault(), "RtcRoom error [%d]: %s", code, errMsg), Toast.LENGTH_SHORT).show();
                }
                loggerToDebug.d("business =" + business + " tag=" + rtcBusinessTag + "  joinRoomOnError " + code + " errMsg==" + errMsg);
                // The token is cleared before the new request so that getRtcTokenLazy fetches a
                // fresh token and does not return the cached one.
                groupProvider.clearToken();
                groupProvider.getRtcTokenLazy();
            }

            @Override
            public void onJoinRoom(int elapsed) {
                loggerToDebug.d("business =" + business + " tag=" + rtcBusinessTag + "  joinRoomOnSuccess");
                if (viewModelListener != null) {
                    // Passes the mRtcRoom field rather than a captured local, so this reports
                    // whichever room this server holds when the join finishes.
                    viewModelListener.rtcRoomJoinOnSuccess(mRtcRoom, elapsed);
                }
            }

            @Override
            public void onRoomCreate(IRtcRoom room) {
                if (viewModelListener != null) {
                    viewModelListener.rtcRoomCreate(room);
                }
            }
        });
        // The event listener is attached only after the field is set, because its callbacks call
        // recoveryRtcState, and that returns early while mRtcRoom is null.
        mRtcRoom = room;
        if (null != mRtcRoom) {
            mRtcRoom.setEventListener(getRtcEventListenerAdapter());
        }
    }

    @Override
    public void setEngineEventCallback() {
        if (null == mRtcRoom) {
            return;
        }
        IRtcRoom currentEngineRoom = mLiveRoomProvider.getRtcBridge().getCurrentEngineRoom();
        if (currentEngineRoom != null) {
            rtcEngineEventListenerAdapter = new RtcEventListenerAdapter() {
                @Override
                public void reportAudioVolumeOfSpeaker(long uid, int volume) {
                    super.reportAudioVolumeOfSpeaker(uid, volume);
                    // Volume reports carry uid 0 for the local speaker. The user id is parsed as
                    // an int, and 0 is kept if parsing fails.
                    if (uid == 0) {//为0表示是本地说话的音量
                        if (null != dataStorage) {
                            uid = (long) XesConvertUtils.tryParseInt(dataStorage.getUserInfo().getId(), 0);
                        }
                    }
                    if (null != viewModelListener) {
                        viewModelListener.speakVolume(uid, volume);
                    }
                }
            };
            currentEngineRoom.addEventListener(rtcEngineEventListenerAdapter);
        }
    }


    @Override
    public void handleCommand(List<IRtcCommandState> commands) {
        if (!isActive) {
            loggerToDebug.d("business =" + business + " tag=" + rtcBusinessTag + "  handleCommand isActive=false");
            return;
        }
        rtcSwitchAllCommand = -1;
        saveCommands(commands);
        processCommand();
    }

    @Override
    public void handleCommandSave(List<IRtcCommandState> commands) {
        if (!isActive) {
            loggerToDebug.d("business =" + business + " tag=" + rtcBusinessTag + "  handleCommand isActive=false");
            return;
        }
        rtcSwitchAllCommand = -1;
        saveCommands(commands);
        processCommandSave();
    }

    /**
     * Applies the cache in two passes. First each current group member gets its command, or has
     * both streams disabled when it has none. Then cached commands for ids outside the group are
     * also applied. Does nothing when the group list is null.
     */
    private void processCommand() {
        long[] allId = getAllIds();
        if (null != allId) {
            for (long id : allId) {
                IRtcCommandState command = commandMap.get(id);
                if (null == command) {
                    enableAudioNetStream(id, false);
                    enableVideoNetStream(id, false);
                } else {
                    analysisCommand(command);
                }
            }
            // 缓存中不在当前用户列表里的指令也执行
            for (Map.Entry<Long, IRtcCommandState> entry : commandMap.entrySet()) {
                Long key = entry.getKey();
                boolean isExist = isExist(allId, key);
                if (!isExist) {
                    analysisCommand(entry.getValue());
                }
            }

        }
    }

    /**
     * Mirror of processCommand that routes each command through analysisCommandSave.
     */
    private void processCommandSave() {
        long[] allId = getAllIds();
        if (null != allId) {
            for (long id : allId) {
                IRtcCommandState command = commandMap.get(id);
                if (null == command) {
                    enableAudioNetStream(id, false);
                    enableVideoNetStream(id, false);
                } else {
                    analysisCommandSave(command);
                }
            }
            // 缓存中不在当前用户列表里的指令也执行
            for (Map.Entry<Long, IRtcCommandState> entry : commandMap.entrySet()) {
                Long key = entry.getKey();
                boolean isExist = isExist(allId, key);
                if (!isExist) {
                    analysisCommandSave(entry.getValue());
                }
            }

        }
    }

    /**
     * Linear scan; key is unboxed for the comparison, so a null key would throw.
     */
    private boolean isExist(long[] allId, Long key) {
        for (long id : allId) {
            if (key == id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void handleCommand(IRtcCommandState command) {
        if (!isActive) {
            loggerToDebug.d("business =" + business + " tag=" + rtcBusinessTag + "  handleCommand isActive=false");
            return;
        }
        if (null == command) {
            return;
        }
        clearAllCommand();
        rtcSwitchAllCommand = -1;
        saveCommand(command);
        processCommand();
    }

    @Override
    public void handleAllCommand(IRtcCommandState command) {
        clearAllCommand();
        rtcSwitchAllCommand = command.getRtcSwitch();
        long[] allId = getAllIds();
        if (allId != null) {
            for (long id : allId) {
                IRtcCommandState myState = new IRtcCommandState();
                myState.setStuId(id);
                myState.setRtcSwitch(rtcSwitchAllCommand);
                commandMap.put(id, myState);
                analysisCommand(myState);
            }
        }
    }

    /**
     * Decodes the rtcSwitch bit mask. For this user, bit 1 turns on audio and bit 2 video; for any
     * other student, bit 4 is audio and bit 8 video. Example: 5 (1+4) turns on audio for this user
     * and for peers but no video. 10 (2+8) turns on video only.
     */
    private void analysisCommand(IRtcCommandState command) {
        if (null == command) {
            return;
        }
        int te = command.getRtcSwitch();
        long studentId = command.getStuId();
        boolean isAudio;
        boolean isVideo;
        if (studentId == myStuId) {//自己
            isAudio = (te & 1) == 1;
            isVideo = (te & 2) == 2;

        } else {
            isAudio = (te & 4) == 4;
            isVideo = (te & 8) == 8;
        }

        enableAudioNetStream(command.getStuId(), isAudio);
        enableVideoNetStream(command.getStuId(), isVideo);
    }

    /**
     * Same bit decoding as analysisCommand, but it enables through the Save variants.
     */
    private void analysisCommandSave(IRtcCommandState command) {
        if (null == command) {
            return;
        }
        int te = command.getRtcSwitch();
        long studentId = command.getStuId();
        boolean isAudio;
        boolean isVideo;
        if (studentId == myStuId) {//自己
            isAudio = (te & 1) == 1;
            isVideo = (te & 2) == 2;

        } else {
            isAudio = (te & 4) == 4;
            isVideo = (te & 8) == 8;
        }

        enableAudioNetStreamSave(command.getStuId(), isAudio);
        enableVideoNetStreamSave(command.getStuId(), isVideo);
    }

    @Override
    public void executeCommand(long id, @RtcCommand int command) {
        IRtcCommandState rtcCommandState = CommandUtils.getCommand(id, command);
        loggerToDebug.logTeamServerTrace(LOG_TYPE, "business =" + business + " tag=" + rtcBusinessTag + " executeCommand  command = " + rtcCommandState.toString(), 3);
        handleCommand(rtcCommandState);
    }

    public void clearCommand(long stuId) {
        commandMap.remove(stuId);
    }

    public void clearAllCommand() {
        commandMap.clear();
    }

    /**
     * Clears the cache only for a non-null list; null entries inside the list are skipped by
     * saveCommand.
     */
    public void saveCommands(List<IRtcCommandState> commands) {
        if (null == commands) {
            return;
        }
        clearAllCommand();
        for (IRtcCommandState state : commands) {
            saveCommand(state);
        }
    }

    @Override
    public void saveCommand(IRtcCommandState command) {
        if (null == command) {
            return;
        }
        // Keyed by student id, so a later command for the same student overwrites the earlier one.
        commandMap.put(command.getStuId(), command);
        loggerToDebug.logTeamServerTrace(LOG_TYPE, "business =" + business + " tag=" + rtcBusinessTag + " saveCommand  commandState = " + command.toString(), 3);
    }

    @Override
    public void executeUserAction(long stuId, boolean show) {
        executeUserAction(stuId, show, false);
    }

    @Override
    public void executeUserAction(long stuId, boolean show, boolean isVideo) {
        loggerToDebug.logTeamServerTrace(LOG_TYPE, "business =" + business + " tag=" + rtcBusinessTag + "executeUserAction   uid = " + stuId + "   enable = " + show + "   isVideo = " + isVideo, 3);

        if (stuId <= 0) {
            return;
        }
        IRtcBridgeProvider rtcBridgeProvider = mLiveRoomProvider.getRtcBridge();
        GroupClassUserRtcStatus userInfo = getUserRtcStatus(stuId);
        if (isVideo) {
            userInfo.setUserVideoState(show ? 1 : 0);
            if (rtcBridgeProvider != null) {
                rtcBridgeProvider.userVideoNotify(stuId, show);
            }
        } else {
            userInfo.setUserAudioState(show ? 1 : 0);
            if (rtcBridgeProvider != null) {
                rtcBridgeProvider.userAudioNotify(stuId, show);
            }
        }
        IRtcCommandState rtcCommandState = commandMap.get(stuId);
        if (null == rtcCommandState) {
            enableAudioNetStream(stuId, false);
            enableVideoNetStream(stuId, false);

        } else {
            analysisCommand(rtcCommandState);
        }


        // For this user the new state goes to teammates with state 1; for any other student the
        // whole view is redrawn instead.
        if (isMe(stuId)) {
            //同步本地发流状态
            syncMicState(1);
        }
        if (!isMe(stuId)) {
            if (viewModelListener != null) {
                viewModelListener.invalidate(ViewType.ALL, stuId);
            }
        }
    }

    /**
     * 在新用户进入、目标userStatus状态变更时，调用此方法，按照缓存指令执行
     */
    public void recoveryRtcState(long stuId) {
        if (!isActive) {
            return;
        }
        if (null == mRtcRoom) {
            return;
        }
        IRtcCommandState rtcCommandState = commandMap.get(stuId);
        if (null == rtcCommandState && rtcSwitchAllCommand != -1) {
            rtcCommandState = new IRtcCommandState();
            rtcCommandState.setStuId(stuId);
            rtcCommandState.setRtcSwitch(rtcSwitchAllCommand);
            commandMap.put(stuId, rtcCommandState);
        }
        if (null == rtcCommandState) {
            enableAudioNetStream(stuId, false);
            enableVideoNetStream(stuId, false);
        } else {
            analysisCommand(rtcCommandState);
        }
    }

    @Override
    public void enableVideoNetStream(long stuId, boolean enable, boolean isSync) {
        rtcLog(stuId, enable, false);
        if (null != mRtcRoom) {
            mRtcRoom.enableVideoNetStream(stuId, enable, isSync);
        }
        if (isSync) {
            if (isMe(stuId)) {
                //同步视频发流状态
                syncMicState(1);
            }
            if (!isMe(stuId)) {
                if (viewModelListener != null) {
                    viewModelListener.invalidate(ViewType.ALL, stuId);
                }
            }
        }
    }

    @Override
    public void enableVideoNetStream(long stuId, boolean enable) {
        enableVideoNetStream(stuId, enable, false);
    }

    /**
     * Always passes isSync=true to the room and redraws other students, but sends no microphone
     * sync for this user.
     */
    public void enableAudioNetStreamSave(long stuId, boolean enable) {
        rtcLog(stuId, enable, true);
        if (null != mRtcRoom) {
            mRtcRoom.enableAudioNetStream(stuId, enable, true);
        }
        if (!isMe(stuId)) {
            if (viewModelListener != null) {
                viewModelListener.invalidate(ViewType.ALL, stuId);
            }
        }
    }

    /**
     * Video twin of enableAudioNetStreamSave, with the same isSync=true and redraw behaviour.
     */
    public void enableVideoNetStreamSave(long stuId, boolean enable) {
        rtcLog(stuId, enable, false);
        if (null != mRtcRoom) {
            mRtcRoom.enableVideoNetStream(stuId, enable, true);
        }
        if (!isMe(stuId)) {
            if (viewModelListener != null) {
                viewModelListener.invalidate(ViewType.ALL, stuId);
            }
        }
    }

    @Override
    public void enableAudioNetStream(long stuId, boolean enable, boolean isSync) {
        rtcLog(stuId, enable, true);
        if (null != mRtcRoom) {
            mRtcRoom.enableAudioNetStream(stuId, enable, isSync);
        }
        if (isSync) {
            if (isMe(stuId)) {
                //同步音频发流状态
                syncMicState(2);
            }
            if (isMe(stuId) && !shouldInvalidateMe) {
                return;
            }
            if (viewModelListener != null) {
                viewModelListener.invalidate(ViewType.ALL, stuId);
            }
        }
    }

    public void shouldInvalidateMe() {
        shouldInvalidateMe = true;
    }

    /**
     * Updates logMap for students with positive ids and writes a trace line only when the value is
     * new or differs from the stored one. Example: enabling audio twice for id 7 logs once;
     * disabling it then logs again.
     */
    private void rtcLog(long stuId, boolean enable, boolean isAudio) {
        if (stuId <= 0) {
            return;
        }
        RtcState rtcState = logMap.get(stuId);
        String content = (isAudio) ? "  enableAudioNetStream " : "  enableVideoNetStream ";
        if (null == rtcState) {
            rtcState = new RtcState();
            loggerToDebug.logTeamServerTrace("", "business =" + business + " tag=" + rtcBusinessTag + " uid==" + stuId + content + enable, 3);
        } else {
            boolean isSame = (isAudio) ? rtcState.isEnableAudioNet() == enable : rtcState.isEnableVideoNet() == enable;
            if (!isSame) {
                loggerToDebug.logTeamServerTrace("", "business =" + business + " tag=" + rtcBusinessTag + " uid==" + stuId + content + enable, 3);
            }
        }
        if (isAudio) {
            rtcState.setEnableAudioNet(enable);
        } else {
            rtcState.setEnableVideoNet(enable);
        }
        logMap.put(stuId, rtcState);


    }

    @Override
    public void enableAudioNetStream(long stuId, boolean enable) {
        enableAudioNetStream(stuId, enable, false);
    }

    public void setUserAudioState(long uid, boolean enable) {
        // Sets the audio flag, notifies the bridge and syncs this user's state when the status
        // object exists. recoveryRtcState then applies the cached command again either way.
        loggerToDebug.d("setUserAudioState:uid=" + uid + ",enable=" + enable);
        GroupClassUserRtcStatus user = getUserRtcStatus(uid);
        if (null != user) {
            user.setUserAudioState(enable ? 1 : 0);
            if (mLiveRoomProvider.getRtcBridge() != null) {
                mLiveRoomProvider.getRtcBridge().userAudioNotify(uid, enable);
            }
            if (isMe(uid)) {
                //同步本地发流状态
                syncMicState(1);
            }
        }
        recoveryRtcState(uid);
    }

    @Override
    public void syncMicState(int state) {
        long[] teamMates = groupProvider.getGroupInfo();
        final List<String> list = new ArrayList<>();
        JSONArray teamArray = new JSONArray();

        if (teamMates != null && teamMates.length > 0) {
            for (long teamMate : teamMates) {
                if (teamMate != 0 && myStuId != teamMate) {
                    teamArray.put(String.valueOf(teamMate));
                    GroupHonorStudent groupHonorStudent = getUserRtcStatus(teamMate).getGroupHonorStudent();
                    if (groupHonorStudent != null) {
                        list.add("" + groupHonorStudent.getNickName());
                    }
                }
            }
        }
        if (list.isEmpty()) {
            return;
        }
        syncMicState(state, list, teamArray);
    }

    @Override
    public void setRemoteRenderMode(long uid, RTCEngine.RTCVideoRenderMode mode) {
        if (mRtcRoom != null) {
            mRtcRoom.setRemoteRenderMode(uid, mode);
        }
    }

    @Override
    public void setRemoteVolume(long uid, int volume) {
        if (null != mRtcRoom) {
            mRtcRoom.setRemoteVolume(uid, volume);
        }
    }

    /**
     * Sends the main sync message. For state 1 or 2 the body type is overwritten to 2 and the
     * audio and video states are read from this user's status. Any other state sends status 0.
     * Unless the tag is exactly 1v6_main_class, the second format is sent as well.
     */
    protected void syncMicState(int state, List<String> list, JSONArray teamArray) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("team_mate", teamArray);
            jsonObject.put("type", LIVE_RTC_SYNC_STATE);
            JSONObject body = new JSONObject();
            body.put("id", String.valueOf(myStuId));
            body.put("type", state);
            int rtcAStatus = 0;
            if (state == 1 || state == 2) {
                body.put("type", 2);
                body.put("videoStatus", RtcStateUtils.getRtcVideoState(getUserRtcStatus(myStuId)));
                rtcAStatus = RtcStateUtils.getRtcAudioState(getUserRtcStatus(myStuId));
            }
            body.put("status", rtcAStatus);
            jsonObject.put("body", body);
            sendPeerMessage(list.toArray(new String[list.size()]), jsonObject.toString(), 1);
            log2File("sendTcpMessage : " + jsonObject.toString());

            if (TextUtils.isEmpty(rtcBusinessTag) || !TextUtils.equals(rtcBusinessTag, "1v6_main_class")) {
                syncMicState_10150(state, list, teamArray,true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            log2File("sendTcpMessage : e = " + e.getMessage());
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * Second sync format: audio and video become 0 or 1 flags under data, together with live_id.
     * videoEnable is added only when isSync is true and state is 1 or 2.
     */
    protected void syncMicState_10150(int state, List<String> list, JSONArray teamArray, boolean isSync) {
        try {
            JSONObject baseObject = new JSONObject();
            baseObject.put("team_mate", teamArray);
            baseObject.put("live_id", liveId);
            JSONObject body = new JSONObject();
            body.put("id", String.valueOf(myStuId));
            body.put("type", 2);
            int rtcAStatus = RtcStateUtils.isAudioEnable(getUserRtcStatus(myStuId)) ? 1 : 0;
            body.put("enable", rtcAStatus);
            if(isSync && (state == 1 || state == 2)){
                int rtcVStatus = RtcStateUtils.isVideoEnable(getUserRtcStatus(myStuId)) ? 1 : 0;
                body.put("videoEnable", rtcVStatus);
            }

            baseObject.put("data", body);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", LIVE_RTC_SYNC_STATE_10150);
            jsonObject.put("body", baseObject);
            sendPeerMessage(list.toArray(new String[list.size()]), jsonObject.toString(), 1);
            log2File("sendTcpMessage : " + baseObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            log2File("sendTcpMessage : e = " + e.getMessage());
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * Peer messages go through the provider's IRC controller; qos is passed through unchanged, and
     * callers here use 1.
     */
    protected boolean sendPeerMessage(final String[] nicknames, final String message, int qos) {
        return mLiveRoomProvider.getIrcControllerProvider().sendPeerMessage(nicknames, message, qos);
    }

    protected void log2File(String log) {
        if (loggerToDebug != null && !TextUtils.isEmpty(log)) {
            loggerToDebug.d(log);
        }
    }

    public boolean isMe(long stuId) {
        return stuId == myStuId;
    }

    @Override
    public void muteAllRemoteAudio(boolean mute) {
        if (mRtcRoom != null) {
            loggerToDebug.logTeamServerTrace(LOG_TYPE, "business =" + business + " tag=" + rtcBusinessTag + " muteAllRemoteAudio  mute = " + mute, 3);
            mRtcRoom.muteAllRemoteAudio(mute);
        }
    }

    @Override
    public void muteAllRemoteVideo(boolean mute) {
        if (mRtcRoom != null) {
            loggerToDebug.logTeamServerTrace(LOG_TYPE, "business =" + business + " tag=" + rtcBusinessTag + " muteAllRemoteVideo  mute = " + mute, 3);
            mRtcRoom.muteAllRemoteVideo(mute);
        }
    }

    @Override
    public void startSilenceDetection(long studentId, long interval, SilenceListener silenceListener) {
        if (null != mRtcRoom) {
            mRtcRoom.startSilenceDetection(studentId, interval, silenceListener);
        }
    }

    @Override
    public void enablePushOnly(long stuId, boolean is) {
        if (mRtcRoom != null) {
            mRtcRoom.enablePushOnly(stuId, is);
        }
    }

    /**
     * Built once and cached, so destroy can remove the same instance it attached. Join events
     * re-apply cached commands before notifying the view model. Token errors trigger a new token
     * fetch, which rebuilds the room.
     */
    private RtcEventListenerAdapter getRtcEventListenerAdapter() {

        if (rtcEventListenerAdapter == null) {
            rtcEventListenerAdapter = new RtcEventListenerAdapter() {

                @Override
                public void localUserJoindWithUid(long uid) {
                    super.localUserJoindWithUid(uid);
                    // Runs before the view-model notification so the stream state is set before
                    // the view reacts to the join.
                    recoveryRtcState(uid);
                    if (viewModelListener != null) {
                        viewModelListener.localUserJoinedWithUid(uid);
                        viewModelListener.invalidate(ViewType.ALL, uid);
                    }
                }

                @Override
                public void remoteUserJoinWitnUid(long uid) {
                    super.remoteUserJoinWitnUid(uid);
                    recoveryRtcState(uid);
                    if (viewModelListener != null) {
                        viewModelListener.remoteUserJoinWithUid(uid);
                        viewModelListener.invalidate(ViewType.ALL, uid);
                    }
                }

                @Override
                public void didOccurError(RTCEngine.RTCEngineErrorCode errorCode) {
                    super.didOccurError(errorCode);
                    // Only invalid or expired tokens lead to a refetch; the onGetTokenSuccess
                    // callback then runs initRtc again and joins.
                    if (RTCEngine.RTCEngineErrorCode.RTCEngineErrorCodeInvalidToken == errorCode
                            || RTCEngine.RTCEngineErrorCode.RTCEngineErrorCodeTokenExpired == errorCode) {
                        if (null != groupProvider) {
                            groupProvider.clearToken();
                            groupProvider.getRtcTokenLazy();
                        }
                    }
                }

                /**
                 * 第一次接收远程音频
                 */
                @Override
                public void remotefirstAudioRecvWithUid(long uid) {
                    super.remotefirstAudioRecvWithUid(uid);
                    if (viewModelListener != null) {
                        viewModelListener.invalidate(ViewType.AUDIO, uid);
                        viewModelListener.remoteFirstAudioRecvWithUid(uid);
                    }
                }

                /**
                 * 第一次接收远程视频
                 */
                @Override
                public void remotefirstVideoRecvWithUid(long uid) {
                    super.remotefirstVideoRecvWithUid(uid);
                    if (viewModelListener != null) {
                        viewModelListener.remoteFirstVideoRecvWithUid(uid);
                        viewModelListener.invalidate(ViewType.VIDEO, uid);
                    }
                }

                @Override
                public void reportAudioVolumeOfSpeaker(long uid, int totalVolume) {
                    super.reportAudioVolumeOfSpeaker(uid, totalVolume);
                    if (uid == 0) {//为0表示是本地说话的音量
                        if (null != dataStorage) {
                            uid = (long) XesConvertUtils.tryParseInt(dataStorage.getUserInfo().getId(), 0);
                        }
                    }
                    if (null != viewModelListener) {
                        viewModelListener.speakVolume(uid, totalVolume);
                    }
                }

                @Override
                public void didOfflineOfUid(long uid) {
                    super.didOfflineOfUid(uid);
                    if (viewModelListener != null) {
                        viewModelListener.didOfflineOfUid(uid);
                        viewModelListener.invalidate(ViewType.ALL, uid);
                    }
                }

                @Override
                public void onEngineChangeNotify() {
                    super.onEngineChangeNotify();
                    showChangeDialog();
                }

                @Override
                public void onRemoteVideoStateChanged(long uid, int state) {
                    super.onRemoteVideoStateChanged(uid, state);
                }

                @Override
                public void onNetworkQuality(long uid, int txQuality, int rxQuality) {
                    super.onNetworkQuality(uid, txQuality, rxQuality);
                }

                @Override
                public void onChannelMediaRelayEvent(int code) {
                    super.onChannelMediaRelayEvent(code);
                }

                @Override
                public void onChannelMediaRelayStateChanged(int state, int code) {
                    super.onChannelMediaRelayStateChanged(state, code);
                    // Only state 3 is logged. Codes 1 to 11 are mapped to readable causes, and any
                    // other code logs an empty message.
                    if (state == 3) {
                        String err = "";
                        switch (code) {
                            case 1:
                                err = "服务器回应出错";
                                break;
                            case 2:
                                err = "服务器无回应";
                                break;
                            case 3:
                                err = "sdk无法获取服务";
                                break;
                            case 4:
                                err = "服务器加入源频道失败";
                                break;
                            case 5:
                                err = "服务器加入目标频道失败";
                                break;
                            case 6:
                                err = "服务器未收到源频道发送的数据";
                                break;
                            case 7:
                                err = "源频道发送数据失败";
                                break;
                            case 8:
                                err = "SDK 因网络质量不佳与服务器断开。";
                                break;
                            case 9:
                                err = "服务器内部出错";
                                break;
                            case 10:
                                err = "源频道的 Token 已过期";
                                break;
                            case 11:
                                err = "目标频道的 Token 已过期";
                                break;

                        }
                        loggerToDebug.d("business =" + business + " tag=" + rtcBusinessTag + "  onChannelMediaRelayStateChanged ===" + err);
                    }
                }

                @Override
                public void onTakeLocalViewSnapshot(Bitmap bitmap) {
                    super.onTakeLocalViewSnapshot(bitmap);
                    if (null != viewModelListener) {
                        viewModelListener.onTakeLocalViewSnapshot(bitmap);
                    }
                }

                @Override
                public void onTakeRemoteViewSnapshot(long uid, Bitmap bitmap) {
                    super.onTakeRemoteViewSnapshot(uid, bitmap);
                    if (null != viewModelListener) {
                        viewModelListener.onTakeRemoteViewSnapshot(uid, bitmap);
                    }
                }
            };
        }
        return rtcEventListenerAdapter;
    }

    @Override
    public SurfaceView obtainRendererView(long uid) {
        if (mRtcRoom != null) {
            return mRtcRoom.obtainRendererView(uid);
        }
        return null;
    }

    /**
     * Clears the token both when the dialog is shown and when it is confirmed. Confirming leaves
     * the live room through the provider, or finishes the Activity when there is no provider,
     * which needs mContext to be an Activity.
     */
    public void showChangeDialog() {
        ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(mContext,
                (Application) mContext.getApplicationContext(), false, 7
        );
        confirmAlertDialog.initInfo("", "连接不小心断开了，退出重进才能看到老师同学哦！");
        confirmAlertDialog.setVerifyShowText("好的");
        if (groupProvider != null) {
            groupProvider.clearToken();
        }
        confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupProvider != null) {
                    groupProvider.clearToken();
                }
                if (mLiveRoomProvider != null) {
                    mLiveRoomProvider.backLiveRoom();
                } else {
                    Activity activity = (Activity) mContext;
                    activity.finish();
                }
            }
        });
        confirmAlertDialog.showDialog();
    }

    @Override
    public void destroy() {
        loggerToDebug.d("business =" + business + " tag=" + rtcBusinessTag + "  TeamRtcServer Destroy");
        if (mRtcRoom != null && rtcEventListenerAdapter != null) {
            mRtcRoom.removeEventListener(rtcEventListenerAdapter);
        }
        IRtcRoom currentEngineRoom = mLiveRoomProvider.getRtcBridge().getCurrentEngineRoom();
        if (currentEngineRoom != null && rtcEngineEventListenerAdapter != null) {
            currentEngineRoom.removeEventListener(rtcEngineEventListenerAdapter);
        }
        mRtcRoom = null;
        if (groupProvider != null) {
            groupProvider.destory();
        }
        clearAllCommand();
        PluginEventBus.unregister("sync_state_event", syncStateEvent);
        synchronized (serverList) {
            serverList.remove(this);
            // Example: destroying C from [B, A, C] leaves [B, A], and A becomes active and
            // re-applies its cached commands.
            if (serverList.size() > 0) {
                serverList.get(serverList.size() - 1).setActive(true);
            }
        }
    }

    @Override
    public void destroyRtcRoom() {
        if (mRtcRoom != null) {
            mRtcRoom.destroy();
        }
    }

    @Override
    public void setActive(boolean active) {
        isActive = active;
        if (isActive) {
            long[] allIds = getAllIds();
            if (allIds != null) {
                for (long id : allIds) {
                    recoveryRtcState(id);
                }
            }
        }
    }

    /**
     * 开始跨频推流
     */
    @Override
    public void startChannelMediaRelay(RTCEngine.RTCChannelMediaRelayConfiguration channelMediaRelayConfiguration) {
        // The second argument to the room is always true here, as it is for stopChannelMediaRelay
        // below.
        if (mRtcRoom != null) {
            mRtcRoom.startChannelMediaRelay(channelMediaRelayConfiguration, true);
        }
    }

    @Override
    public void setRole(RTCEngine.RTCRole role) {
        if (mRtcRoom != null) {
            mRtcRoom.setRole(role);
        }
    }

    /**
     * 退出跨频推流
     */
    @Override
    public void unRegisterMediaRelay() {
        if (mRtcRoom != null) {
            mRtcRoom.stopChannelMediaRelay(true);
        }
    }

    @Override
    public void destroyTargetRoom() {

    }

    @Override
    public void joinTargetRoom(String sourceToken, String targetToken, IGroupProvider targetGroupProvider, HashMap<Long, GroupClassUserRtcStatus> arrayMap) {

    }

    public void executeSync() {

    }


    public void setSyncInterrupter(SyncRtcInterrupter syncInterrupter) {
    }

    @Override
    public IGroupProvider getGroupProvider() {
        return groupProvider;
    }

    public void simpleActive(boolean audioActive, boolean videoActive, boolean faceActive) {

    }

    @Override
    public void setupStrategy(Context context, BaseStrategy baseStrategy) {
        if (mRtcRoom != null) {
            mRtcRoom.setStrategy(context, baseStrategy);
        }

    }

    /**
     * 获取所有用户的的学生id集合
     */
    public long[] getAllIds() {
        // Comes straight from the group provider and may be null; callers that iterate over it
        // check for null first.
        return groupProvider.getGroupInfo();
    }

    /**
     * Returns -1 when no room exists; otherwise it returns the room's own result, and the image
     * arrives later through onTakeLocalViewSnapshot.
     */
    public int takeLocalViewSnapshot() {
        if (null != mRtcRoom) {
            return mRtcRoom.takeLocalViewSnapshot();
        }
        return -1;
    }

    public int takeRemoteViewSnapshot(long uid) {
        if (null != mRtcRoom) {
            return mRtcRoom.takeRemoteViewSnapshot(uid);
        }
        return -1;
    }

    /**
     * Registered in the constructor for sync_state_event and removed in destroy. It handles only
     * the sync_state operation and reads the teammate state from the rtcStateChange JSON string.
     */
    private class SyncStateEvent implements Observer<PluginEventData> {

        @Override
        public void onChanged(PluginEventData pluginEventData) {
            // Peer state updates are dropped while this server is inactive, and so are updates
            // about this user or about students without a status object. Type 1 carries video
            // status; type 2 carries audio status plus an optional video status given as a string.
            // Any parse error is logged and the update is skipped.
            switch (pluginEventData.getOperation()) {
                case "sync_state":
                    if (!isActive) {
                        return;
                    }
                    String rtcStateChange = pluginEventData.optString("rtcStateChange", "");
                    try {
                        JSONObject jsonObject = new JSONObject(rtcStateChange);
                        RtcStateChangeEntity rtcStateChangeEntity =
                                new Gson().fromJson(jsonObject.toString(), RtcStateChangeEntity.class);
                        long stuId = Long.parseLong(rtcStateChangeEntity.body.id);
                        // The status is looked up by this server's business tag, so a state for a
                        // student who is not in this room is dropped by the null check below.
                        GroupClassUserRtcStatus userStatus = mLiveRoomProvider.getRtcBridge().getUserStatus(rtcBusinessTag, stuId, GroupClassUserRtcStatus.class);
                        if (userStatus == null || userStatus.getStuId() == myStuId) {
                            return;
                        }
                        if (rtcStateChangeEntity.body.type == 1) {
                            RtcStateUtils.setUserVideoState(rtcStateChangeEntity.body.status, userStatus);
                        } else if (rtcStateChangeEntity.body.type == 2) {
                            RtcStateUtils.setUserAudioState(rtcStateChangeEntity.body.status, userStatus);
                            if (rtcStateChangeEntity.body.videoStatus != null) {
                                RtcStateUtils.setUserVideoState(Integer.parseInt(rtcStateChangeEntity.body.videoStatus), userStatus);
                            }
                        }
                        if (viewModelListener != null) {
                            viewModelListener.invalidate(ViewType.ALL, stuId);
                        }
                    } catch (Exception e) {
                        log2File("sync_state : e = " + e.getMessage());
                    }

                    break;
            }
        }
    }

    /**
     * Value placed in the type field of messages built by syncMicState_10150.
     */
    public static final int LIVE_RTC_SYNC_STATE_10150 = 10150;
    /**
     * Value placed in the type field of messages built by syncMicState(int, List, JSONArray).
     */
    public static final String LIVE_RTC_SYNC_STATE = "10127";
}
