/*
 * Gives an empty body for each RTC engine event callback: remote and local joins, going offline,
 * speaker volume, errors, stats, connection state, first frames and muting. A listener built on it
 * can override only the events it needs and ignore the rest.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.rtc;

import com.midatec.omni.RTCEngine;
import com.midatec.omni.listener.RTCConnectionStateType;

public class RtcDefaultListener implements RTCEngine.IRtcEngineEventListener {
    @Override
    public void onRemoteVideoStateChanged(long uid, int state) {

    }

    @Override
    public void onOnceLastMileQuality(RTCEngine.RTC_LASTMILE_QUALITY downQuality) {

    }

    @Override
    public void remoteUserJoinWitnUid(long uid) {

    }

    @Override
    public void didOfflineOfUid(long uid) {

    }

    @Override
    public void reportAudioVolumeOfSpeaker(long speakerId, int volume) {

    }

    @Override
    public void localUserJoindWithUid(long uid) {

    }

    @Override
    public void didOccurError(RTCEngine.RTCEngineErrorCode anErrorCode) {

    }

    @Override
    public void reportRtcStats(RTCEngine.ReportRtcStats engineStats) {

    }

    @Override
    public void connectionChangedToState(RTCConnectionStateType state, String reason) {

    }

    @Override
    public void remotefirstVideoRecvWithUid(long uid) {

    }

    @Override
    public void remotefirstAudioRecvWithUid(long uid) {

    }

    @Override
    public void didVideoMuted(long userId, boolean muted) {

    }

    @Override
    public void didAudioMuted(long userId, boolean muted) {

    }
}
