/*
 * Manages several RTC rooms for small-class live lessons over one shared engine. It keeps rooms by
 * tag and builds new ones through a RoomBuilder. It also holds the current engine and current
 * engine room, and fans out callbacks to registered listeners. getRoom reuses a room when the tag
 * and token both match; otherwise it destroys the old room and builds a new one, clearing the
 * engine when the tag is a configured engine room. Two occupy sets record which tags (room tags or
 * MonitorRole names) need the camera or microphone, and setMonitor, removeRoom, onPause and
 * onResume read them to decide whether local capture stays on. After destroy the builder and
 * occupy sets are null, so later room, occupy and monitor calls return null or do nothing.
 */
package com.evrirex.base.live.rtc;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.midatec.omni.RTCEngine;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.rtc.core.RtcType;
import com.evrirex.base.live.rtc.core.room.IRtcRoom;
import com.evrirex.base.live.rtc.core.room.LocalVideoStatus;
import com.evrirex.base.live.rtc.core.room.MuteLocalVideoStatus;
import com.evrirex.base.live.rtc.core.room.RoomBuilder;
import com.evrirex.base.live.rtc.core.room.RoomListener;
import com.evrirex.base.live.rtc.core.room.RtcRoom;
import com.evrirex.base.live.rtc.core.user.StatusCenter;
import com.evrirex.base.live.rtc.core.user.UserRTCStatus;
import com.evrirex.base.live.rtc.data.GroupClassUserRtcStatus;
import com.evrirex.base.live.rtc.data.MonitorRole;
import com.evrirex.base.live.rtc.data.RTCDatePreprocessor;
import com.evrirex.base.live.rtc.data.RtcDeviceEnum;
import com.evrirex.base.live.rtc.listener.PreprocessorListener;
import com.evrirex.base.live.rtc.listener.RTCAudioProcessHandler;
import com.evrirex.base.live.rtc.listener.RTCVideoProcessHandler;
import com.evrirex.base.live.rtc.listener.RtcGlobalHandler;
import com.evrirex.base.live.rtc.listener.RtcGlobalListener;
import com.evrirex.base.live.rtc.listener.UserStateChangeListener;
import com.evrirex.base.live.rtc.listener.UserStateChangeListenerHandler;
import com.evrirex.base.live.rtc.util.EngineConfigHelper;
import com.evrirex.lib.frameutils.string.XesConvertUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 小班直播多房间rtc管理的对象
 */
public class RtcBridge<T extends UserRTCStatus> implements IRtcBridgeProvider, PreprocessorListener {

    /**
     * Set to null by destroy, after the preprocessor that was built with it has been released.
     */
    private Context mContext;

    /**
     * Builds every new room; destroy sets it to null, so getRoom returns null from then on.
     */
    private RoomBuilder rtcBuilder;
    /**
     * The one engine that local video, audio, relay and snapshot calls act on; while it is null
     * those calls do nothing or return -1.
     */
    private RTCEngine rtcEngine;
    /**
     * Holds per-user status; getUserAllStatus yields pairs whose first element is cast to
     * UserRTCStatus in setMonitor and the disable methods.
     */
    private StatusCenter statusCenter;
    /**
     * 所有的房间
     */
    private Map<String, RtcRoom> roomMap = new HashMap<>();
    /**
     * 存放全部的engine房间
     */
    private List<RtcRoom> engineList = new ArrayList<>();

    /**
     * 存放全部的channel
     */
    private Map<String, RtcRoom> channelMap = new HashMap<>();
    /**
     * Set by deviceOccupy; when true, setMonitor and onResume do not switch local video back on.
     */
    private boolean deviceOccupy_Camera = false;
    /**
     * Set by deviceOccupy; when true, onResume does not switch local audio back on.
     */
    private boolean deviceOccupy_Mike = false;
    /**
     * Target of per-user stream switches and startPlayMusic; cleared when the last room is removed
     * or a configured engine room gets a new token.
     */
    private IRtcRoom currentEngineRoom;
    /**
     * Written only by enableAudioOverlay and reset to false by destroy.
     */
    private boolean transferDataAudio = false;

    /**
     * Fan-out for audio processors registered through addMediaAudioProcessListener.
     */
    private RTCAudioProcessHandler mRTCAudioProcessHandler;
    /**
     * Fan-out for video processors; didCapturedVideoData forwards frames into it.
     */
    private RTCVideoProcessHandler mRTCVideoProcessHandler;
    /**
     * Receives userVideoNotify and userAudioNotify and passes them to state listeners; destroy
     * sets it to null.
     */
    private UserStateChangeListenerHandler userStateChangeListenerHandler;
    /**
     * Final and never null, so global listeners can be added and removed even after destroy.
     */
    private final RtcGlobalHandler mRtcGlobalHandler;
    /**
     * Tags that currently need the microphone; a non-empty set makes isAudioOccupy true.
     * Copy-on-write sets allow changes while another thread iterates; destroy sets both to null
     * and every accessor checks for that.
     */
    private Set<String> audioOccupySet;
    private Set<String> videoOccupySet;

    /**
     * Observers told about each enableLocalVideo call; the add method keeps entries unique.
     */
    private ArrayList<LocalVideoStatus> localVideoStatuses = new ArrayList<>();
    /**
     * Observers told about each muteLocalVideo call; the add method keeps entries unique.
     */
    private ArrayList<MuteLocalVideoStatus> localMuteLocalStatuses = new ArrayList<>();
    /**
     * Built with this bridge as its PreprocessorListener; released and set to null in destroy.
     */
    private RTCDatePreprocessor mRTCDatePreprocessor;

    /**
     * Maps channel tags to engine types; a tag present here marks a room whose token change also
     * tears down the current engine.
     */
    private Map<String, RtcType> engineConfigMap;
    /**
     * Handed to each room built after it is set; rooms that already exist keep their old value.
     */
    private IRtcRoom.OnObtainRendererView obtainRendererView;
    /**
     * Told about every newly built room and, when first set, about every existing room.
     */
    private IRtcRoomCreate iRtcRoomCreate;

    /**
     * The builder is created first because the loaded engine config is pushed into it at the end.
     */
    public RtcBridge(Context context, ILiveRoomProvider iLiveRoomProvider, StatusCenter statusCenter) {
        mContext = context;
        rtcBuilder = new RoomBuilder(context, this, iLiveRoomProvider);
        this.statusCenter = statusCenter;
        mRTCAudioProcessHandler = new RTCAudioProcessHandler();
        mRTCVideoProcessHandler = new RTCVideoProcessHandler();
        userStateChangeListenerHandler = new UserStateChangeListenerHandler();
        mRtcGlobalHandler = new RtcGlobalHandler();
        audioOccupySet = new CopyOnWriteArraySet<>();
        videoOccupySet = new CopyOnWriteArraySet<>();
        mRTCDatePreprocessor = new RTCDatePreprocessor(mContext, this);
        // The same map instance is kept here and given to the builder, so both see one config.
        Map<String, RtcType> engineConfigMap = loadEngineConfig();
        this.engineConfigMap = engineConfigMap;
        rtcBuilder.setEngineConfigMap(engineConfigMap);

    }

    /**
     * 加载本地配置的引擎配置
     *
     * @return
     */
    private Map<String, RtcType> loadEngineConfig() {
        // Reads the bundled asset; the result may be null, which getRoom checks before using it.
        return EngineConfigHelper.loadFromAsset(mContext, "rtc_business_config.json");
    }

    /**
     * Replaces the map in both the bridge and the builder so the two stay in step.
     */
    @Deprecated
    public void setEngineConfigMap(Map<String, RtcType> engineConfigMap) {
        this.engineConfigMap = engineConfigMap;
        rtcBuilder.setEngineConfigMap(engineConfigMap);
    }

    /**
     * @param channelTag   房间的tag名字，自己区分
     * @param token
     * @param roomListener
     * @return
     */
    @Override
    public IRtcRoom getRoom(String channelTag, String token, RoomListener roomListener) {
        // Uses GroupClassUserRtcStatus as the default per-user status class.
        return getRoom(channelTag, token, GroupClassUserRtcStatus.class, roomListener);
    }

    @Override
    public IRtcRoom getRoom(String channelTag, String token, Class tClass, RoomListener roomListener) {
        // Example: getRoom("a","t1") twice returns the same room and calls onRoomCreate on the
        // listener again. Calling it with "t2" destroys the old room and builds a new one under
        // tag "a".
        RtcRoom rtcRoom = null;
        // A null or empty tag or token returns null without creating a room.
        if (!checkParameter(channelTag, token)) {
            return null;
        }
        if (roomMap.containsKey(channelTag)) {
            rtcRoom = roomMap.get(channelTag);
            if (rtcRoom != null) {
                // The listener is added before the token check, so it is also attached to a room
                // that is then destroyed.
                rtcRoom.addRoomListener(roomListener);
                if (token.equals(rtcRoom.getToken())) {
                    if (roomListener != null) {
                        roomListener.onRoomCreate(rtcRoom);
                    }
                    return rtcRoom;
                } else {
                    // The stale room is destroyed here; its map entry is overwritten by the put
                    // below.
                    rtcRoom.destroy();
                    // For a configured engine tag, the current room is cleared and
                    // setCurrentEngine(null) destroys the shared engine, so the new room can set
                    // up its own.
                    if (engineConfigMap != null && engineConfigMap.containsKey(channelTag)) {
                        setCurrentEngineRoom(null);
                        setCurrentEngine(null);
                    }
                }
            }
        }
        // Null only after destroy, and then the method returns null.
        if (rtcBuilder != null) {
            rtcRoom = rtcBuilder.obtainRoom(channelTag, token, tClass, roomListener);
            rtcRoom.setObtainRendererView(obtainRendererView);
            // Global listeners hear of the room before it is put in roomMap, so getExistRoom
            // during that callback still returns the previous entry.
            notifyChange(rtcRoom);
            roomMap.put(channelTag, rtcRoom);
            if (iRtcRoomCreate != null) {
                iRtcRoomCreate.onIRtcRoomCreate(rtcRoom);
            }
            return rtcRoom;
        }
        return null;
    }

    /**
     * Occupy entries are keyed by room tag, so removing a room releases its camera and microphone
     * claims. When no rooms remain, the engine is destroyed. engineList and channelMap are not
     * touched here.
     */
    public void removeRoom(IRtcRoom rtcRoom) {
        if (videoOccupySet != null) {
            videoOccupySet.remove(rtcRoom.getTag());
        }
        if (audioOccupySet != null) {
            audioOccupySet.remove(rtcRoom.getTag());
        }
        if (null != roomMap) {
            roomMap.remove(rtcRoom.getTag());
            if (roomMap.size() <= 0) {
                setCurrentEngineRoom(null);
                setCurrentEngine(null);
            }

        }
    }

    /**
     * Returns null for an unknown tag; nothing is built.
     */
    public RtcRoom getExistRoom(String channelTag) {
        return roomMap.get(channelTag);
    }

    /**
     * 取子用户数据
     *
     * @param channelTag  设置的tag
     * @param uid
     * @param tClass：传什么clss就是什么类型的数据
     * @return
     */
    @Override
    public T getUserStatus(String channelTag, long uid, Class tClass) {
        // Unchecked cast; the caller must pass a class that matches T.
        return (T) statusCenter.getUserStatus(channelTag, uid, tClass);
    }


    @Override
    public void clearUserAllStatus() {
        statusCenter.clearUserAllStatus();

    }

    /**
     * 设置某个用户为班主任
     *
     * @param isMonitor
     * @param uid
     */
    @Override
    public void setMonitor(MonitorRole monitorRole, boolean isMonitor, String uid) {
        // The uid string is converted to an int with 0 as the given fallback. The body runs once
        // for each status pair, so the occupy and engine steps repeat per pair.
        for (Pair rtcStatusRtcRoomPair : statusCenter.getUserAllStatus(XesConvertUtils.tryParseInt(uid, 0))) {
            if (isMonitor) {
                ((UserRTCStatus) rtcStatusRtcRoomPair.first).setMonitor(true);
                // Adding the role name makes isVideoOccupy true, which onResume uses to restore
                // the camera.
                addVideoOccupy(monitorRole.name());
                if (rtcEngine != null) {
                    // The camera is turned on only when the user's video state is non-zero and no
                    // other device holder has the camera.
                    if (((UserRTCStatus) rtcStatusRtcRoomPair.first).getUserVideoState() != 0) {
                        muteLocalVideo(rtcEngine, false);
                        if (!isDeviceOccupy_Camera()) {
                            enableLocalVideo(true);
                        }
                    }
                }
            } else {
                removeVideoOccupy(monitorRole.name());
                boolean hasOccupy = false;
                // Checks whether any other role still holds video. Example: with TEACHER and TUTOR
                // both set, removing TUTOR leaves TEACHER, so the monitor flag stays true.
                for (MonitorRole role : MonitorRole.values()) {
                    if (videoOccupySet != null && videoOccupySet.contains(role.name())) {
                        hasOccupy = true;
                        break;
                    }
                }
                ((UserRTCStatus) rtcStatusRtcRoomPair.first).setMonitor(hasOccupy);
                // isVideoOccupy counts room tags as well as roles, so the camera goes off only
                // when no tag at all holds it.
                if (!isVideoOccupy()) {
                    if (null != rtcEngine) {
                        muteLocalVideo(rtcEngine, true);
                        enableLocalVideo(false);
                    }
                }
            }
        }
    }


    /**
     * 开关本地视频画面
     *
     * @param allow
     */
    @Override
    public void setLegalPrivacy(boolean allow) {
        // Ignores the occupy sets and device flags; video follows allow directly, as long as an
        // engine exists.
        if (allow) {
            if (null != rtcEngine) {
                muteLocalVideo(rtcEngine, false);
                enableLocalVideo(true);
            }
        } else {
            if (null != rtcEngine) {
                muteLocalVideo(rtcEngine, true);
                enableLocalVideo(false);
            }
        }
    }

    /**
     * Adds the observer only if it is not already in the list.
     */
    public void addLocalVideoStatus(LocalVideoStatus localVideoStatus) {
        if (!localVideoStatuses.contains(localVideoStatus)) {
            localVideoStatuses.add(localVideoStatus);
        }
    }

    public void removeLocalVideoStatus(LocalVideoStatus localVideoStatus) {
        localVideoStatuses.remove(localVideoStatus);
    }

    public void addMuteLocalVideoStatus(MuteLocalVideoStatus localVideoStatus) {
        if (!localMuteLocalStatuses.contains(localVideoStatus)) {
            localMuteLocalStatuses.add(localVideoStatus);
        }
    }

    public void removeMuteLocalVideoStatus(MuteLocalVideoStatus localVideoStatus) {
        localMuteLocalStatuses.remove(localVideoStatus);
    }

    /**
     * With no engine, the observers are not told either, so they never see a change the engine did
     * not get.
     */
    public void enableLocalVideo(boolean enable) {
        if (rtcEngine != null) {
            rtcEngine.enableLocalVideo(enable);
            for (int i = 0; i < localVideoStatuses.size(); i++) {
                localVideoStatuses.get(i).enableLocalVideo(enable);
            }
        }
    }

    /**
     * The flag goes to the engine unchanged; callers pass true when turning video off. Observers
     * are told before the engine call, and -1 means there was no engine.
     */
    public int muteLocalVideo(RTCEngine engine, boolean isShow) {
        if (engine != null) {
            for (int i = 0; i < localMuteLocalStatuses.size(); i++) {
                localMuteLocalStatuses.get(i).muteLocalVideo(isShow);
            }
            return engine.muteLocalVideo(isShow);
        }
        return -1;
    }

    @Override
    public boolean isTeacherMonitor() {
        // True when either TEACHER or TUTOR holds video.
        return videoOccupySet != null && (videoOccupySet.contains(MonitorRole.TEACHER.name())
                || videoOccupySet.contains(MonitorRole.TUTOR.name()));
    }

    /**
     * 禁止某个usr的视频
     *
     * @param uid
     * @param disable
     */
    @Override
    public void disableUserVideo(MonitorRole monitorRole, long uid, boolean disable) {
        // disable stores 0 and enable stores 1 in the status, and the stream on the current engine
        // room is switched once per pair.
        for (Pair rtcStatusRtcRoomPair : statusCenter.getUserAllStatus(uid)) {
            ((UserRTCStatus) rtcStatusRtcRoomPair.first).setTeacherMuteVideo(disable ? 0 : 1);
            if (getCurrentEngineRoom() != null) {
                getCurrentEngineRoom().enableVideoNetStream(uid, !disable);
            }
        }
    }

    /**
     * 禁止某个usr的语音
     *
     * @param uid
     * @param disable
     */
    @Override
    public void disableUserAudio(MonitorRole monitorRole, long uid, boolean disable) {
        // Same as the video variant: 0 means disabled, 1 means enabled, and the audio stream of
        // the current engine room follows.
        for (Pair rtcStatusRtcRoomPair : statusCenter.getUserAllStatus(uid)) {
            ((UserRTCStatus) rtcStatusRtcRoomPair.first).setTeacherMuteAudio(disable ? 0 : 1);
            if (getCurrentEngineRoom() != null) {
                getCurrentEngineRoom().enableAudioNetStream(uid, !disable);
            }
        }
    }


    /**
     * 取某个房间中的所有usr的状态
     *
     * @param channelTag channelTag设置的tag值
     * @return
     */
    @Override
    public <T extends UserRTCStatus> Map<Long, T> getAllUserStatus(String channelTag, Class<T> tClass) {
        // This T belongs to the method and hides the class's type parameter.
        return statusCenter.getAllUserStatus(channelTag, tClass);
    }

    /**
     * 设置音频数据转发标记
     *
     * @param rouster
     */
    public void enableAudioOverlay(boolean rouster) {
        // Writes only when the value changes; nothing else happens here.
        if (transferDataAudio != rouster) {
            transferDataAudio = rouster;
        }
    }

    /**
     * Tells global listeners that a room, and possibly its engine, has changed; getRoom calls it
     * for each room it builds.
     */
    public void notifyChange(IRtcRoom rtcRoom) {
        if (null != mRtcGlobalHandler) {
            mRtcGlobalHandler.innerListener.onNotifyEngineChange(rtcRoom);
        }
    }

    @Deprecated
    public RTCEngine getRtcEngine() {
        return rtcEngine;
    }

    /**
     * Returns the live list, so changes made by callers affect the bridge.
     */
    public List<RtcRoom> getRTCEngineList() {
        return engineList;
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, RtcRoom> getChannelMap() {
        return channelMap;
    }

    /**
     * Overwrites any room already stored under the same tag.
     */
    public void addChannel(String channelTag, RtcRoom room) {
        channelMap.put(channelTag, room);
    }

    public void removeChannel(String channelTag) {
        channelMap.remove(channelTag);
    }

    /**
     * Allows duplicates, since there is no contains check.
     */
    public void addEngine(RtcRoom engine) {
        engineList.add(engine);
    }

    /**
     * Only a null argument destroys the previous engine; a non-null argument just replaces the
     * reference.
     */
    public void setCurrentEngine(RTCEngine engine) {
        if (this.rtcEngine != null && engine == null) {
            this.rtcEngine.destory();
        }
        this.rtcEngine = engine;
    }

    public void removeEngine(RtcRoom rtcRoom) {
        engineList.remove(rtcRoom);
    }

    @Override
    public IRtcRoom getCurrentEngineRoom() {
        return currentEngineRoom;
    }

    public void setCurrentEngineRoom(IRtcRoom currentEngineRoom) {
        this.currentEngineRoom = currentEngineRoom;
    }

    @Override
    public void userVideoNotify(long uid, boolean isOpen) {
        if (userStateChangeListenerHandler != null) {
            // "type_video" and "type_audio" tell state listeners which medium changed.
            userStateChangeListenerHandler.innerListener.onUserForwardlyChange(uid, "type_video", isOpen);
        }
    }

    @Override
    public void userAudioNotify(long uid, boolean isOpen) {
        if (userStateChangeListenerHandler != null) {
            userStateChangeListenerHandler.innerListener.onUserForwardlyChange(uid, "type_audio", isOpen);
        }
    }

    @Override
    public int startPlayMusic(String musicPath, boolean dialTone, boolean audio, int i) {
        if (getCurrentEngineRoom() != null) {
            // The current room is cast to RtcRoom; -1 means there is no current room.
            return ((RtcRoom) getCurrentEngineRoom()).startPlayMusic(musicPath, dialTone, audio, i);
        }
        return -1;
    }

    private boolean checkParameter(String channelTag, String token) {
        // TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(channelTag) || TextUtils.isEmpty(token)) {
            return false;
        }
        return true;
    }



    public RTCVideoProcessHandler getRTCVideoProcessHandler() {
        return mRTCVideoProcessHandler;
    }

    public RTCAudioProcessHandler getRTCAudioProcessHandler() {
        return mRTCAudioProcessHandler;
    }

    @Override
    public boolean addMediaVideoProcessListener(RTCEngine.IRTCMediaVideoProcess mediaVideoProcess) {
        if (mRTCVideoProcessHandler != null) {
            mRTCVideoProcessHandler.addEventHandler(mediaVideoProcess);
            return true;
        }
        return false;
    }

    @Override
    public void removeMediaVideoProcessListener(RTCEngine.IRTCMediaVideoProcess mediaVideoProcess) {
        if (mRTCVideoProcessHandler != null) {
            mRTCVideoProcessHandler.removeEventHandler(mediaVideoProcess);
        }
    }

    /**
     * Captured frames pass through to every registered video processor.
     */
    @Override
    public void didCapturedVideoData(RTCEngine.RTCVideoData data) {
        if (mRTCVideoProcessHandler != null) {
            mRTCVideoProcessHandler.didCapturedVideoData(data);
        }
    }





    @Override
    public void addMediaAudioProcessListener(RTCEngine.IRTCMediaAudioProcess mediaAudioProcess) {
        if (mRTCAudioProcessHandler != null) {
            mRTCAudioProcessHandler.addEventHandler(mediaAudioProcess);
        }
    }

    @Override
    public void removeMediaAudioProcessListener(RTCEngine.IRTCMediaAudioProcess mediaAudioProcess) {
        if (mRTCAudioProcessHandler != null) {
            mRTCAudioProcessHandler.removeEventHandler(mediaAudioProcess);
        }
    }

    /******************************状态监听************************************/
    @Override
    public void addGlobalListener(RtcGlobalListener listener) {
        if (mRtcGlobalHandler != null) {
            mRtcGlobalHandler.addListener(listener);
        }
    }

    @Override
    public void removeGlobalListener(RtcGlobalListener listener) {
        if (mRtcGlobalHandler != null) {
            mRtcGlobalHandler.removeListener(listener);
        }
    }

    @Override
    public void removeStateChangeListener(UserStateChangeListener userStateChangeListener) {
        if (userStateChangeListenerHandler != null) {
            if (userStateChangeListener != null) {
                userStateChangeListenerHandler.removeListener(userStateChangeListener);
            }
        }
    }

    @Override
    public void addStateChangeListener(UserStateChangeListener userStateChangeListener) {
        if (userStateChangeListenerHandler != null) {
            if (userStateChangeListener != null) {
                userStateChangeListenerHandler.addListener(userStateChangeListener);
            }
        }
    }

    @Override
    public boolean isAudioOccupy() {
        // False after destroy, because the set is then null.
        return audioOccupySet != null && audioOccupySet.size() > 0;
    }

    @Override
    public boolean isVideoOccupy() {
        return videoOccupySet != null && videoOccupySet.size() > 0;
    }

    public boolean isDeviceOccupy_Camera() {
        return deviceOccupy_Camera;
    }

    public boolean isDeviceOccupy_Mike() {
        return deviceOccupy_Mike;
    }

    @Override
    public void deviceOccupy(RtcDeviceEnum rtcDeviceEnums, boolean isChecked) {
        if (RtcDeviceEnum.CAMERA.equals(rtcDeviceEnums)) {
            deviceOccupy_Camera = isChecked;
        } else if (RtcDeviceEnum.MIKE.equals(rtcDeviceEnums)) {
            deviceOccupy_Mike = isChecked;
        }
    }

    /**
     * Stops capture without changing the occupy sets, so onResume can tell what to bring back.
     */
    public void onPause() {
        if (rtcEngine != null) {
            enableLocalVideo(false);
            rtcEngine.enableLocalAudio(false);
            rtcEngine.setAppState(RTCEngine.RTCAppState.APP_STATE_BACKGROUND);
        }
    }

    /**
     * Restores only the media that some tag still holds and that no other device holder has.
     */
    public void onResume() {
        if (rtcEngine == null) {
            return;
        }
        if (!isDeviceOccupy_Camera() && isVideoOccupy()) {
            enableLocalVideo(true);
        }
        if (!isDeviceOccupy_Mike() && isAudioOccupy()) {
            rtcEngine.enableLocalAudio(true);
        }
        rtcEngine.setAppState(RTCEngine.RTCAppState.APP_STATE_FOREGROUND);
    }

    /**
     * 音频预处理数据回调，不做处理
     * @param buffer
     * @param audioFrameSize
     */
    @Override
    public void onDatePrepare(byte[] buffer, int audioFrameSize) {
    }

    /**
     * 开始跨频道转发
     *
     * @param rtcRoom
     */
    @Override
    public void registerMediaRelay(IRtcRoom rtcRoom, RTCEngine.RTCChannelMediaRelayConfiguration info) {
        // Relay always runs on the shared engine; nothing happens when there is no engine.
        if (rtcEngine != null) {
            rtcEngine.startChannelMediaRelay(info);
        }
    }

    /**
     * 停止跨频道转发
     *
     * @param rtcRoom
     */
    @Override
    public void unRegisterMediaRelay(IRtcRoom rtcRoom) {
        // Stops any relay on the shared engine; without an engine this is a no-op.
        if (rtcEngine != null) {
            rtcEngine.stopChannelMediaRelay();
        }
    }

    /**
     * Clearing the builder first stops new rooms from being built. The engine is destroyed
     * directly, and the rooms are destroyed after the handlers and occupy sets are cleared.
     */
    public void destroy() {
        rtcBuilder = null;
        if (rtcEngine != null) {
            rtcEngine.destory();
            rtcEngine = null;
        }


        if (mRTCAudioProcessHandler != null) {
            mRTCAudioProcessHandler.removeAll();
        }
        if (mRTCVideoProcessHandler != null) {
            mRTCVideoProcessHandler.removeAll();
        }
        if (userStateChangeListenerHandler != null) {
            userStateChangeListenerHandler.removeAll();
            userStateChangeListenerHandler = null;
        }
        if (mRTCDatePreprocessor != null) {
            mRTCDatePreprocessor.release();
            mRTCDatePreprocessor = null;
        }
        if (videoOccupySet != null) {
            videoOccupySet.clear();
            videoOccupySet = null;
        }
        if (audioOccupySet != null) {
            audioOccupySet.clear();
            audioOccupySet = null;
        }
        if (mRtcGlobalHandler != null) {
            mRtcGlobalHandler.removeAll();
        }
        mRTCDatePreprocessor = null;
        // Runs after the occupy sets are null, so removeRoom calls that happen during teardown
        // skip them.
        destroyAllRoom();
        if (statusCenter != null) {
            clearUserAllStatus();
        }
        mContext = null;
        transferDataAudio = false;
    }

    private void destroyAllRoom() {
        // Loops over a copy so that roomMap can change while the rooms are destroyed without
        // breaking the loop.
        Map<String, RtcRoom> tmpMap = new HashMap<>(roomMap);
        for (RtcRoom rtcRoom : tmpMap.values()) {
            rtcRoom.destroy();
        }
        roomMap.clear();
    }

    /**
     * Does nothing after destroy; a set ignores a tag it already holds.
     */
    public void addVideoOccupy(String tag) {
        if (videoOccupySet != null) {
            videoOccupySet.add(tag);
        }
    }

    /**
     * Removing a tag that is not held has no effect.
     */
    public void removeVideoOccupy(String name) {
        if (videoOccupySet != null) {
            videoOccupySet.remove(name);
        }
    }

    /**
     * Same rules as addVideoOccupy, applied to the microphone set.
     */
    public void addAudioOccupy(String tag) {
        if (audioOccupySet != null) {
            audioOccupySet.add(tag);
        }
    }

    public void removeAudioOccupy(String name) {
        if (audioOccupySet != null) {
            audioOccupySet.remove(name);
        }
    }

    @Override
    public void setObtainRendererView(IRtcRoom.OnObtainRendererView obtainRendererView) {
        // Affects only rooms that getRoom builds from now on.
        this.obtainRendererView = obtainRendererView;
    }

    @Override
    public int takeRemoteViewSnapshot(long uid) {
        // Returns -1 when there is no engine; otherwise returns the engine's result.
        if (rtcEngine != null){
           return rtcEngine.takeRemoteViewSnapshot(uid);
        }
        return -1;
    }

    @Override
    public int takeLocalViewSnapshot() {
        if (rtcEngine != null){
            return rtcEngine.takeLocalViewSnapshot();
        }
        return -1;
    }

    @Override
    public void setIRtcRoomCreate(IRtcRoomCreate iRtcRoomCreate) {
        // Replays every room that already exists to the new callback, so it sees old rooms as well
        // as new ones.
        this.iRtcRoomCreate = iRtcRoomCreate;
        if (iRtcRoomCreate != null){
            for (String key: roomMap.keySet()) {
                RtcRoom room = roomMap.get(key);
                if (room != null){
                    iRtcRoomCreate.onIRtcRoomCreate(room);
                }
            }
        }
    }
}
