package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

/**
 * The parameters of a card request: the student course, the plan and the catalog.
 */
public class CardRequest {
    private String stuCouId;
    private String planId;
    private String catalogId;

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

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

}
