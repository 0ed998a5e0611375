package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.pkresult;

/**
 * Body of the 3v3 pk result request.
 */
public class GetPkResultParam {
    private int bizId;
    private Integer planId;
    private Integer classId;
    private Integer teamId;
    private long groupId;
    private long rivalGroupId;
    private long pkId;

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

    public Integer getClassId() {
        return classId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public Integer getTeamId() {
        return teamId;
    }

    public void setTeamId(Integer teamId) {
        this.teamId = teamId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getRivalGroupId() {
        return rivalGroupId;
    }

    public void setRivalGroupId(long rivalGroupId) {
        this.rivalGroupId = rivalGroupId;
    }

    public long getPkId() {
        return pkId;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

}
