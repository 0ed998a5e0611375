package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.audioprocessor;

/**
 * Told by AudioPlayManager when a task starts playing and when playback stops.
 */
public interface AudioPlayCallback {

    void onStart(AudioPlayTask task);

    void onStop(AudioPlayTask task);
}
