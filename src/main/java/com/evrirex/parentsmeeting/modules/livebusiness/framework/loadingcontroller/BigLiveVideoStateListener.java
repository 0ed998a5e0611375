package com.evrirex.parentsmeeting.modules.livebusiness.framework.loadingcontroller;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveVideoStateListener;

/**
 * The video state of the big live room: the states of {@link LiveVideoStateListener} and those of
 * the RTC player that stands in for the stream in the 3v3 class.
 */
public interface BigLiveVideoStateListener extends LiveVideoStateListener {
    /** The RTC player failed; msg is shown to the user. */
    void rtcPlayerOnFail(String msg);

    /** The RTC player shows the teacher's video. */
    void rtcPlayerOpenSuccess();

    /** The teacher left the RTC room. */
    void rtcPlayerTeacherQuit();

    /** true while the RTC player, not the stream player, owns the video state. */
    void proxyRtmpPlayerState(boolean rtmpPlayerState);

    /** The loading plate of the RTC player. */
    void setRtcFirstBackgroundVisible(int visibility);
}
