package com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity;

import java.util.List;

/**
 * 战队PK结果：两队的胜负状态、本次与上次的能量总值、本队贡献的同学和宝箱金币。
 */
public class PkResultEntity {
    private int winStat;
    private int rivalWinStat;
    private int totalEnergy;
    private int rivalTotalEnergy;
    private int lastTotalEnergy;
    private int lastRivalTotalEnergy;
    private int pkGold;
    private List<Member> members;

    public int getWinStat() {
        return winStat;
    }

    public void setWinStat(int winStat) {
        this.winStat = winStat;
    }

    public int getRivalWinStat() {
        return rivalWinStat;
    }

    public void setRivalWinStat(int rivalWinStat) {
        this.rivalWinStat = rivalWinStat;
    }

    public int getTotalEnergy() {
        return totalEnergy;
    }

    public void setTotalEnergy(int totalEnergy) {
        this.totalEnergy = totalEnergy;
    }

    public int getRivalTotalEnergy() {
        return rivalTotalEnergy;
    }

    public void setRivalTotalEnergy(int rivalTotalEnergy) {
        this.rivalTotalEnergy = rivalTotalEnergy;
    }

    public int getLastTotalEnergy() {
        return lastTotalEnergy;
    }

    public void setLastTotalEnergy(int lastTotalEnergy) {
        this.lastTotalEnergy = lastTotalEnergy;
    }

    public int getLastRivalTotalEnergy() {
        return lastRivalTotalEnergy;
    }

    public void setLastRivalTotalEnergy(int lastRivalTotalEnergy) {
        this.lastRivalTotalEnergy = lastRivalTotalEnergy;
    }

    public int getPkGold() {
        return pkGold;
    }

    public List<Member> getMembers() {
        return members;
    }

    public void setMembers(List<Member> members) {
        this.members = members;
    }

    /** 一位贡献能量的同学 */
    public static class Member {
        private int stuId;
        private int energy;
        private Extra extra;

        public int getStuId() {
            return stuId;
        }

        public void setStuId(int stuId) {
            this.stuId = stuId;
        }

        public int getEnergy() {
            return energy;
        }

        public void setEnergy(int energy) {
            this.energy = energy;
        }

        public Extra getExtra() {
            return extra;
        }

        public void setExtra(Extra extra) {
            this.extra = extra;
        }
    }
}
