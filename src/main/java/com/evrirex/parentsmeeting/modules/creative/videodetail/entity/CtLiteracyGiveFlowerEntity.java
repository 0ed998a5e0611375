/*
 * Holds a single boolean flag, false until set, that is read through isFlowerResult and written
 * through its setter.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * description: 赠送鲜花返回结果实体类
 */

public class CtLiteracyGiveFlowerEntity {
    private boolean flowerResult;

    public boolean isFlowerResult() {
        return flowerResult;
    }

    public void setFlowerResult(boolean flowerResult) {
        this.flowerResult = flowerResult;
    }
}
