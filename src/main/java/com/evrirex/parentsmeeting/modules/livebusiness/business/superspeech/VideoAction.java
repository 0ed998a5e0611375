package com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech;

/** The playback room's player as the super speaker drives it. */
public interface VideoAction {
    void seekTo(long position);

    /** Saves the position playback resumes from. */
    void putCurrentPos(long position);

    void startLiveVideo();

    void stopLiveVideo();

    void removeGesture();
}
