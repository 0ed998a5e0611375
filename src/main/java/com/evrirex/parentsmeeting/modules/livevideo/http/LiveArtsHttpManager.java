/*
 * Holds a LiveHttpManager handed in by the caller, for use by this class.
 */
package com.evrirex.parentsmeeting.modules.livevideo.http;

public class LiveArtsHttpManager {
    LiveHttpManager liveHttpManager;
    public LiveArtsHttpManager(LiveHttpManager liveHttpManager) {
        this.liveHttpManager = liveHttpManager;
    }
}
