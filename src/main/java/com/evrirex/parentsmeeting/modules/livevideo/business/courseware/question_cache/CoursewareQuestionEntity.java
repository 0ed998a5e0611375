/*
 * Maps one row of the xUtils table courseware_question, which holds the JSON of one downloaded
 * courseware package for a plan; QuestionManager.coursewareGet fills it and getQuestion reads it
 * back by key.
 */
package com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "courseware_question")
public class CoursewareQuestionEntity {

    /**
     * Key built as planId_coursewareId_packageId. Lookups rebuild the same text, so storing and
     * reading must join the parts the same way.
     */
    @Column(name = "test_id", isId = true, autoGen = false)
    private String testId;
    @Column(name = "test_msg")
    private String testMsg;// 试题内容
    /**
     * Stored as yyyy-MM-dd HH:mm:ss text derived from the response stime. clearData compares it as
     * text with the last second of a day.
     */
    @Column(name = "plan_date")
    private String planDate;// 上课日期 用于清除
    @Column(name = "plan_id")
    private String planId;// 上课id
    @Column(name = "render_id")
    private int renderId;// 0取题，1渲染，2已显示

    public int getRenderId() {
        return renderId;
    }

    public void setRenderId(int renderId) {
        this.renderId = renderId;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }


    public String getTestMsg() {
        return testMsg;
    }

    public void setTestMsg(String testMsg) {
        this.testMsg = testMsg;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    @Override
    public String toString() {
        return "CoursewareQuestionEntity{" +
                "testId='" + testId + '\'' +
                ", testMsg='" + testMsg + '\'' +
                ", planDate='" + planDate + '\'' +
                ", planId='" + planId + '\'' +
                '}';
    }
}
