package com.evrirex.parentsmeeting.modules.livevideo.business;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.entity.PlayServerEntity;
import com.evrirex.parentsmeeting.modules.livevideo.video.PlayErrorCode;

/**
 * Told of the live video's states (entering, playing, failing, the teacher's presence), to show
 * the loading and failure views over the video.
 */
public interface LiveVideoStateListener {
    void setVideoSwitchFlowStatus(int status, int switchFlowTime);

    void setFirstParam(LiveVideoPoint liveVideoPoint);

    void setFirstBackgroundVisible(int visible);

    void onFail(MediaErrorInfo mediaErrorInfo);

    /** @deprecated the error info form {@link #onFail(MediaErrorInfo)} replaces it */
    @Deprecated
    void onFail(int status, int errorCode);

    void onPlayError();

    void onPlayError(int status, PlayErrorCode playErrorCode);

    void onPlaySuccess();

    void rePlay(boolean onUserClick);

    void playComplete();

    void updateLoadingImage();

    void onModeChange(String mode, boolean isPresent);

    void getPSServerList(int count, int serverCount, boolean isModeChange);

    void onTeacherNotPresent(boolean isHidMedia);

    void onTeacherQuit(boolean isHidMedia);

    void onLiveDontAllow(String msg);

    void onLiveStart(PlayServerEntity playServerEntity, LiveTopic liveTopic, boolean isArts);

    void onClassTimoOut();

    void onLiveInit(LiveGetInfo getInfo);

    void onLiveError(ResponseEntity responseEntity);

    void onLiveTimeOut();

    void onDestroy();
}
