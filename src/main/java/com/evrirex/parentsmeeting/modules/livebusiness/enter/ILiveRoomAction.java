package com.evrirex.parentsmeeting.modules.livebusiness.enter;

import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

/**
 * What the live room tells a business part: that the room is set up, the screen's lifecycle and
 * the back key.
 */
public interface ILiveRoomAction {
    void onLiveInited(LiveGetInfo getInfo);

    void onActivityStart();

    void onActivityResume();

    void onActivityPause();

    void onActivityStop();

    void onActivityDestroy();

    void onBack();
}
