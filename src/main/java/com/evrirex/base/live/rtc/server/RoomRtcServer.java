/*
 * Handles a student across two RTC rooms by holding two TeamRtcServer instances: the origin room,
 * created in joinRoom, and the target room, created in joinTargetRoom. Most per-user calls compare
 * the uid with myStuId. They send the local student's requests to the origin server and everyone
 * else's to the target server. Origin-room events are forwarded to the single ViewModelListener,
 * while target-room events mostly update GroupClassUserRtcStatus flags. Once the target room is
 * joined with two non-empty tokens, media from the origin channel is relayed into the target
 * channel, so joinRoom must run before joinTargetRoom.
 */
package com.evrirex.base.live.rtc.server;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.midatec.omni.RTCEngine;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.rtc.constants.RtcCommand;
import com.evrirex.base.live.rtc.core.room.IRtcRoom;
import com.evrirex.base.live.rtc.data.GroupClassUserRtcStatus;
import com.evrirex.base.live.rtc.listener.SilenceListener;
import com.evrirex.base.live.rtc.server.bean.IRtcCommandState;
import com.evrirex.base.live.rtc.server.interfaces.IGroupProvider;
import com.evrirex.base.live.rtc.server.interfaces.RtcServer;
import com.evrirex.base.live.rtc.server.interfaces.ViewModelListener;
import com.evrirex.base.live.rtc.server.interfaces.ViewType;
import com.evrirex.base.live.rtc.strategy.BaseStrategy;
import com.evrirex.lib.frameutils.string.XesConvertUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RoomRtcServer extends RtcServer {

    /**
     * Prefix for the names of both child servers, which get _origin and _target appended.
     */
    private String business;
    private IGroupProvider mOriginGroupProvider;
    private BaseLivePluginDriver mDriver;
    /**
     * Local student id parsed from the user info, with 0 passed as the fallback when parsing
     * fails; it decides which child server a uid is routed to.
     */
    private long myStuId;


    /**
     * 原始房间
     */
    private TeamRtcServer mOriginServer;

    /**
     * 目标房间
     */
    private TeamRtcServer mTargetServer;

    /**
     * Single listener that receives origin-room events and target-room invalidations; it must be
     * set through addVMListener before either room raises events, since the forwarding code calls
     * it directly.
     */
    private ViewModelListener viewModelListener;

    /**
     * Student status table supplied by joinTargetRoom; while it is null, getRtcUid and getUid
     * return 0.
     */
    private HashMap<Long, GroupClassUserRtcStatus> rtcUidMap;

    public RoomRtcServer(String business, String rtcBusinessTag, IGroupProvider originGroupProvider
            , ILiveRoomProvider liveRoomProvider, BaseLivePluginDriver driver) {
        this.business = business;
        this.rtcBusinessTag = rtcBusinessTag;
        this.mOriginGroupProvider = originGroupProvider;
        this.mLiveRoomProvider = liveRoomProvider;
        this.mDriver = driver;
        myStuId = XesConvertUtils.tryParseLong(liveRoomProvider.getDataStorage().getUserInfo().getId(), 0);
    }

    @Override
    public void joinRoom(boolean isFrame) { //原始房间
        // Each call builds a new origin server from the constructor arguments, replacing any
        // earlier one, and passes each callback overridden below unchanged to viewModelListener.
        mOriginServer = new TeamRtcServer(business + "_origin", rtcBusinessTag, mOriginGroupProvider, mLiveRoomProvider, mDriver);
        mOriginServer.addVMListener(new ViewModelListener() {
            @Override
            public void invalidate(ViewType viewType, long id) {
                viewModelListener.invalidate(viewType, id);
            }

            @Override
            public void speakVolume(final long id, int volume) {
                viewModelListener.speakVolume(id, volume);
            }

            @Override
            public void rtcRoomJoinOnSuccess(final IRtcRoom rtcRoom, int elapsed) {
                viewModelListener.rtcRoomJoinOnSuccess(rtcRoom, elapsed);
            }

            @Override
            public void localUserJoinedWithUid(long uid) {
                viewModelListener.localUserJoinedWithUid(uid);
            }

            @Override
            public void remoteUserJoinWithUid(long uid) {
                viewModelListener.remoteUserJoinWithUid(uid);
            }

            @Override
            public void didOfflineOfUid(long uid) {
                viewModelListener.didOfflineOfUid(uid);
            }

            @Override
            public void rtcRoomCreate(IRtcRoom rtcRoom) {
                viewModelListener.rtcRoomCreate(rtcRoom);
            }

            @Override
            public void remoteFirstVideoRecvWithUid(long uid) {
                viewModelListener.remoteFirstVideoRecvWithUid(uid);
            }

            @Override
            public void remoteFirstAudioRecvWithUid(long uid) {
                viewModelListener.remoteFirstAudioRecvWithUid(uid);
            }
        });
        mOriginServer.joinRoom(isFrame);
    }

    @Override
    public void addVMListener(ViewModelListener viewModelListener) {
        this.viewModelListener = viewModelListener;
    }

    @Override
    public void enableVideoNetStream(long uid, boolean enable) {
        enableVideoNetStream(uid, enable, false);
    }

    /**
     * 视频的流，根据id判断
     *
     * @param uid
     * @param enable
     * @param save
     */
    @Override
    public void enableVideoNetStream(long uid, boolean enable, boolean save) {
        // Requests for the local student go to the origin room and all others go to the target
        // room; if the matching server has not been created yet, the call is dropped.
        if (uid == myStuId) {
            if (mOriginServer != null) {
                mOriginServer.enableVideoNetStream(uid, enable, save);
            }
        } else {
            if (mTargetServer != null) {
                mTargetServer.enableVideoNetStream(uid, enable, save);
            }
        }
    }

    @Override
    public void enablePushOnly(long uid, boolean enable) {

    }

    /**
     * 音频的流，根据id判断
     *
     * @param uid
     * @param enable
     * @param save
     */
    @Override
    public void enableAudioNetStream(long uid, boolean enable, boolean save) {
        if (uid == myStuId) {
            mOriginServer.enableAudioNetStream(uid, enable, save);
        } else {
            if (mTargetServer != null) {
                mTargetServer.enableAudioNetStream(uid, enable, save);
            }
        }


    }

    @Override
    public void enableAudioNetStream(long uid, boolean enable) {
        enableAudioNetStream(uid, enable, false);
    }


    @Override
    public SurfaceView obtainRendererView(long uid) {
        if (uid == myStuId) {//就是自己
            if (mOriginServer != null) {
                return mOriginServer.obtainRendererView(uid);
            } else {
                return null;
            }
        } else {//小班
            // Other students are looked up by rtc uid. For example, if rtcUidMap maps student 1001
            // to a status with rtc uid 5001, the target server is asked for the view of 5001;
            // without a mapping, 0 is used.
            long rtcUid = getRtcUid(uid);
            if (mTargetServer != null) {
                return mTargetServer.obtainRendererView(rtcUid);
            } else {
                return null;
            }
        }
    }

    /**
     * 执行命令，根据uid判断
     *
     * @param uid
     * @param command
     */
    @Override
    public void executeCommand(long uid, @RtcCommand int command) {
        // Same routing as the stream switches: the local student's command goes to the origin
        // server, and others' commands go to the target server with the student id unchanged.
        if (uid == myStuId) {//就是自己
            mOriginServer.executeCommand(uid, command);
        } else {
            if (mTargetServer != null) {
                mTargetServer.executeCommand(uid, command);
            }
        }
    }


    @Override
    public void executeUserAction(long uid, boolean enable) {
        executeUserAction(uid, enable, false);
    }

    @Override
    public void executeUserAction(long uid, boolean enable, boolean isVideo) {
        // Routed by student id like executeCommand; the two-argument form passes isVideo as false.
        if (uid == myStuId) {
            mOriginServer.executeUserAction(uid, enable, isVideo);
        } else {
            if (mTargetServer != null) {
                mTargetServer.executeUserAction(uid, enable, isVideo);
            }
        }
    }

    /**
     * 设置画布的显示模式
     *
     * @param uid
     * @param renderMode
     */
    @Override
    public void setRemoteRenderMode(long uid, RTCEngine.RTCVideoRenderMode renderMode) {
        // Render mode and remote volume follow the same split, and both skip silently when the
        // chosen server is missing.
        if (uid == myStuId) {
            if (mOriginServer != null) {
                mOriginServer.setRemoteRenderMode(uid, renderMode);
            }
        } else {
            if (mTargetServer != null) {
                mTargetServer.setRemoteRenderMode(uid, renderMode);
            }
        }
    }

    @Override
    public void setRemoteVolume(long uid, int volume) {
        if (uid == myStuId) {
            if (mOriginServer != null) {
                mOriginServer.setRemoteVolume(uid, volume);
            }
        } else {
            if (mTargetServer != null) {
                mTargetServer.setRemoteVolume(uid, volume);
            }
        }
    }

    @Override
    public void handleAllCommand(IRtcCommandState allCommand) {
        // Room-wide command state is applied only to the origin room; the target room does not
        // receive it here.
        if (mOriginServer != null) {
            mOriginServer.handleAllCommand(allCommand);
        }
    }

    @Override
    public void saveCommand(final IRtcCommandState commandState) {
    }

    @Override
    public void handleCommandSave(final List<IRtcCommandState> commandStateList) {
    }

    @Override
    public void handleCommand(final IRtcCommandState commandState) {


    }

    @Override
    public void joinTargetRoom(final String originToken, final String token, IGroupProvider targetGroupProvider, HashMap<Long, GroupClassUserRtcStatus> rtcUidMap) {
        // The map is stored before the target server joins, so uid lookups in the callbacks below
        // can already find statuses.
        this.rtcUidMap = rtcUidMap;
        // The target server gets its own business name and a channel tag derived from
        // rtcBusinessTag, which keeps it distinct from the origin server.
        mTargetServer = new TeamRtcServer(business + "_target", rtcBusinessTag + "_channel", targetGroupProvider, mLiveRoomProvider, mDriver);
        mTargetServer.addVMListener(new ViewModelListener() {
            @Override
            public void invalidate(ViewType viewType, long id) {
                viewModelListener.invalidate(viewType, id);
            }

            @Override
            public void speakVolume(long id, int volume) {

            }

            @Override
            public void rtcRoomJoinOnSuccess(final IRtcRoom rtcRoom, int elapsed) {
                // The relay is configured with the origin token as source and a single destination
                // built from the target token. It is started on the origin server, which therefore
                // must already exist. If either token is empty, no relay starts.
                if (!TextUtils.isEmpty(originToken) && !TextUtils.isEmpty(token)) {
                    RTCEngine.RTCChannelMediaRelayConfiguration relayConfiguration = new RTCEngine.RTCChannelMediaRelayConfiguration();
                    RTCEngine.RTCChannelMediaInfo originChannel = new RTCEngine.RTCChannelMediaInfo(originToken);
                    RTCEngine.RTCChannelMediaInfo targetChannel = new RTCEngine.RTCChannelMediaInfo(token);
                    RTCEngine.RTCChannelMediaInfo[] destChannels = new RTCEngine.RTCChannelMediaInfo[]{targetChannel};
                    relayConfiguration.setSrcChannelInfo(originChannel);
                    relayConfiguration.setDestChannelInfo(destChannels);
                    mOriginServer.startChannelMediaRelay(relayConfiguration);
                }
            }

            @Override
            public void rtcRoomCreate(IRtcRoom rtcRoom) {

            }

            @Override
            public void remoteUserJoinWithUid(long uid) {
                // Target-room callbacks report rtc uids, so each one is translated back to a
                // student id before its status is looked up; unknown users give a null status and
                // are ignored.
                long stuId = getUid(uid);
                GroupClassUserRtcStatus status = getUserRtcStatus(stuId);
                if (status != null) {
                    status.setJoined(true);
                }
            }

            @Override
            public void didOfflineOfUid(long uid) {
                long stuId = getUid(uid);
                GroupClassUserRtcStatus status = getUserRtcStatus(stuId);
                if (status != null) {
                    status.setJoined(false);
                }
            }

            @Override
            public void remoteFirstVideoRecvWithUid(long uid) {
                long stuId = getUid(uid);
                GroupClassUserRtcStatus status = getUserRtcStatus(stuId);
                if (status != null) {
                    status.setVideoPrepared(true);
                }
            }

        });
        // The origin server is marked active right after the target join is started, not when that
        // join succeeds.
        mTargetServer.joinRoom(false);
        if (mOriginServer != null) {
            mOriginServer.setActive(true);
        }
    }

    /**
     * Looks up the status for a student id, first in rtcUidMap and then through getUserRtcStatus,
     * and returns its rtc uid. It returns 0 when the map is unset or neither lookup finds the
     * student.
     */
    public long getRtcUid(long id) {
        if (rtcUidMap == null) {
            return 0;
        }
        GroupClassUserRtcStatus status = rtcUidMap.get(id);
        if (status == null) {
            status = getUserRtcStatus(id);
        }
        if (status != null) {
            return status.getRtcUid();
        }
        return 0;
    }

    /**
     * Works like getRtcUid in reverse: the given rtc uid goes through the same map and the same
     * fallback, and the stored student id or 0 is returned.
     */
    public long getUid(long rtcUid) {
        if (rtcUidMap == null) {
            return 0;
        }
        GroupClassUserRtcStatus status = rtcUidMap.get(rtcUid);
        if (status == null) {
            status = getUserRtcStatus(rtcUid);
        }
        if (status != null) {
            return status.getStuId();
        }
        return 0;
    }

    @Override
    public void startChannelMediaRelay(final RTCEngine.RTCChannelMediaRelayConfiguration configuration) {

    }

    @Override
    public void unRegisterMediaRelay() {

    }

    @Override
    public void syncMicState(final int type) {

    }

    @Override
    public void destroy() {
        // Full teardown: the origin server is destroyed, and the target server has its relay
        // registration removed and its rtc room destroyed before the server itself is destroyed.
        if (mOriginServer != null) {
            mOriginServer.destroy();
        }
        if (mTargetServer != null) {
            mTargetServer.unRegisterMediaRelay();
            mTargetServer.destroyRtcRoom();
            mTargetServer.destroy();
        }
    }

    @Override
    public void destroyTargetRoom() {
        // Leaves only the target room. The relay was started on the origin server, so it is
        // unregistered there, while the origin server itself stays alive.
        if (mOriginServer != null) {
            mOriginServer.unRegisterMediaRelay();
        }
        if (mTargetServer != null) {
            mTargetServer.destroyRtcRoom();
            mTargetServer.destroy();
        }
    }

    @Override
    public void setRole(RTCEngine.RTCRole role) {

    }

    @Override
    public void handleCommand(final List<IRtcCommandState> commandStateList) {
        // Commands for the local student are applied one at a time on the origin server; the rest
        // are collected into one batch for the target server.
        List<IRtcCommandState> tartgetList = new ArrayList<>();
        for (IRtcCommandState commandState : commandStateList) {
            if (commandState.getStuId() == myStuId) {
                if (mOriginServer != null) {
                    mOriginServer.handleCommand(commandState);
                }
            } else {
                GroupClassUserRtcStatus status = getUserRtcStatus(commandState.getStuId());
                // Students without a status are dropped, and the kept entries are the caller's own
                // objects, whose stuId is overwritten.
                if (status != null) {
                    // the target room addresses users by their rtc uid
                    commandState.setStuId(status.getRtcUid());
                    tartgetList.add(commandState);
                }
            }

        }
        // The batch is passed even when it is empty, as long as the target server exists.
        if (mTargetServer != null) {
            mTargetServer.handleCommand(tartgetList);
        }
    }

    @Override
    public void destroyRtcRoom() {
        // Only the target room's rtc room is torn down; the origin room is left as it is.
        if (mTargetServer != null) {
            mTargetServer.destroyRtcRoom();
        }
    }

    @Override
    public void setActive(boolean active) {

    }

    @Override
    public void muteAllRemoteVideo(boolean mute) {

    }

    @Override
    public void muteAllRemoteAudio(boolean mute) {

    }

    @Override
    public void startSilenceDetection(long stuId, long delayTime, SilenceListener silenceListener) {

    }

    @Override
    public IGroupProvider getGroupProvider() {
        // Always returns the origin room's provider, even after a target room is joined.
        return mOriginGroupProvider;
    }

    @Override
    public void setupStrategy(Context context, BaseStrategy strategy) {
        // The strategy applies only to the target room and is ignored before joinTargetRoom has
        // run.
        if (mTargetServer != null)
        mTargetServer.setupStrategy(context, strategy);
    }

}
