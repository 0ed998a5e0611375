package com.evrirex.parentsmeeting.modules.livevideo.videochat;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The voice link (link mic) as the live room's other parts reach it: whether the remote link
 * has started, and the live video's volume, stopping and playing again around the link.
 */
public interface VideoChatEvent {
    void setVolume(float left, float right);

    /** true while the student's remote link is on */
    AtomicBoolean getStartRemote();

    void stopPlay();

    void rePlay(boolean isSteam);
}
