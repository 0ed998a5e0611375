package com.evrirex.parentsmeeting.modules.creative.literacyclass.entity;

/**
 * Card (check-in) result: 1 and 2 are success codes.
 */
public class CtLiteracyCardResultEntity {
    private int cardResult;

    public int getCardResult() {
        return cardResult;
    }

    public void setCardResult(int cardResult) {
        this.cardResult = cardResult;
    }
}
