/*
 * Receives assessment events forwarded by SpeechAssess: start, interim and final results, speech
 * volume, and errors.
 */
package com.garrora.publish.monkeybook.assess;

import com.garrora.imonkey.mkai.assess.bean.AssessResult;

public interface SpeechAssessCallback {

    void onStart();

    void onAssessing(AssessResult result);

    void onResult(AssessResult result);

    void onSpeechVolumeUpdate(double volume);

    void onError(int errorCode, String errorMsg);

}
