/*
 * Reporting contract that takes JSON payloads for audio, video and image events, plus general
 * reports with or without an Integer type.
 */
package com.garrora.publish.monkeybook.leap.report;

import org.json.JSONObject;

public interface IReport {

    void reportAudio(JSONObject startAudio);

    void reportVideo(JSONObject videoObject);

    void reportImage(JSONObject leapPageReportBean);


    void report(JSONObject jsonObject);


    void report(Integer integer, JSONObject jsonObject);
}
