/*
 * Declares a callback that is invoked when a recording begins.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech;

public interface ISuperSpeechRecordStart {
    void onRecordStart();
}
