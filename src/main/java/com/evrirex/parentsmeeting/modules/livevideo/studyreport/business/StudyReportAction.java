package com.evrirex.parentsmeeting.modules.livevideo.studyreport.business;

/** The study report's hooks on the link-mic room's users, looked up through ProxUtil by the video chat. */
public interface StudyReportAction {
    void onUserJoined(long uid, int elapsed);

    void onUserOffline(long uid, int reason);

    void onFirstRemoteVideoDecoded(long uid);
}
