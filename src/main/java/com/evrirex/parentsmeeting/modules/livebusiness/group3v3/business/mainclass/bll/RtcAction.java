/*
 * Abstracts RTC control for callers: mute of local video and audio, mute of remote video and audio
 * by uid, and remote volume by uid. It also exposes the underlying RTCEngine and
 * RTCWorkerThreadPool for work these methods do not cover.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.bll;

import com.midatec.omni.RTCEngine;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc.RTCWorkerThreadPool;

public interface RtcAction {
    void muteLocalVideo(boolean mute);

    void muteRemoteVideo(int uid, boolean mute);

    void muteLocalAudio(boolean mute);

    void muteRemoteAudio(int uid, boolean mute);

    void setRemoteVolume(int uid, int volume);

    RTCEngine getRTCEngine();

    RTCWorkerThreadPool getWorkThread();
}
