/*
 * Extends the service callback with recorder events. SpeechAssessService forwards recorder
 * activity only to callbacks implementing this interface.
 */
package com.garrora.publish.monkeybook.assess;

public interface SpeechAssessServiceCallbackImpl extends SpeechAssessServiceCallback {
    void onNullData();

    void onFirstDataCome();

    void onError(int illegalStateException);

    void onRecorderStart();

    void onInitTime(long startTime);

    void onRecordFileFinish(String path);
}
