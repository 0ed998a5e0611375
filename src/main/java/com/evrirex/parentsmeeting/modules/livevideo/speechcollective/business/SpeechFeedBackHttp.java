package com.evrirex.parentsmeeting.modules.livevideo.speechcollective.business;

/** What collective speech reports back about a student's speaking. */
public interface SpeechFeedBackHttp {
    /** Keeps which teacher (from) opened the interaction the student talked in. */
    void saveStuTalkSource(String from, String interactId);
}
