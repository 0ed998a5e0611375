package com.evrirex.parentsmeeting.module.browser.dialog.recorder;

import java.util.ArrayList;
import java.util.Map;

/**
 * What the recorder dialog is set up with (filled by RecorderDialog.Builder): durations in milliseconds, its messages, the dismiss listener and the bury ids/params.
 */
public class Config {
    private long maxDuration;
    private long minDuration;
    private String closeMsg;
    private String completeMsg;
    private String tooShortMsg;
    private String uploadNetworkErrorMsg;
    private String uploadCommonErrorMsg;
    private RecorderDialog.RecordDialogDismissListener dismissListener;
    private Map<String, String> buryIds;
    private Map<String, String> buryParams;

    public long getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    public long getMinDuration() {
        return minDuration;
    }

    public void setMinDuration(long minDuration) {
        this.minDuration = minDuration;
    }

    public String getCloseMsg() {
        return closeMsg;
    }

    public void setCloseMsg(String closeMsg) {
        this.closeMsg = closeMsg;
    }

    public String getCompleteMsg() {
        return completeMsg;
    }

    public void setCompleteMsg(String completeMsg) {
        this.completeMsg = completeMsg;
    }

    public String getTooShortMsg() {
        return tooShortMsg;
    }

    public void setTooShortMsg(String tooShortMsg) {
        this.tooShortMsg = tooShortMsg;
    }

    public String getUploadNetworkErrorMsg() {
        return uploadNetworkErrorMsg;
    }

    public void setUploadNetworkErrorMsg(String uploadNetworkErrorMsg) {
        this.uploadNetworkErrorMsg = uploadNetworkErrorMsg;
    }

    public String getUploadCommonErrorMsg() {
        return uploadCommonErrorMsg;
    }

    public void setUploadCommonErrorMsg(String uploadCommonErrorMsg) {
        this.uploadCommonErrorMsg = uploadCommonErrorMsg;
    }

    public RecorderDialog.RecordDialogDismissListener getDismissListener() {
        return dismissListener;
    }

    public void setDismissListener(RecorderDialog.RecordDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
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

