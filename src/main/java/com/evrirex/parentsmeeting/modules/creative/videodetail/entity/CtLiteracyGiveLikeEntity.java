/*
 * Holds a single boolean flag, false until set, that is read through isLikeResult and written
 * through its setter.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * description: 点赞后返回实体类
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
