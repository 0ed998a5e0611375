/*
 * Adds recorder events; SpeechAssess sends these only to callbacks that implement this interface.
 */
package com.garrora.publish.monkeybook.assess;

public interface SpeechAssessCallbackImpl extends SpeechAssessCallback {
    void onError(int code);

    void onInitTime(long time);

    void onRecordFileFinish(String localFile);

    void onRecorderStart();

    void onFirstDataCome();

    void onNullData();
}
