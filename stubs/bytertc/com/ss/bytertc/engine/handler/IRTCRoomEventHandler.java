// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.handler.IRTCRoomEventHandler): room event callbacks; every callback does nothing unless overridden.
package com.ss.bytertc.engine.handler;

import com.ss.bytertc.engine.RTCStream;
import com.ss.bytertc.engine.SubscribeConfig;
import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.data.AVSyncState;
import com.ss.bytertc.engine.data.ForwardStreamEventInfo;
import com.ss.bytertc.engine.data.ForwardStreamStateInfo;
import com.ss.bytertc.engine.type.LocalStreamStats;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.type.NetworkQualityStats;
import com.ss.bytertc.engine.type.RTCRoomStats;
import com.ss.bytertc.engine.type.RemoteStreamStats;
import com.ss.bytertc.engine.type.StreamRemoveReason;

import java.nio.ByteBuffer;

public abstract class IRTCRoomEventHandler {
    public void onAVSyncStateChange(AVSyncState avSyncState) {
    }

    public void onAudioStreamBanned(String s, boolean b) {
    }

    public void onForwardStreamEvent(ForwardStreamEventInfo[] forwardStreamEventInfos) {
    }

    public void onForwardStreamStateChanged(ForwardStreamStateInfo[] forwardStreamStateInfos) {
    }

    public void onLeaveRoom(RTCRoomStats stats) {
    }

    public void onLocalStreamStats(LocalStreamStats stats) {
    }

    public void onNetworkQuality(NetworkQualityStats localQuality, NetworkQualityStats[] remoteQualities) {
    }

    public void onRemoteStreamStats(RemoteStreamStats stats) {
    }

    public void onRoomBinaryMessageReceived(String uid, ByteBuffer byteBuffer) {
    }

    public void onRoomError(int error) {
    }

    public void onRoomMessageReceived(String uid, String message) {
    }

    public void onRoomMessageSendResult(long msgid, int error) {
    }

    public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {
    }

    public void onRoomStats(RTCRoomStats stats) {
    }

    public void onRoomWarning(int warn) {
    }

    public void onStreamAdd(RTCStream rtcStream) {
    }

    public void onStreamPublishSuccess(String s, boolean success) {
    }

    public void onStreamRemove(RTCStream rtcStream, StreamRemoveReason streamRemoveReason) {
    }

    public void onStreamStateChanged(String s, String s1, int i, String s2) {
    }

    public void onStreamSubscribed(int i, String s, SubscribeConfig subscribeConfig) {
    }

    public void onTokenWillExpire() {
    }

    public void onUserBinaryMessageReceived(String s, ByteBuffer byteBuffer) {
    }

    public void onUserJoined(UserInfo userInfo, int elapsed) {
    }

    public void onUserLeave(String uid, int reason) {
    }

    public void onUserMessageReceived(String uid, String message) {
    }

    public void onUserMessageSendResult(long msgid, int error) {
    }

    public void onUserPublishScreen(String s, MediaStreamType mediaStreamType) {
    }

    public void onUserPublishStream(String uid, MediaStreamType mediaStreamType) {
    }

    public void onUserUnpublishScreen(String s, MediaStreamType mediaStreamType, StreamRemoveReason streamRemoveReason) {
    }

    public void onUserUnpublishStream(String uid, MediaStreamType mediaStreamType, StreamRemoveReason streamRemoveReason) {
    }

    public void onVideoStreamBanned(String s, boolean b) {
    }
}
