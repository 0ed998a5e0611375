/*
 * Gson-mapped record of one classwork item with plain get/set accessors and no checks. Annotated
 * fields take snake_case JSON keys, and the rest take their own field names. It is Serializable,
 * so an instance with a non-null extensionInfo can only be serialized if ExtensionInfo is
 * serializable too.
 */
package com.evrirex.parentsmeeting.modules.schoolwork.entity;

import com.google.gson.annotations.SerializedName;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.ExtensionInfo;

import java.io.Serializable;

public class Classwork implements Serializable {

    @SerializedName("kejian_id")
    private String kejianId;
    /**
     * No constructor or initializer sets any field, so keys missing from the JSON leave String
     * fields null and int fields 0.
     */
    private String name;
    @SerializedName("correct_comment")
    private String correctComment;
    /**
     * message and msg are separate JSON keys ("message", "msg"), and neither is derived from the
     * other.
     */
    private String message;
    /**
     * status and real_status are read independently, and nothing here keeps them in step.
     */
    private int status;
    @SerializedName("real_status")
    private int realStatus;
    @SerializedName("objective_status")
    private int objectiveStatus;
    /**
     * commit_id is an int here, while Homework and SchoolworkEntity hold it as a String, so
     * copying between them needs a conversion.
     */
    @SerializedName("commit_id")
    private int commitId;
    @SerializedName("gold_num")
    private int goldNum;
    @SerializedName("unique_id")
    private String uniqueId;
    @SerializedName("status_name")
    private String statusName;
    private String msg;
    private int type;

    private ExtensionInfo extensionInfo;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRealStatus() {
        return realStatus;
    }

    public void setRealStatus(int realStatus) {
        this.realStatus = realStatus;
    }

    public int getObjectiveStatus() {
        return objectiveStatus;
    }

    public void setObjectiveStatus(int objectiveStatus) {
        this.objectiveStatus = objectiveStatus;
    }

    public int getCommitId() {
        return commitId;
    }

    public void setCommitId(int commitId) {
        this.commitId = commitId;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public ExtensionInfo getExtensionInfo() {
        return extensionInfo;
    }

    public void setExtensionInfo(ExtensionInfo extensionInfo) {
        this.extensionInfo = extensionInfo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
