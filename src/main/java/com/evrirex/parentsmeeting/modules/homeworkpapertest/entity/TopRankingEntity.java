package com.evrirex.parentsmeeting.modules.homeworkpapertest.entity;

/**
 * 作业排行榜的一名学生：姓名、头像、提交时间、得分、名次（从 0 起）和在榜单中的位置
 */
public class TopRankingEntity {
    private String stuName;
    private String stuHeadimg;
    private String commitTime;
    private String score;
    private int rank;
    private int rankingPositon;
    private int itemType;

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getStuHeadimg() {
        return stuHeadimg;
    }

    public void setStuHeadimg(String stuHeadimg) {
        this.stuHeadimg = stuHeadimg;
    }

    public String getCommitTime() {
        return commitTime;
    }

    public void setCommitTime(String commitTime) {
        this.commitTime = commitTime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRankingPositon() {
        return rankingPositon;
    }

    public void setRankingPositon(int rankingPositon) {
        this.rankingPositon = rankingPositon;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
