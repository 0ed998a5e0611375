/*
 * Holds one schoolwork item parsed by Gson and kept Serializable. @SerializedName maps the JSON
 * keys to fields. Fields without it, such as name, message, status, testNum and type, are read
 * from keys that exactly match the field names. The static constants give the expected values of
 * pageType and show, and the plain getters and setters expose the raw parsed values.
 */
package com.evrirex.parentsmeeting.modules.dispatcher;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SchoolworkEntity implements Serializable {
    /**
     * A key that is missing from the JSON leaves int fields such as this one at 0.
     */
    @SerializedName("work_id")
    private int workId;
    private String name;
    @SerializedName("publish_time")
    private String publishTime;
    @SerializedName("end_commit_time")
    private String endCommitTime;
    @SerializedName("title")
    private String title;
    @SerializedName("pageType")
    private String pageType;
    @SerializedName("reject_reason")
    private String rejectReason;
    private String message;
    /**
     * The answer length arrives as a String, so callers must parse it themselves before doing any
     * numeric work.
     */
    @SerializedName("answer_len")
    private String answerLen;
    private int status;
    /**
     * The JSON key isShow fills this field. It is an int that is meant to be compared with
     * ITEM_VISIBILITY_HIDE and ITEM_VISIBILITY_SHOW rather than read as a boolean.
     */
    @SerializedName(value = "isShow")
    private int show;

    /**
     * Compared against pageType: "homework" marks homework pages.
     */
    public static String PAGE_TYPE_HOMEWORK = "homework";

    /**
     * Compared against pageType: "keqing" marks class-work pages.
     */
    public static String PAGE_TYPE_CLASSWORK = "keqing";

    /**
     * The value of show that means the item is hidden. It matches the int default, so an item
     * whose JSON omits isShow counts as hidden.
     */
    public static int ITEM_VISIBILITY_HIDE = 0;

    /**
     * The value of show that means the item is displayed.
     */
    public static int ITEM_VISIBILITY_SHOW = 1;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the raw int, so a caller needs to compare it with the visibility constants.
     */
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

    /**
     * Declared after the first accessors but parsed like every other field. Gson does not depend
     * on field order.
     */
    @SerializedName("objective_status")
    private int objectiveStatus;

    public int getObjectiveStatus() {
        return objectiveStatus;
    }

    public void setObjectiveStatus(int objectiveStatus) {
        this.objectiveStatus = objectiveStatus;
    }

    /**
     * commitId is a String, while workId is an int, so the two ids cannot be compared directly.
     */
    @SerializedName("commit_id")
    private String commitId;

    @SerializedName("gold_num")
    private int goldNum;

    /**
     * The JSON key is_view fills this field, which is exposed as getView/setView.
     */
    @SerializedName("is_view")
    private int view;

    @SerializedName("unique_id")
    private String uniqueId;

    private String objective;

    /**
     * The completion flag is kept as a String, not a boolean, so its value is compared as text.
     */
    private String isFinished;

    private String testNum;

    private String score;

    private String msg;

    @SerializedName("status_name")
    private String statusName;

    /**
     * Has no annotation, so Gson reads it from the key imgCompression, with 0 when that key is
     * missing.
     */
    private int  imgCompression;

    /**
     * Because the element type is a wildcard, Gson builds the elements generically: JSON objects
     * become maps and numbers become Double. Readers must cast each element accordingly.
     */
    private List<?> fullHomeworkUrl;

    /**
     * Parsed the same generic way as fullHomeworkUrl.
     */
    private List<?> testInfo;

    @SerializedName("kejian_id")
    private String kejianId;

    @SerializedName("correct_comment")
    private String correctComment;

    /**
     * realStatus is a separate field from status, filled only from the key real_status.
     */
    @SerializedName("real_status")
    private int realStatus;

    /**
     * Has no annotation, so Gson reads it from the key type.
     */
    private int type;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
