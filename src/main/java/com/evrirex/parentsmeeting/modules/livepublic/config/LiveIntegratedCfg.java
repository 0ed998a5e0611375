/*
 * Holds the shared host and the live and playback classroom entry endpoints, each built by adding
 * a path to it.
 */
package com.evrirex.parentsmeeting.modules.livepublic.config;

/**
 * 直播整体域名
 *
 */
public interface LiveIntegratedCfg {
    String HTTP_HOST = "https://studentlive.example";

    String LIVE_ENTER = HTTP_HOST + "/v1/student/classroom/plan/enter";

    String LIVE_PLAY_BACK_ENTER = HTTP_HOST + "/v1/student/classroom/playback/enter";
}
