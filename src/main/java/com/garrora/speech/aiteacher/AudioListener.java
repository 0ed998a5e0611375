package com.garrora.speech.aiteacher;

/**
 * Events of the AI-teacher recorder: started (or failed to start), each PCM frame (isLast for the
 * final one), the periodic position notification, and stopped.
 */
public interface AudioListener {

    void onStarted();

    void onStartError();

    void onFrame(short[] pcm, int length, boolean isLast);

    void onPeriodicNotification();

    void onStop();
}
