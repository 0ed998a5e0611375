/*
 * Holds one PK result as plain data: the local group, the opposing group, a win status, the gold
 * amount and a list of groups. Each is exposed through a getter and setter with no checks or
 * derived values.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.pkresult;

import java.util.List;

/**
 * pk 结果
 */
public class PkResultEntity {

    private PkResultGroupInfo myGroup;

    private PkResultGroupInfo opponentGroup;

    private int winStat;

    //PK金币数
    private int pkGold;

    private List<PkResultGroupInfo> groups;

    public PkResultGroupInfo getMyGroup() {
        return myGroup;
    }

    public void setMyGroup(PkResultGroupInfo myGroup) {
        this.myGroup = myGroup;
    }

    public PkResultGroupInfo getOpponentGroup() {
        return opponentGroup;
    }

    public void setOpponentGroup(PkResultGroupInfo opponentGroup) {
        this.opponentGroup = opponentGroup;
    }

    public int getWinStat() {
        return winStat;
    }

    public void setWinStat(int winStat) {
        this.winStat = winStat;
    }

    public int getPkGold() {
        return pkGold;
    }

    public void setPkGold(int pkGold) {
        this.pkGold = pkGold;
    }

    public List<PkResultGroupInfo> getGroups() {
        return groups;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show through
     * getGroups, and a null is kept as is.
     */
    public void setGroups(List<PkResultGroupInfo> groups) {
        this.groups = groups;
    }
}
