/*
 * Serializable, immutable row for today's ability list: a station id, an image URL, an answer time
 * and a rate held as a float rather than an int.
 */
package com.evrirex.parentsmeeting.modules.exercise.entity;

import java.io.Serializable;

/**
 * 今日能力发展列表
  */
public class RecordToday implements Serializable {

    public final String stationId;
    public final String imgUrl;
    public final float rate;
    public final int answerTime;


    public RecordToday(String stationId, String imgUrl, float rate, int answerTime) {
        this.stationId = stationId;
        this.imgUrl = imgUrl;
        this.rate = rate;
        this.answerTime = answerTime;
    }

}
