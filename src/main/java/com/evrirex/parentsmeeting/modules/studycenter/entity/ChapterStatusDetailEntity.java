package com.evrirex.parentsmeeting.modules.studycenter.entity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One study item of a chapter (live class, homework, report, test, reading...): its type and state, the ids and url that open it, and the raw homework, attendance and sub-item data the answer carries.
 */
public class ChapterStatusDetailEntity {
    private int type;
    private int status;
    private String name;
    private String statusName;
    private String url;
    private String reportType;
    private String reportPublishTime;
    private String videoId;
    private String recordId;
    private String passTestId;
    private String voiceTestId;
    private String aiScriptId;
    private String compositionId;
    private String englishBookId;
    private String pictureId;
    private int is_exp;
    private JSONObject homeWorkInfoJson;
    private JSONObject kqInfo;
    private JSONArray dataInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getReportPublishTime() {
        return reportPublishTime;
    }

    public void setReportPublishTime(String reportPublishTime) {
        this.reportPublishTime = reportPublishTime;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getPassTestId() {
        return passTestId;
    }

    public void setPassTestId(String passTestId) {
        this.passTestId = passTestId;
    }

    public String getVoiceTestId() {
        return voiceTestId;
    }

    public void setVoiceTestId(String voiceTestId) {
        this.voiceTestId = voiceTestId;
    }

    public String getAiScriptId() {
        return aiScriptId;
    }

    public void setAiScriptId(String aiScriptId) {
        this.aiScriptId = aiScriptId;
    }

    public String getCompositionId() {
        return compositionId;
    }

    public void setCompositionId(String compositionId) {
        this.compositionId = compositionId;
    }

    public String getEnglishBookId() {
        return englishBookId;
    }

    public void setEnglishBookId(String englishBookId) {
        this.englishBookId = englishBookId;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public int getIs_exp() {
        return is_exp;
    }

    public void setIs_exp(int is_exp) {
        this.is_exp = is_exp;
    }

    public JSONObject getHomeWorkInfoJson() {
        return homeWorkInfoJson;
    }

    public void setHomeWorkInfoJson(JSONObject homeWorkInfoJson) {
        this.homeWorkInfoJson = homeWorkInfoJson;
    }

    public JSONObject getKqInfo() {
        return kqInfo;
    }

    public void setKqInfo(JSONObject kqInfo) {
        this.kqInfo = kqInfo;
    }

    public JSONArray getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(JSONArray dataInfo) {
        this.dataInfo = dataInfo;
    }

}
