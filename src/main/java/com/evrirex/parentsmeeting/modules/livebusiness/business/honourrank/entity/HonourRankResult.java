package com.evrirex.parentsmeeting.modules.livebusiness.business.honourrank.entity;

import java.util.List;

/**
 * The honour rank: the student's own line and the list.
 */
public class HonourRankResult {
    private RankItemEntity myInfo;
    private List<RankItemEntity> rankList;

    public RankItemEntity getMyInfo() {
        return myInfo;
    }

    public void setMyInfo(RankItemEntity myInfo) {
        this.myInfo = myInfo;
    }

    public List<RankItemEntity> getRankList() {
        return rankList;
    }

    public void setRankList(List<RankItemEntity> rankList) {
        this.rankList = rankList;
    }

}
