package com.evrirex.parentsmeeting.modules.personals.entity;

import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.IMine2Data;

/**
 * 我的点赞数、关注数
 */
public class CollectNumEntity implements IMine2Data {
    private int likeNum;
    private int followNum;

    public int getLikeNum() {
        return likeNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    @Override
    public boolean equal(Object newData) {
        return newData instanceof CollectNumEntity && ((CollectNumEntity) newData).likeNum == likeNum
                && ((CollectNumEntity) newData).followNum == followNum;
    }
}
