package com.evrirex.parentsmeeting.modules.groupclass.business.rtc;

/** The student switched the microphone on the RTC video screen. */
public interface OnMicrophoneStatusChanedListener {
    void onMicrophoneStatusChaned(boolean enable);
}
