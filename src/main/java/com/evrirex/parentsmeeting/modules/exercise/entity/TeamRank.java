/*
 * Plain bean for one team's ranking entry: id, name, logo, members, submit count and rank. It can
 * be built at once through the six-argument constructor, or built empty and filled by setters, as
 * TeamRankResult does.
 */
package com.evrirex.parentsmeeting.modules.exercise.entity;

/**
 * 小组排行
 */
public class TeamRank {


    /**
     * teamMember and teamSubmitNum are kept as strings exactly as given.
     */
    public TeamRank(String teamId, String teamName, String teamImg, String teamMember, String teamSubmitNum, int teamRank) {
        this.teamId = teamId;
        this.teamName = teamName;
        this.teamImg = teamImg;
        this.teamMember = teamMember;
        this.teamSubmitNum = teamSubmitNum;
        this.teamRank = teamRank;

    }
    public TeamRank() {
    }


    //小组唯一标识
    private String teamId;
    //小组名称
    private String teamName;
    //小组logo
    private String teamImg;
    //小组成员
    private String teamMember;
    //小组人数
    private String teamSubmitNum;
    //小组名次
    private int teamRank;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamImg() {
        return teamImg;
    }

    public void setTeamImg(String teamImg) {
        this.teamImg = teamImg;
    }

    public String getTeamMember() {
        return teamMember;
    }

    public void setTeamMember(String teamMember) {
        this.teamMember = teamMember;
    }

    public String getTeamSubmitNum() {
        return teamSubmitNum;
    }

    public void setTeamSubmitNum(String teamSubmitNum) {
        this.teamSubmitNum = teamSubmitNum;
    }

    /**
     * The getter for teamRank is named getTeamteamRank while its setter is setTeamRank, so callers
     * must use that pair.
     */
    public int getTeamteamRank() {
        return teamRank;
    }

    public void setTeamRank(int teamRank) {
        this.teamRank = teamRank;
    }
}
