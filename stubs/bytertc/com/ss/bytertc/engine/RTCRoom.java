// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.RTCRoom): keeps its state; offline, joining never reaches the service.
package com.ss.bytertc.engine;

import com.ss.bytertc.engine.data.ForwardStreamInfo;
import com.ss.bytertc.engine.data.RemoteVideoConfig;
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;
import com.ss.bytertc.engine.type.ConnectionState;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.type.PauseResumeControlMediaType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RTCRoom {
    /** Room state error reported when the room service cannot be reached (there is no network here). */
    public static final int ROOM_ERROR_NO_NETWORK = -1001;
    /** Connection state change reason: no network. */
    public static final int CONNECTION_REASON_NO_NETWORK = 1;

    private final RTCVideo video;
    private final String roomId;
    private IRTCRoomEventHandler eventHandler;
    private String token;
    private UserInfo userInfo;
    private RTCRoomConfig config;
    private boolean joined;
    private boolean visible = true;
    private String avSyncUserId;
    private int remoteRoomVolume = 100;
    private final Set<MediaStreamType> published = EnumSet.noneOf(MediaStreamType.class);
    private final Map<String, Set<MediaStreamType>> subscribed = new HashMap<>();
    private final Set<PauseResumeControlMediaType> paused = EnumSet.noneOf(PauseResumeControlMediaType.class);
    private final Map<String, RemoteVideoConfig> remoteVideoConfigs = new HashMap<>();
    private final List<ForwardStreamInfo> forwardTargets = new ArrayList<>();

    RTCRoom(RTCVideo video, String roomId) {
        this.video = video;
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    /** The call id is given by the server on a successful join; never joined, there is none. */
    public String getCallId() {
        return null;
    }

    public void setRTCRoomEventHandler(IRTCRoomEventHandler handler) {
        this.eventHandler = handler;
    }

    /**
     * Takes the request and answers as the engine does without a network: the engine reports that it is
     * connecting and then that the connection failed, and the room reports the join error.
     */
    public int joinRoom(String token, UserInfo userInfo, RTCRoomConfig config) {
        this.token = token;
        this.userInfo = userInfo;
        this.config = config;
        final IRTCVideoEventHandler videoHandler = video.eventHandler;
        final String uid = userInfo == null ? "" : userInfo.getUid();
        video.handler.post(() -> {
            if (videoHandler != null) {
                videoHandler.onConnectionStateChanged(ConnectionState.CONNECTION_STATE_CONNECTING.getValue(), 0);
                videoHandler.onConnectionStateChanged(ConnectionState.CONNECTION_STATE_FAILED.getValue(),
                        CONNECTION_REASON_NO_NETWORK);
            }
            IRTCRoomEventHandler handler = eventHandler;
            if (handler != null) {
                handler.onRoomStateChanged(roomId, uid, ROOM_ERROR_NO_NETWORK, "{\"reason\":\"no network\"}");
            }
        });
        return 0;
    }

    public int leaveRoom() {
        joined = false;
        published.clear();
        subscribed.clear();
        forwardTargets.clear();
        return 0;
    }

    public void destroy() {
        leaveRoom();
        eventHandler = null;
        video.removeRoom(this);
    }

    public int setUserVisibility(boolean visible) {
        this.visible = visible;
        return 0;
    }

    public int setMultiDeviceAVSync(String audioUserId) {
        this.avSyncUserId = audioUserId;
        return 0;
    }

    public int publishStream(MediaStreamType type) {
        published.add(type);
        return 0;
    }

    public int unpublishStream(MediaStreamType type) {
        published.remove(type);
        return 0;
    }

    public int subscribeStream(String userId, MediaStreamType type) {
        Set<MediaStreamType> types = subscribed.get(userId);
        if (types == null) {
            types = EnumSet.noneOf(MediaStreamType.class);
            subscribed.put(userId, types);
        }
        types.add(type);
        return 0;
    }

    public int unsubscribeStream(String userId, MediaStreamType type) {
        Set<MediaStreamType> types = subscribed.get(userId);
        if (types != null) {
            types.remove(type);
            if (types.isEmpty()) {
                subscribed.remove(userId);
            }
        }
        return 0;
    }

    public int pauseAllSubscribedStream(PauseResumeControlMediaType type) {
        paused.add(type);
        return 0;
    }

    public int resumeAllSubscribedStream(PauseResumeControlMediaType type) {
        paused.remove(type);
        return 0;
    }

    public int setRemoteVideoConfig(String userId, RemoteVideoConfig config) {
        remoteVideoConfigs.put(userId, config);
        return 0;
    }

    public int setRemoteRoomAudioPlaybackVolume(int volume) {
        this.remoteRoomVolume = volume;
        return 0;
    }

    /** Forwarding needs a joined room; this room never joins, so the request is refused. */
    public int startForwardStreamToRooms(List<ForwardStreamInfo> targets) {
        if (!joined) {
            return RTCVideo.ERROR_NOT_AVAILABLE;
        }
        forwardTargets.clear();
        forwardTargets.addAll(targets);
        return 0;
    }

    public int stopForwardStreamToRooms() {
        forwardTargets.clear();
        return 0;
    }
}
