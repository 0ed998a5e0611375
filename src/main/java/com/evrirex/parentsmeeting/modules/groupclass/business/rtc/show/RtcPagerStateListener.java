package com.evrirex.parentsmeeting.modules.groupclass.business.rtc.show;

import com.midatec.omni.RTCEngine;

/**
 * The RTC video screen's steps that a show follows: the ready-go count, the student going up to
 * the stage (the show animation) and down again, and the microphone's sound while on stage.
 */
public interface RtcPagerStateListener {
    void onReadyGoAnimationStart();

    void onReadyGoAnimationEnd();

    void onShowAnimationEnd();

    void onGoDownAnimationEnd();

    /** A frame of the local microphone, for the speech evaluation. */
    void didCapturedAuidoData(RTCEngine.RTCAudioData outAudioData);
}
