/*
 * Holds seven string fields describing one submission, including a time value and a JSON payload,
 * both kept as unparsed text. Each getter and setter here turns null into the empty string, so no
 * getter returns null.
 */
package com.evrirex.parentsmeeting.modules.studycenter.entity;

public class AQSubmitEntity {

    private String gameId;
    private String planId;
    private String gameResourceId;
    private String stuCouId;
    private String catalogId;
    /**
     * Kept as a String, so no numeric check or unit conversion happens here; an unset time reads
     * back as "", not "0".
     */
    private String spendTime;
    /**
     * The payload is stored verbatim and never parsed by this class, so malformed JSON is accepted
     * and returned unchanged.
     */
    private String json;

    public String getGameId() {
        return gameId == null ? "" : gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId == null ? "" : gameId;
    }

    public String getPlanId() {
        return planId == null ? "" : planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId == null ? "" : planId;
    }

    public String getGameResourceId() {
        return gameResourceId == null ? "" : gameResourceId;
    }

    public void setGameResourceId(String gameResourceId) {
        this.gameResourceId = gameResourceId == null ? "" : gameResourceId;
    }

    public String getStuCouId() {
        return stuCouId == null ? "" : stuCouId;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId == null ? "" : stuCouId;
    }

    public String getCatalogId() {
        return catalogId == null ? "" : catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId == null ? "" : catalogId;
    }

    public String getSpendTime() {
        return spendTime == null ? "" : spendTime;
    }

    public void setSpendTime(String spendTime) {
        this.spendTime = spendTime == null ? "" : spendTime;
    }

    public String getJson() {
        return json == null ? "" : json;
    }

    public void setJson(String json) {
        this.json = json == null ? "" : json;
    }
}
