package com.evrirex.parentsmeeting.modules.practice.mvp.entity;

import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import java.io.Serializable;
import java.util.List;

/**
 * 一道题的批改解析：题号、题目、批改状态与状态文字、驳回原因、作答记录
 * status 是字符串形式的状态码，页面用 Integer.parseInt 读取
 */
public class ParseInfo implements Serializable {

    private String testNum;
    private List<TestInfo> testInfo;
    private String status;
    private String statusName;
    private String rejectReason;
    private List<History> history;

    public String getTestNum() {
        return testNum;
    }

    public void setTestNum(String testNum) {
        this.testNum = testNum;
    }

    public List<TestInfo> getTestInfo() {
        return testInfo;
    }

    public void setTestInfo(List<TestInfo> testInfo) {
        this.testInfo = testInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public List<History> getHistory() {
        return history;
    }

    public void setHistory(List<History> history) {
        this.history = history;
    }
}
