package com.evrirex.parentsmeeting.module.browser.dialog.recorder;

import java.util.Map;

/**
 * The page's request to show the recorder (JSON of showRecorder): times in seconds, the message shown when done, the bury ids/params.
 */
public class ShowRecorderEntity {
    private int maxRecordTime;
    private int minRecordTime;
    private String completeMessage;
    private Map<String, String> buryIds;
    private Map<String, String> buryParams;

    public int getMaxRecordTime() {
        return maxRecordTime;
    }

    public void setMaxRecordTime(int maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
    }

    public int getMinRecordTime() {
        return minRecordTime;
    }

    public void setMinRecordTime(int minRecordTime) {
        this.minRecordTime = minRecordTime;
    }

    public String getCompleteMessage() {
        return completeMessage;
    }

    public void setCompleteMessage(String completeMessage) {
        this.completeMessage = completeMessage;
    }

    public Map<String, String> getBuryIds() {
        return buryIds;
    }

    public void setBuryIds(Map<String, String> buryIds) {
        this.buryIds = buryIds;
    }

    public Map<String, String> getBuryParams() {
        return buryParams;
    }

    public void setBuryParams(Map<String, String> buryParams) {
        this.buryParams = buryParams;
    }
}

