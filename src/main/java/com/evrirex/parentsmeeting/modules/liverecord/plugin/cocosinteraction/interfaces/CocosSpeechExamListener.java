/*
 * Callback that hands one string to its implementer via sendSpeechListener.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.interfaces;

public interface CocosSpeechExamListener {
    void sendSpeechListener(String speechListener);
}
