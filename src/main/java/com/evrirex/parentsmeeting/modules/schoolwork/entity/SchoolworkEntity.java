/*
 * One Gson-mapped row type for the schoolwork status list, which the contract delivers as
 * List<SchoolworkEntity>. It combines the fields of Classwork (kejian_id, correct_comment,
 * real_status, type, extensionInfo) with those of Homework (work_id, publish_time,
 * end_commit_time, answer_len, score and others). It adds the display fields pageType, isShow,
 * title and imgCompression. The PAGE_TYPE constants name the two pageType values, and the
 * ITEM_VISIBILITY constants name the two show values.
 */
package com.evrirex.parentsmeeting.modules.schoolwork.entity;

import com.google.gson.annotations.SerializedName;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.ExtensionInfo;

import java.io.Serializable;
import java.util.List;

public class SchoolworkEntity implements Serializable {

    /**
     * 页面类型，区分模块显示
     */
    public static String PAGE_TYPE_CLASSWORK = "keqing";
    /**
     * Compare pageType to these with equals(): PAGE_TYPE_HOMEWORK.equals(getPageType()) returns
     * false instead of throwing when the JSON had no pageType and the field is null.
     */
    public static String PAGE_TYPE_HOMEWORK = "homework";

    /**
     * 每个模块的可见状态
     */
    public static int ITEM_VISIBILITY_HIDE = 0;
    /**
     * Like the page types, these are static and not final, so they are not compile-time constants
     * and cannot be switch case labels. Gson and Java serialization skip static fields, so none of
     * the four appears in the entity's JSON or serialized form.
     */
    public static int ITEM_VISIBILITY_SHOW = 1;

    @SerializedName("pageType")
    private String pageType;
    /**
     * Filled from the key "isShow". A missing key leaves 0, which equals ITEM_VISIBILITY_HIDE, and
     * values other than 0 or 1 match neither constant.
     */
    @SerializedName("isShow")
    private int show;
    @SerializedName("title")
    private String title;

    /**
     * Two identifier keys coexist, work_id as an int and kejian_id as a String, and each is read
     * independently.
     */
    @SerializedName("work_id")
    private int workId;

    @SerializedName("kejian_id")
    private String kejianId;

    @SerializedName("unique_id")
    private String uniqueId;

    private int type;
    private String name;
    @SerializedName("correct_comment")
    private String correctComment;
    private String message;

    private int status;

    /**
     * real_status sits beside status and objective_status; each comes from its own key, and none
     * is derived from another.
     */
    @SerializedName("real_status")
    private int realStatus;

    @SerializedName("objective_status")
    private int objectiveStatus;
    /**
     * commit_id is a String here, as in Homework, but an int in Classwork, so copying a Classwork
     * value in needs String.valueOf.
     */
    @SerializedName("commit_id")
    private String commitId;
    @SerializedName("gold_num")
    private int goldNum;
    @SerializedName("is_view")
    private int view;

    @SerializedName("status_name")
    private String statusName;
    private String msg;

    /**
     * Neither Classwork nor Homework declares this field, and a missing "imgCompression" key
     * leaves 0.
     */
    private int imgCompression;

    private String objective;
    private String isFinished;
    private String testNum;
    private String score;
    /**
     * Declared as List<?>, so Gson fills these lists with generic values: objects become maps and
     * numbers become Double, so a JSON 5 reads back as 5.0. Elements must be cast or re-mapped
     * before use.
     */
    private List<?> fullHomeworkUrl;
    private List<?> testInfo;

    /**
     * Time and length fields stay as raw strings from the JSON, and nothing here parses or checks
     * them.
     */
    @SerializedName("publish_time")
    private String publishTime;
    @SerializedName("end_commit_time")
    private String endCommitTime;

    @SerializedName("answer_len")
    private String answerLen;

    @SerializedName("reject_reason")
    private String rejectReason;

    /**
     * Read from the exact key "extensionInfo". Serializing an instance with this field non-null
     * needs ExtensionInfo to be serializable too.
     */
    private ExtensionInfo extensionInfo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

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

    public int getImgCompression() {
        return imgCompression;
    }

    public void setImgCompression(int imgCompression) {
        this.imgCompression = imgCompression;
    }

    public String getKejianId() {
        return kejianId;
    }

    public void setKejianId(String kejianId) {
        this.kejianId = kejianId;
    }

    public String getCorrectComment() {
        return correctComment;
    }

    public void setCorrectComment(String correctComment) {
        this.correctComment = correctComment;
    }

    public int getRealStatus() {
        return realStatus;
    }

    public void setRealStatus(int realStatus) {
        this.realStatus = realStatus;
    }

    public ExtensionInfo getExtensionInfo() {
        return extensionInfo;
    }

    public void setExtensionInfo(ExtensionInfo extensionInfo) {
        this.extensionInfo = extensionInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
