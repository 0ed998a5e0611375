/*
 * Receives the four service-side events of an assessment run, as forwarded by
 * SpeechAssessService.start: volume updates, connection details, the result and errors.
 */
package com.garrora.publish.monkeybook.assess;

import com.garrora.imonkey.mkai.assess.bean.AssessServiceResult;

public interface SpeechAssessServiceCallback {
    void onSpeechVolumeUpdate(double db);

    void onServiceConnected( String url, String serial, String clientvoiceid, String ready_id);

    void onServiceResultCall(AssessServiceResult result, boolean noVoice);

    void onServiceErrorCall(String url, int errorcode, String errortext);
}
