/*
 * A Gson-mapped record with one item's status, names, comments, gold count, ids and extension
 * data. Fields with @SerializedName read snake_case JSON keys, while the rest match keys by field
 * name exactly, so renaming an unannotated field changes which key it reads. Apart from type,
 * every value is held as a String, numeric-looking ones included, so callers must parse them
 * themselves.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.entity;

import com.google.gson.annotations.SerializedName;

public class KqInfo {

    /**
     * Read from the key status, which is separate from realStatus on real_status; the two can hold
     * different values.
     */
    private String status;
    @SerializedName("real_status")
    private String realStatus;
    @SerializedName("status_name")
    private String statusName;
    @SerializedName("kejian_id")
    private String kejianId;
    private String name;
    @SerializedName("correct_comment")
    private String correctComment;
    /**
     * Unannotated, so it is read from the key message as spelled.
     */
    private String message;
    @SerializedName("objective_status")
    private String objectiveStatus;
    @SerializedName("commit_id")
    private String commitId;
    /**
     * Kept as text, so an empty or non-numeric value reaches callers unchanged.
     */
    @SerializedName("gold_num")
    private String goldNum;
    @SerializedName("unique_id")
    private String uniqueId;
    private String title;
    /**
     * No annotation here, so the JSON key must be extensionInfo in camelCase, unlike its
     * snake_case siblings. A missing key leaves this null.
     */
    private ExtensionInfo extensionInfo;
    /**
     * The only primitive field: a missing key leaves it at 0.
     */
    private int type;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRealStatus() {
        return realStatus;
    }

    public void setRealStatus(String realStatus) {
        this.realStatus = realStatus;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getKejianId() {
        return kejianId;
    }

    public void setKejianId(String kejianId) {
        this.kejianId = kejianId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCorrectComment() {
        return correctComment;
    }

    public void setCorrectComment(String correctComment) {
        this.correctComment = correctComment;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getObjectiveStatus() {
        return objectiveStatus;
    }

    public void setObjectiveStatus(String objectiveStatus) {
        this.objectiveStatus = objectiveStatus;
    }

    public String getCommitId() {
        return commitId;
    }

    public void setCommitId(String commitId) {
        this.commitId = commitId;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
