package com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.entity;

/**
 * Body of the nb experiment test info request.
 */
public class NbExperimentInfoParams {
    private int bizId;
    private Integer planId;
    private String interactionId;
    private int courseWareId;
    private int packageId;
    private String pageIds;

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public String getInteractionId() {
        return interactionId;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    public int getCourseWareId() {
        return courseWareId;
    }

    public void setCourseWareId(int courseWareId) {
        this.courseWareId = courseWareId;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getPageIds() {
        return pageIds;
    }

    public void setPageIds(String pageIds) {
        this.pageIds = pageIds;
    }

}
