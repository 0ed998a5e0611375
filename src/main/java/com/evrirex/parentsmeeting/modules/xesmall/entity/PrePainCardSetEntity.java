package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.util.List;

/**
 * The prepaid cards of an order and the page to add one.
 */
public class PrePainCardSetEntity {

    private String addCardUrl;
    private List<PrePaidCardEntity> cardList;

    public List<PrePaidCardEntity> getCardList() {
        return cardList;
    }

    public void setAddCardUrl(String addCardUrl) {
        this.addCardUrl = addCardUrl;
    }

    public void setCardList(List<PrePaidCardEntity> cardList) {
        this.cardList = cardList;
    }
}
