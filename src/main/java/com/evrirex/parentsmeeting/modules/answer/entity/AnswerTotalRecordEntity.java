/*
 * Wraps a list of question records with the id of the last question asked, plus an ask status,
 * room name, subject and class ids, remaining times, a message and start and end time lists. The
 * record list starts empty and is handed out without copying. isFirst starts true. The time
 * getters prune null and empty entries in place, just as AnswerSubjectEntity does, so reading them
 * changes the stored lists.
 */
package com.evrirex.parentsmeeting.modules.answer.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnswerTotalRecordEntity implements Serializable {

    /**
     * 最后一道提问的问题id
     */
    private String lastQuestionId;

    /**
     * Never null by default, but setLstAnswerRecord can set null. The getter returns this same
     * list object.
     */
    private List<AnswerRecordEntity> lstAnswerRecord = new ArrayList<>();

    public String getLastQuestionId() {
        return lastQuestionId;
    }

    public void setLastQuestionId(String lastQuestionId) {
        this.lastQuestionId = lastQuestionId;
    }

    public List<AnswerRecordEntity> getLstAnswerRecord() {
        return lstAnswerRecord;
    }

    public void setLstAnswerRecord(List<AnswerRecordEntity> lstAnswerRecord) {
        this.lstAnswerRecord = lstAnswerRecord;
    }

    /**
     * Stays true until setFirst(false) is called.
     */
    private boolean isFirst = true;

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    private int mAskStatus;
    public int getAskStatus() {
        return mAskStatus;
    }

    public void setAskStatus(int askstatus) {
        mAskStatus = askstatus;
    }

    private String mRoomName;
    public String getRoomName() { return mRoomName; }

    public void setRoomName(String roomName) { mRoomName = roomName; }

    private String mSubId;
    public String getSubId() { return mSubId; }

    public void setSubId(String subId) { mSubId = subId; }

    private String mClassId;
    public String getClassId() { return mClassId; }

    public void setClassId(String classId) { mClassId = classId; }

    /**
     * Kept as text and never parsed here, so any numeric meaning is left to callers.
     */
    private String mRemainTimes;
    public String getRemainTimes() { return mRemainTimes; }
    public void setRemainTimes(String  remainTimes) { mRemainTimes = remainTimes; }

    private String mMessage;
    public String getMessage() { return mMessage; }
    public void setMessage(String  message) { mMessage = message; }

    /**
     * Declared as ArrayList, which is Serializable, so the time lists serialize along with this
     * object.
     */
    private ArrayList<String> mStartTime;
    public  ArrayList<String> getStartTime() {
        if (mStartTime != null) {
            // Removes empties through the iterator while looping, and returns the same list, now
            // shortened.
            for (Iterator<String> iterator = mStartTime.iterator(); iterator.hasNext(); ) {
                if (TextUtils.isEmpty(iterator.next())) {
                    iterator.remove();
                }
            }
        }
        return mStartTime;
    }
    public void setStartTime(ArrayList<String> startTime) {
        mStartTime = startTime;
    }

    private ArrayList<String> mEndTime;
    public  ArrayList<String>  getEndTime() {
        if (mEndTime != null) {
            // The same pruning for end times. It runs independently of the start list, so the two
            // lists' lengths can differ afterwards.
            for (Iterator<String> iterator = mEndTime.iterator(); iterator.hasNext(); ) {
                if (TextUtils.isEmpty(iterator.next())) {
                    iterator.remove();
                }
            }
        }
        return mEndTime;
    }
    public void setEndTime(ArrayList<String>  endTime) {
        mEndTime = endTime;
    }
}
