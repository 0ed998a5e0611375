/*
 * Receives from AQManager the courseware messages, volume levels, finished recordings and
 * microphone permission outcomes, for the screen that registered it.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.interf;

import android.text.SpannableStringBuilder;

public interface IProtocolListener {

    void onFinished(String json, long recTime);

    void setVolume(int volume);

    void showSpeechVolume(boolean isShow);

    void transmitToCourseWare(String data);

    void startAudioPermission();

    void audioPermissionFinished(int status);

    void audioPermissionDeny(SpannableStringBuilder ssb);
}
