/*
 * Gson-mapped record of one homework item, holding its timing, status, score and answer fields
 * with plain get/set accessors and no validation. Several numeric-looking values, such as score
 * and testNum, are kept as strings, so callers parse them and must handle null or non-numeric
 * text. Instances are Serializable, and both list fields use a wildcard element type.
 */
package com.evrirex.parentsmeeting.modules.schoolwork.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Homework implements Serializable {

    private String name;
    /**
     * publish_time and end_commit_time stay raw strings with no date parsing, so their format is
     * whatever the JSON carried.
     */
    @SerializedName("publish_time")
    private String publishTime;
    @SerializedName("end_commit_time")
    private String endCommitTime;
    @SerializedName("reject_reason")
    private String rejectReason;
    private String message;
    @SerializedName("answer_len")
    private String answerLen;
    /**
     * work_id is an int, so a missing key yields 0, which cannot be told apart from a real id of
     * 0.
     */
    @SerializedName("work_id")
    private int workId;
    private int status;
    @SerializedName("objective_status")
    private int objectiveStatus;
    /**
     * commit_id is kept as a String here, unlike the int in Classwork.
     */
    @SerializedName("commit_id")
    private String commitId;
    @SerializedName("gold_num")
    private int goldNum;
    /**
     * The JSON key is "is_view", while the field and its accessors use view.
     */
    @SerializedName("is_view")
    private int view;
    @SerializedName("unique_id")
    private String uniqueId;
    private String objective;
    private String isFinished;
    private String testNum;
    private String score;
    /**
     * msg and message are separate keys, and each is filled only from its own key.
     */
    private String msg;
    @SerializedName("status_name")
    private String statusName;
    /**
     * With List<?>, Gson builds elements as generic values: JSON objects become maps, arrays
     * become lists and numbers become Double, so an element 3 comes back as 3.0. Callers must cast
     * or re-map each element.
     */
    private List<?> fullHomeworkUrl;
    private List<?> testInfo;

    public int getWorkId() {
        return workId;
    }

    public void setWorkId(int workId) {
        this.workId = workId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getEndCommitTime() {
        return endCommitTime;
    }

    public void setEndCommitTime(String endCommitTime) {
        this.endCommitTime = endCommitTime;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAnswerLen() {
        return answerLen;
    }

    public void setAnswerLen(String answerLen) {
        this.answerLen = answerLen;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getObjectiveStatus() {
        return objectiveStatus;
    }

    public void setObjectiveStatus(int objectiveStatus) {
        this.objectiveStatus = objectiveStatus;
    }

    public String getCommitId() {
        return commitId;
    }

    public void setCommitId(String commitId) {
        this.commitId = commitId;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getObjective() {
        return objective;
    }

    public void setObjective(String objective) {
        this.objective = objective;
    }

    public String getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(String isFinished) {
        this.isFinished = isFinished;
    }

    public String getTestNum() {
        return testNum;
    }

    public void setTestNum(String testNum) {
        this.testNum = testNum;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public List<?> getFullHomeworkUrl() {
        return fullHomeworkUrl;
    }

    public void setFullHomeworkUrl(List<?> fullHomeworkUrl) {
        this.fullHomeworkUrl = fullHomeworkUrl;
    }

    public List<?> getTestInfo() {
        return testInfo;
    }

    public void setTestInfo(List<?> testInfo) {
        this.testInfo = testInfo;
    }
}
