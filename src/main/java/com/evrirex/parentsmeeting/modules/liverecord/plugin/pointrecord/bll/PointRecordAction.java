package com.evrirex.parentsmeeting.modules.liverecord.plugin.pointrecord.bll;

/**
 * Actions a point recording page can take: start and stop recording, audio playback and Laba
 * playback, and submitting the audio.
 */
public interface PointRecordAction {

    void startRecord();

    void stopRecord();

    void startPlayAudio();

    void stopPlayAudio();

    void startPlayLaba();

    void stopPlayLab();

    void submitAudio();
}
