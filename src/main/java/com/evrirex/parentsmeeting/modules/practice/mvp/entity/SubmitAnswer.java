/*
 * The payload that siubmitAnswer posts. Each string field goes out under a body key spelled the
 * same as its getter (stuId, uniqueId, commitId and so on), and the test record list is turned
 * into a single JSON string by Gson. Because the class is Serializable, serializing an instance
 * also requires every TestRecord in testInfo to be serializable.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.entity;

import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;

import java.io.Serializable;
import java.util.List;

public class SubmitAnswer implements Serializable{

    /**
     * Unlike a question request, the student id is taken from this object rather than from the
     * logged-in user.
     */
    private String stuId;
    private String uniqueId;
    private String commitId;
    private String kejianId;
    private String stuCouId;
    private String planId;
    private String courseId;
    private String outlineId;
    private String message;

    /**
     * Serialized by Gson into the testInfo field. A null list becomes the text "null" rather than
     * an empty array.
     */
    private List<TestRecord> testInfo;

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getCommitId() {
        return commitId;
    }

    public void setCommitId(String commitId) {
        this.commitId = commitId;
    }

    public String getKejianId() {
        return kejianId;
    }

    public void setKejianId(String kejianId) {
        this.kejianId = kejianId;
    }

    public String getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getOutlineId() {
        return outlineId;
    }

    public void setOutlineId(String outlineId) {
        this.outlineId = outlineId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<TestRecord> getTestInfo() {
        return testInfo;
    }

    public void setTestInfo(List<TestRecord> testInfo) {
        this.testInfo = testInfo;
    }

}
