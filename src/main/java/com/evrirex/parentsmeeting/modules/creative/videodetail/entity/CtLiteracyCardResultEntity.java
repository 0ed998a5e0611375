/*
 * Holds the integer card result that CtLiteracyCardStore parses from the card status reply; the
 * field is zero until set.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

public class CtLiteracyCardResultEntity {
    private int cardResult;

    public int getCardResult() {
        return cardResult;
    }

    public void setCardResult(int cardResult) {
        this.cardResult = cardResult;
    }
}
