/*
 * Maps one row of the xUtils table answer_state, which holds the submission state of one
 * interaction's answer within a plan. QuestionManager stamps the row's create or update time when
 * saving it. It selects rows not yet submitted that have fewer than five errors and resends their
 * answerData to submitUrl. It then records success in isSubmit or a failure in errorCount.
 */
package com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "answer_state")
public class AnswerStateEntity {

    /**
     * Primary key supplied by the caller, since autoGen is off, so saving another entity with the
     * same id updates the existing row rather than adding a new one.
     */
    @Column(name = "interection_id", isId = true, autoGen = false)
    private String interectionId;//互动题id
    /**
     * Set by QuestionManager.saveAnswerState only when no row with this id exists yet, as
     * yyyy-MM-dd HH:mm:ss text.
     */
    @Column(name = "create_time")
    private String createTime;//  创建时间
    /**
     * Stamped in the same format on each save that finds an existing row with this id.
     */
    @Column(name = "update_time")
    private String updateTime;// 更新时间
    /**
     * Copied into the JSON returned by QuestionManager.getQuestion under the key isAnswer when the
     * caller passes this row's id.
     */
    @Column(name = "is_answer")
    private int isAnswer;//  是否已经回答
    @Column(name = "plan_id")
    private String planId;// 场次id
    /**
     * 1 marks the answer as delivered, and the resend callback writes 1 on success.
     * getUnAnswerList selects any other value by comparing the column against the text 1.
     */
    @Column(name = "is_submit")
    private int isSubmit;// 是否已经提交到后台
    /**
     * Sent unchanged as the JSON body of the resend request. submitUnAnswer skips a row whose
     * answerData or submitUrl is empty.
     */
    @Column(name = "answer_data")
    private String answerData;// 提交时候需要的数据
    @Column(name = "submit_url")
    private String submitUrl;// 提交的地址
    /**
     * QuestionManager.clearData compares this with an integer date and removes the row once the
     * value is at or below it.
     */
    @Column(name = "plan_date")
    private String planDate;// 计划时间
    @Column(name = "test_type")
    private int testType;// 试题类型
    @Column(name = "event_type")
    private String eventType;// 试题事件类型
    /**
     * Raised by one after each failed resend. A row with 4 failures still gets a fifth attempt,
     * but once the count reaches 5 the row drops out of getUnAnswerList and is not retried.
     */
    @Column(name = "error_count")
    private int errorCount;//提交错误次数
    @Column(name = "retry_sno")
    private String retrySno;// 重试提交的序号

    public String getRetrySno() {
        return retrySno;
    }

    public void setRetrySno(String retrySno) {
        this.retrySno = retrySno;
    }

    public String getInterectionId() {
        return interectionId;
    }

    public void setInterectionId(String interectionId) {
        this.interectionId = interectionId;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public int getIsSubmit() {
        return isSubmit;
    }

    public void setIsSubmit(int isSubmit) {
        this.isSubmit = isSubmit;
    }

    public String getAnswerData() {
        return answerData;
    }

    public void setAnswerData(String answerData) {
        this.answerData = answerData;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }

    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public int getTestType() {
        return testType;
    }

    public void setTestType(int testType) {
        this.testType = testType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    @Override
    public String toString() {
        return "AnswerStateEntity{" +
                "interectionId='" + interectionId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", isAnswer=" + isAnswer +
                ", planId='" + planId + '\'' +
                ", isSubmit=" + isSubmit +
                ", answerData='" + answerData + '\'' +
                ", submitUrl='" + submitUrl + '\'' +
                ", planDate='" + planDate + '\'' +
                ", testType=" + testType +
                ", errorCount=" + errorCount +
                '}';
    }
}
