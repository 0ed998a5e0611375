package com.evrirex.parentsmeeting.modules.groupclass.business.rtc;

/**
 * A voice test of the RTC video screen ended: the score, isForce 1 when it was closed before a
 * result, and the seconds spoken.
 */
public interface OnVoiceTestEndListener {
    void onVoiceTestEndListener(int score, int isForce, double voiceTime);
}
