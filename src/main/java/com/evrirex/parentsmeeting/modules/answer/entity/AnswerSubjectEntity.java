/*
 * Describes whether questions can be asked for one subject: a SubjectAskStatus code, ids, the
 * subject name, counts and a message kept as strings, and lists of start and end times. Each call
 * to getStartTime or getEndTime removes null and empty entries from the stored list in place and
 * returns that same list. The stored lists therefore shrink as a side effect of reading them, and
 * this class, unlike the record classes, is not Serializable.
 */
package com.evrirex.parentsmeeting.modules.answer.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class AnswerSubjectEntity {

    /**
     * Codes 0 to 4 for subjectAskStatus. The field is a plain int and is not checked against them.
     */
    public class SubjectAskStatus {
        public static final int NO_SERVICE = 0;
        public static final int NORMAL = 1;
        public static final int NO_PERSON = 2;
        public static final int ANSWER_FULL = 3;
        public static final int SUBJECT_NO_TIME = 4;

    }

    private int subjectAskStatus;
    private String subjectId;
    private String subjectName;
    private String answerNum;
    /**
     * The start and end lists are pruned separately, so paired indexes can drift apart. For
     * example, start ["8:00",""] with end ["9:00","10:00"] becomes a start list of size 1 while
     * the end list stays at size 2.
     */
    private ArrayList<String> startTime;
    private ArrayList<String> endTime;
    private String teacherNum;
    private String answerMsg;
    private String groupId;
    private String realGradeId;

    public ArrayList<String> getStartTime() {
        if (startTime != null) {
            // Removing through the iterator avoids the ConcurrentModificationException that
            // removing from the list during iteration would cause. TextUtils.isEmpty is true for
            // both null and "". A null list is returned as null.
            for (Iterator<String> iterator = startTime.iterator(); iterator.hasNext(); ) {
                if (TextUtils.isEmpty(iterator.next())) {
                    iterator.remove();
                }
            }
        }
        return startTime;
    }

    public void setStartTime(ArrayList<String> startTime) {
        this.startTime = startTime;
    }

    public ArrayList<String> getEndTime() {
        if (endTime != null) {
            // The same in-place pruning as getStartTime, applied to the end times.
            for (Iterator<String> iterator = endTime.iterator(); iterator.hasNext(); ) {
                if (TextUtils.isEmpty(iterator.next())) {
                    iterator.remove();
                }
            }
        }
        return endTime;
    }

    public void setEndTime(ArrayList<String> endTime) {
        this.endTime = endTime;
    }

    public String getTeacherNum() {
        return teacherNum;
    }

    public void setTeacherNum(String teacherNum) {
        this.teacherNum = teacherNum;
    }

    public String getRealGradeId() {
        return realGradeId;
    }

    public void setRealGradeId(String realGradeId) {
        this.realGradeId = realGradeId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getSubjectAskStatus() {
        return subjectAskStatus;
    }

    public void setSubjectAskStatus(int subjectAskStatus) {
        this.subjectAskStatus = subjectAskStatus;
    }

    public String getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(String answerNum) {
        this.answerNum = answerNum;
    }

    public String getAnswerMsg() {
        return answerMsg;
    }

    public void setAnswerMsg(String answerMsg) {
        this.answerMsg = answerMsg;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
