package com.evrirex.base.live.rtc.core.wrapper;

/**
 * Optional second receiver of five engine events of EngineWrapper (set with
 * setEngineEventCallback): network quality, first remote video, remote join, remote offline and
 * speaker volume.
 */
public interface EngineEventCallback {

    void onNetworkQuality(long uid, int txQuality, int rxQuality);

    void remotefirstVideoRecvWithUid(long uid);

    void remoteUserJoinWitnUid(long uid);

    void didOfflineOfUid(long uid);

    void audioVolumeOfSpeaker(long uid, int volume);
}
