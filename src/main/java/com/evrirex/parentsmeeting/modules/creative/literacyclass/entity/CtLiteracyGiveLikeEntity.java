/*
 * Plain holder whose only state is one boolean, set and read through the accessors below.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.entity;

/**
 * 描述：点赞结果
 */
public class CtLiteracyGiveLikeEntity {
    private boolean likeResult;

    public boolean isLikeResult() {
        return likeResult;
    }

    public void setLikeResult(boolean likeResult) {
        this.likeResult = likeResult;
    }
}
