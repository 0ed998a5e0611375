/*
 * Holds one boolean flag for a flower-giving result, accessed through a getter and setter.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.entity;

public class CtLiteracyGiveFlowerEntity {
    private boolean flowerResult;

    public boolean isFlowerResult() {
        return flowerResult;
    }

    public void setFlowerResult(boolean flowerResult) {
        this.flowerResult = flowerResult;
    }
}
