package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

/**
 * The parameters of a plan list request: the student course and plan, the list type and the page (start and end index, page action).
 */
public class PlanRequest {
    private String stuCouId;
    private String planId;
    private String type;
    private int startIndex;
    private int endIndex;
    private int pageAction;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public int getPageAction() {
        return pageAction;
    }

    public void setPageAction(int pageAction) {
        this.pageAction = pageAction;
    }

}
