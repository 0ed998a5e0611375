package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.http;

import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity.ReportSpeakEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

import org.json.JSONObject;

/**
 * Parses group speech answers.
 */
public class GroupSpeechParser {

    /** The energy of a speaking report; a body that is no JSON object gives 0 energy. */
    public ReportSpeakEntity parseReportSpeak(String json, LiveGetInfo getInfo) {
        ReportSpeakEntity entity = new ReportSpeakEntity();
        try {
            entity.setEnergy(new JSONObject(json).optInt("energy"));
        } catch (Exception e) {
            entity.setEnergy(0);
        }
        return entity;
    }
}
