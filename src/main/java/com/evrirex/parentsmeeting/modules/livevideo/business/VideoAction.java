package com.evrirex.parentsmeeting.modules.livevideo.business;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.entity.PlayServerEntity;
import com.evrirex.parentsmeeting.modules.livevideo.video.PlayErrorCode;

/**
 * The live room's page as the room (LiveBll2) and its video (LiveVideoBll) reach it: the room's
 * info, its mode, the stream starting or failing, and playing again.
 */
public interface VideoAction {
    void onLiveInit(LiveGetInfo getInfo);

    /** the room's info could not be had */
    void onLiveError(ResponseEntity responseEntity);

    void onModeChange(String mode, boolean present);

    /** the stream of the room is about to be played */
    void onLiveStart(PlayServerEntity liveRoomServer, LiveTopic liveTopic, boolean voiceLive);

    void onPlayError(int status, PlayErrorCode errorCode);

    void rePlay(boolean isChange);

    void psRePlay(boolean isChange);

    void changeLine(int index);

    void changeNowLine();
}
