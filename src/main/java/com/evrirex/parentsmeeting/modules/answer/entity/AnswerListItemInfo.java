/*
 * Holds one row of an answer list: a season code, a room name, start and end times as longs, and a
 * remaining time as an int. The constructor fills all five fields at once and the setters change
 * them one at a time. Nothing here checks that the end is after the start, and nothing derives the
 * remaining time from the two times.
 */
package com.evrirex.parentsmeeting.modules.answer.entity;

/**
 *
 *答疑列表实体类
 *
 */
public class AnswerListItemInfo {

    private int mSeasonInfo;
    private String mRoomName;
    private long mAnswerStartTime;
    private long mAnswerEndTime;
    private int mRemainTime;

    public int getSeasonInfo() {
        return mSeasonInfo;
    }

    public void setSeasonInfo(int mSeasonInfo) {
        this.mSeasonInfo = mSeasonInfo;
    }

    public String getRoomName() {
        return mRoomName;
    }

    public void setRoomName(String mRoomName) {
        this.mRoomName = mRoomName;
    }

    public long getAnswerStartTime() {
        return mAnswerStartTime;
    }

    public void setAnswerStartTime(long mAnswerStartTime) {
        this.mAnswerStartTime = mAnswerStartTime;
    }

    public long getAnswerEndTime() {
        return mAnswerEndTime;
    }

    public void setAnswerEndTime(long mAnswerEndTime) {
        this.mAnswerEndTime = mAnswerEndTime;
    }

    public int getRemainTime() {
        return mRemainTime;
    }

    public void setRemainTime(int mRemainTime) {
        this.mRemainTime = mRemainTime;
    }

    /**
     * Stores the arguments without validation, so roomName may be null.
     */
    public AnswerListItemInfo(int seasonInfo, String roomName, long answerStartTime, long answerEndTime, int remainTime) {

        mSeasonInfo = seasonInfo;
        mRoomName = roomName;
        mAnswerStartTime = answerStartTime;
        mAnswerEndTime = answerEndTime;
        mRemainTime = remainTime;
    }
}
