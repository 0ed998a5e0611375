/*
 * Receives a recording's word count, duration and path, and a provider string.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.interfaces;

public interface H5ExamSpeechListener {
    public void uploadAudio(int wordsCount, int duration, String path);

    public void sendSpeechProvider(String provider);
}
