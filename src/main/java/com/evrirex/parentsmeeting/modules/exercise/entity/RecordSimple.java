/*
 * Serializable row for one punch-in record, with final identifying fields such as date, station
 * and image, plus mutable display fields that can be changed after construction.
 */
package com.evrirex.parentsmeeting.modules.exercise.entity;

import java.io.Serializable;

/**
 * 打卡记录列表
 */
public class RecordSimple implements Serializable {

    public final String date;
    public final String stationId;
    public final String imgUrl;
    public final int rate;
    public final int answerTime;
    public final String key;

    public int type;
    public int rightNum;
    public String[] videoInfos;
    public String pos;
    public String errorPosition;
    public String markColor;
    public boolean needTransform;


    /**
     * pos comes before videoInfos here, the reverse of their declaration order, so positional
     * callers must follow this parameter list.
     */
    public RecordSimple(String date, String stationId, String imgUrl, int rate, int answerTime, String key, int type, int rightNum, String pos, String[] videoInfos, String errorPosition, String markColor, boolean needTransform) {
        this.date = date;
        this.stationId = stationId;
        this.imgUrl = imgUrl;
        this.rate = rate;
        this.answerTime = answerTime;
        this.key = key;
        this.type = type;
        this.rightNum = rightNum;
        this.videoInfos = videoInfos;
        this.pos = pos;
        this.errorPosition = errorPosition;
        this.markColor = markColor;
        this.needTransform = needTransform;
    }

}
