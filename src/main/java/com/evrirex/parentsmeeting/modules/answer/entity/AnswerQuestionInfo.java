/*
 * Carries the data behind the ask-a-question screen: an authority flag, a current-request flag, a
 * message text, the list of subjects to pick from, and whether subjects are shown. It only stores
 * values; no method checks them against one another.
 */
package com.evrirex.parentsmeeting.modules.answer.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要提问界面问题信息实体类
 *
 */
public class AnswerQuestionInfo {

    private boolean isHaveAuthority;
    private boolean isCurrentHaveRequest;
    private String msgInfo;
    /**
     * Starts as an empty list, so a new instance returns a non-null list, but setLstAnswerSubject
     * can store null.
     */
    private List<AnswerSubjectEntity> lstAnswerSubject = new ArrayList<>();
    /**
     * 是否显示科目
     */
     private boolean isShowSubject;

    public boolean isHaveAuthority() {
        return isHaveAuthority;
    }

    public void setHaveAuthority(boolean haveAuthority) {
        isHaveAuthority = haveAuthority;
    }

    public boolean isCurrentHaveRequest() {
        return isCurrentHaveRequest;
    }

    public void setCurrentHaveRequest(boolean currentHaveRequest) {
        isCurrentHaveRequest = currentHaveRequest;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    /**
     * Returns the stored list itself, so the caller's changes to it show up in this object.
     */
    public List<AnswerSubjectEntity> getLstAnswerSubject() {
        return lstAnswerSubject;
    }

    public void setLstAnswerSubject(List<AnswerSubjectEntity> lstAnswerSubject) {
        this.lstAnswerSubject = lstAnswerSubject;
    }

    public boolean isShowSubject() {
        return isShowSubject;
    }

    public void setShowSubject(boolean showSubject) {
        isShowSubject = showSubject;
    }



}
